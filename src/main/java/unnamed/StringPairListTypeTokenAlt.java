package unnamed;

import java.util.List;

/**
 * Separate class holding the same List<ValuePair<String, String>> type.
 */
class StringPairListTypeTokenAlt extends hpw<List<ValuePair<String, String>>> {
    public StringPairListTypeTokenAlt() {}
}
