package unnamed;

import java.util.List;

/**
 * Subclass so List<ValuePair<String, String>> stays readable at runtime from the generic
 * superclass.
 */
class StringPairListTypeToken extends hpw<List<ValuePair<String, String>>> {
    public StringPairListTypeToken() {}
}
