/*
 * Orders DetectedEntry items for a sorted list and tells the list when two items are the same and
 * when their contents match. Type 1 entries come before type 2 ones, and type 2 entries are ranked
 * by where their issue first matches a tag list captured at construction. Ties, and pairs of type
 * 1 entries, sort newest first. Content equality compares the app names of the issues' configs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

final class DetectedIssueSorter extends DiffCallback {
    /**
     * Tag order captured once in the constructor; an entry's index is its sort rank.
     */
    private final List entries;

    public DetectedIssueSorter(DetectedIssuesAdapter2 adapter2) {
        super(adapter2);
        this.entries = new ArrayList<>();
        AppVersionProvider.getAllowedTagList().values.stream().forEach(new SwitchConsumer(entries, 14));
    }

    /**
     * Rank is the index of the first entry the FilterPredicate accepts; an issue matching none
     * gets the list size, so it sorts after every matched one.
     */
    private final int indexOfIssue(DeviceStateMessage deviceStateMessage) {
        List entries = this.entries;
        Optional optional = entries.stream().filter(new FilterPredicate(deviceStateMessage, 15)).findFirst();
        return optional.isPresent() ? entries.indexOf(optional.get()) : entries.size();
    }

    // Proactive requests sort first; detected issues follow the configured order, newest first.
    @Override
    public final int compare(Object o, Object o1) {
        // Timestamps are compared and then negated: for 100 and 200, Long.compare gives -1,
        // negated to 1, so the 200 entry sorts first.
        DetectedEntry detectedEntry = (DetectedEntry) o;
        DetectedEntry detectedEntry2 = (DetectedEntry) o1;
        long timestamp1 = detectedEntry.getTimestamp();
        long timestamp2 = detectedEntry2.getTimestamp();
        int compare;
        if (detectedEntry.getType() == 1 && detectedEntry2.getType() == 1) {
            compare = Long.compare(timestamp1, timestamp2);
        } else {
            // For a mixed pair, the first entry goes ahead only when it is type 1; otherwise it
            // goes after.
            if (detectedEntry.getType() != 2 || detectedEntry2.getType() != 2) {
                return detectedEntry.getType() == 1 ? -1 : 1;
            }
            int indexOfIssue = indexOfIssue(detectedEntry.getIssue());
            int indexOfIssue2 = indexOfIssue(detectedEntry2.getIssue());
            if (indexOfIssue != indexOfIssue2) {
                return indexOfIssue - indexOfIssue2;
            }
            compare = Long.compare(timestamp1, timestamp2);
        }
        return -compare;
    }

    @Override
    public final boolean areItemsTheSame(Object o, Object o1) {
        return ((DetectedEntry) o).equals((DetectedEntry) o1);
    }

    @Override
    public final boolean areContentsTheSame(Object o, Object o1) {
        DetectedEntry detectedEntry = (DetectedEntry) o;
        DetectedEntry detectedEntry2 = (DetectedEntry) o1;
        // A missing config is read as the default instance, so its appName is compared instead of
        // failing on null.
        FeedbackDetails config = detectedEntry.getIssue().config;
        String appName = (config == null ? FeedbackDetails.DEFAULT_INSTANCE : config).appName;
        FeedbackDetails config2 = detectedEntry2.getIssue().config;
        return appName.equals((config2 == null ? FeedbackDetails.DEFAULT_INSTANCE : config2).appName);
    }
}
