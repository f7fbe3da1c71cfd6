package unnamed;

import java.util.List;

/**
 * Subclass so List<StringPair<String, String>> stays readable at runtime from the generic
 * superclass.
 */
class StringPairListTypeToken extends TypeToken<List<StringPair<String, String>>> {
    public StringPairListTypeToken() {}
}
