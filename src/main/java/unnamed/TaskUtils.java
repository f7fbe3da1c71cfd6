/*
 * Keeps a list of account names and a map from name to entry in step with each other.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/** Helpers of the account loading task. */
public final class TaskUtils {
    private TaskUtils() {}

    /** Adds an entry for the account name unless it has one, keeping the names in first-seen order. */
    public static void addAccountEntry(String name, List names, Map entries) {
        // Duplicates are skipped: names a, b, a give the list [a, b] and two entries. The same
        // list and map must be passed on every call.
        if (!entries.containsKey(name)) {
            names.add(name);
            entries.put(name, new AccountEntry(name));
        }
    }
}
