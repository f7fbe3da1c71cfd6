/*
 * Maps an upload's userInputType number to an index into NAMES, and that index to its name.
 */
package unnamed;

/**
 * The kinds of user input that an upload carries, by the index the upload notifications switch on:
 * 1 for a number that is not known, 2 a new bug, 3 an addition to an existing bug, 4 a feature
 * request (the upload's numbers 0, 1 and 2).
 */
public final class UserInputType {
    private static final String[] NAMES = {"UNRECOGNIZED", "FILE_NEW_BUG", "ATTACH_EXISTING", "FEATURE_REQUEST"};

    private UserInputType() {}

    /** The index of the upload's number, or 0 for a number that is not known. */
    public static int ordinalOf(int number) {
        // 0 gives 2 and 2 gives 4; 3 or -1 give 0.
        return number >= 0 && number <= 2 ? number + 2 : 0;
    }

    /** The name of a non-zero index. */
    public static String typeName(int index) {
        // Indices run from 1 to 4: typeName(2) reads NAMES[1], "FILE_NEW_BUG".
        return NAMES[index - 1];
    }
}
