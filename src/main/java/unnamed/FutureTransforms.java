package unnamed;

import java.util.Locale;

/** Text in the form in which two spellings of one device id compare equal. */
public final class FutureTransforms {
    private FutureTransforms() {
    }

    /** The text with its ASCII letters in lower case, so "AA:BB" and "aa:bb" match. */
    public static String normalize(String text) {
        return text.toLowerCase(Locale.ROOT);
    }
}
