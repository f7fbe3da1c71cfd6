/*
 * Builds an Intent for one bug with BugReportIntents3.createBugItemIntent, then aims it explicitly
 * at the bugs list activity in the TOPAZ_PACKAGE package.
 */
package unnamed;

import android.content.Intent;

/** Opens the bugs list at one bug. */
public final class ReportIntents {
    private ReportIntents() {}

    public static Intent createViewIntent(String bugId) {
        return BugReportIntents3.createBugItemIntent(bugId, null, 0)
                .setClassName(BugReportIntents.TOPAZ_PACKAGE, "com.google.android.apps.betterbug.bugslist.BugsListActivity");
    }
}
