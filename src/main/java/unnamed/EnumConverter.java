/*
 * Checks an enum number and returns it unchanged.
 */
package unnamed;

/** Converts the numbers of the survey messages' enums. */
public final class EnumConverter {
    private EnumConverter() {
    }

    /** The wire value of an enum number; negative numbers are not valid enum values. */
    public static int toProtoValue(int number) {
        // Zero passes; only a negative number throws, e.g. -1 gives the message Invalid enum
        // number -1.
        if (number < 0) {
            throw new IllegalArgumentException("Invalid enum number " + number);
        }
        return number;
    }
}
