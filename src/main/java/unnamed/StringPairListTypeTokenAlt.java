package unnamed;

import java.util.List;

/**
 * Separate class holding the same List<StringPair<String, String>> type.
 */
class StringPairListTypeTokenAlt extends TypeToken<List<StringPair<String, String>>> {
    public StringPairListTypeTokenAlt() {}
}
