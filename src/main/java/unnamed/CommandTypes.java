/*
 * Turns engine command type numbers into log text.
 */
package unnamed;

/** Text for the engine's command type numbers, used in log output. */
final class CommandTypes {
    private CommandTypes() {
    }

    /** The command type as text: "null" for an unset (negative) number, else the number itself. */
    static String describe(int typeValue) {
        // -1 gives "null" as text and 4 gives "4"; 0 counts as set.
        return typeValue < 0 ? "null" : Integer.toString(typeValue);
    }
}
