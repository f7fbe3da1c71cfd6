/*
 * Keeps the three issue sections of the bugs list in step with a single user input change
 * delivered by a loadable. A null change is logged and ignored. Otherwise open panels are closed
 * and the change type picks one path. An insert or update places the merged issue in exactly one
 * adapter and removes it by id from the other two, a delete removes the id from all three, and
 * types 13 to 15 pass the change to updateQueuedStatus with a new status. Section visibility is
 * refreshed after each insert, update and delete.
 */
package unnamed;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;

import java.util.ArrayList;

public final class UserInputChangeHandler implements LoadableListener {
    /**
     * Activity whose adapters and panels each change updates.
     */
    public final BugsListActivity activity;

    public UserInputChangeHandler(BugsListActivity bugsListActivity) {
        this.activity = bugsListActivity;
    }

    @Override
    public final void onChanged(Object o) {
        // The object is cast before the null check, so a non-null value of another type throws
        // ClassCastException.
        BugUserInputChange change = (BugUserInputChange) o;
        if (change == null) {
            (BugsListActivity.LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onUserInputChange", 1699, "BugsListActivity.java").log("On user input change, skip");
            return;
        }

        AppLogger logger = BugsListActivity.LOGGER;
        (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onUserInputChange", 1703, "BugsListActivity.java").log("On user input change");
        IssueReport userInput = change.userInput;
        // userInput is logged only when present, and the id shown is its buildName.
        if (userInput != null) {
            (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onUserInputChange", 1705, "BugsListActivity.java").log("This change's issue id = %s", userInput.buildName);
        }

        BugsListActivity activity = this.activity;
        // Panels close for every non-null change, even one that matches none of the types below.
        activity.closeOpenPanels();
        // Types are checked in order and the first match wins, so a change reporting several types
        // follows only the earliest path.
        if (change.isTypeEleven()) {
            (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onUserInputChange", 1712, "BugsListActivity.java").log("This change is for updating or inserting issue");
            // The merge sees the current items of all three adapters, so the section is decided
            // from the merged record rather than from the raw change.
            ArrayList adapters = new ArrayList<>();
            adapters.add(activity.bugsListAdapter);
            adapters.add(activity.otherBugsListAdapter);
            adapters.add(activity.queuedBugsAdapter);
            IssueReport merged = ServiceApi2.mergeWithBugEvents(userInput, adapters);
            int section = ServiceApi2.getIssueStatus(merged);
            BugsListItem item = BugsListItem.ofIssue(merged);
            // Section 0 is my reported issues, 2 is pending, and any other value falls through to
            // action required. For example, a merged issue in section 2 is added to the queued
            // adapter and removed by titleText from the other two, so it never shows in two
            // sections.
            if (section == 0) {
                (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onUserInputChange", 1722, "BugsListActivity.java").log("This issue is my reported issue");
                activity.bugsListAdapter.addOrUpdateItem(item);
                activity.otherBugsListAdapter.removeItem(merged.titleText);
                activity.queuedBugsAdapter.removeItem(merged.titleText);
                activity.updateSectionVisibility();
                return;
            }

            if (section == 2) {
                (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onUserInputChange", 1728, "BugsListActivity.java").log("This issue is pending issue");
                activity.queuedBugsAdapter.addOrUpdateItem(item);
                activity.otherBugsListAdapter.removeItem(merged.titleText);
                activity.bugsListAdapter.removeItem(merged.titleText);
                activity.updateSectionVisibility();
                return;
            }

            (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onUserInputChange", 1734, "BugsListActivity.java").log("This issue is action required issue");
            activity.otherBugsListAdapter.addOrUpdateItem(item);
            activity.bugsListAdapter.removeItem(merged.titleText);
            activity.queuedBugsAdapter.removeItem(merged.titleText);
            activity.updateSectionVisibility();
            return;
        }

        if (change.isTypeTwelve()) {
            (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onUserInputChange", 1741, "BugsListActivity.java").log("This change is for deleting issue");
            // Removing the deleted id from all three adapters covers an issue in any section
            // without first looking up which adapter holds it.
            BugsListBaseAdapter myReportedAdapter = activity.bugsListAdapter;
            String deletedId = change.deletedId;
            myReportedAdapter.removeItem(deletedId);
            activity.otherBugsListAdapter.removeItem(deletedId);
            activity.queuedBugsAdapter.removeItem(deletedId);
            activity.updateSectionVisibility();
            return;
        }

        // Types 13, 14 and 15 set DRAFT, PENDING_SCOTTY and QUEUED_SCOTTY through
        // updateQueuedStatus; a change matching none of the types only closes panels.
        if (change.hasType(13)) {
            (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onUserInputChange", 1748, "BugsListActivity.java").log("This change is for marking issue as draft");
            activity.updateQueuedStatus(change, IssueStatus.DRAFT);
            return;
        }

        if (change.hasType(14)) {
            (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onUserInputChange", 1752, "BugsListActivity.java").log("This change is for marking issue as pending scotty");
            activity.updateQueuedStatus(change, IssueStatus.PENDING_SCOTTY);
            return;
        }

        if (change.hasType(15)) {
            (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onUserInputChange", 1756, "BugsListActivity.java").log("This change is for marking issue as queued scotty");
            activity.updateQueuedStatus(change, IssueStatus.QUEUED_SCOTTY);
        }
    }
}
