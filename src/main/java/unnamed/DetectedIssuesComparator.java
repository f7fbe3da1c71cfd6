/*
 * Orders DetectedIssueItem entries for the adapter's SortedItemList and decides item and content
 * equality. Position 1 items come before position 2 ones. Position 2 items are ranked by where
 * their issue first matches a tag list captured at construction. Equal ranks, and pairs of
 * position 1 items, sort by getIssueId, newest first. Content equality compares the issues' app
 * names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

final class DetectedIssuesComparator extends DiffCallback {
    /**
     * Tag order captured once in the constructor; an item's index is its sort rank.
     */
    private final List entries;

    public DetectedIssuesComparator(DetectedIssuesAdapter adapter) {
        super(adapter);
        this.entries = new ArrayList<>();
        AppVersionProvider.getAllowedTagList().values.stream().forEach(new SwitchConsumer(entries, 13));
    }

    /**
     * Index of the first entry the FilterPredicate accepts; an unmatched issue gets the list size
     * and sorts after every matched one.
     */
    private final int indexOfIssue(FeedbackDetails issue) {
        List entries = this.entries;
        Optional optional = entries.stream().filter(new FilterPredicate(issue, 14)).findFirst();
        return optional.isPresent() ? entries.indexOf(optional.get()) : entries.size();
    }

    // Proactive requests sort first; detected issues follow the configured order, newest first.
    @Override
    public final int compare(Object o, Object o1) {
        DetectedIssueItem detectedIssueItem = (DetectedIssueItem) o;
        DetectedIssueItem detectedIssueItem2 = (DetectedIssueItem) o1;
        // Ids are compared and then negated: with ids 100 and 200, the 200 item sorts first.
        long issueId = detectedIssueItem.getIssueId();
        long issueId2 = detectedIssueItem2.getIssueId();
        int compare;
        if (detectedIssueItem.getPosition() == 1 && detectedIssueItem2.getPosition() == 1) {
            compare = Long.compare(issueId, issueId2);
        } else {
            // For a mixed pair, the first item goes ahead only when it is position 1; otherwise it
            // goes after.
            if (detectedIssueItem.getPosition() != 2 || detectedIssueItem2.getPosition() != 2) {
                return detectedIssueItem.getPosition() == 1 ? -1 : 1;
            }
            int indexOfIssue = indexOfIssue(detectedIssueItem.getIssue());
            int indexOfIssue2 = indexOfIssue(detectedIssueItem2.getIssue());
            if (indexOfIssue != indexOfIssue2) {
                return indexOfIssue - indexOfIssue2;
            }
            compare = Long.compare(issueId, issueId2);
        }
        return -compare;
    }

    @Override
    public final boolean areItemsTheSame(Object o, Object o1) {
        // Identity is left to the items' own equals.
        return ((DetectedIssueItem) o).equals((DetectedIssueItem) o1);
    }

    @Override
    public final boolean areContentsTheSame(Object o, Object o1) {
        DetectedIssueItem detectedIssueItem = (DetectedIssueItem) o;
        DetectedIssueItem detectedIssueItem2 = (DetectedIssueItem) o1;
        return detectedIssueItem.getIssue().appName.equals(detectedIssueItem2.getIssue().appName);
    }
}
