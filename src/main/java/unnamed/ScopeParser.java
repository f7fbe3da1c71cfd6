/*
 * Breaks a scope string into a list of individual scopes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Splits a space-separated scope string into its scopes. */
public final class ScopeParser {
    private ScopeParser() {
    }

    public static List<String> parse(String scopes) {
        List<String> list = new ArrayList<>();
        // Trimming first stops split from producing a leading empty token, so "a  b" gives [a, b].
        // An all-blank string splits to one empty token, which the check below drops, giving an
        // empty list. A null string throws.
        for (String scope : scopes.trim().split("\\s+")) {
            if (!scope.isEmpty()) {
                list.add(scope);
            }
        }
        return list;
    }
}
