/*
 * Persists a user's edits to stored bug reports on the IntentService worker thread, choosing the
 * work from the integer KEY_TYPE extra. Type 1 saves one serialized bug, type 2 deletes a list of
 * bugs by id, and type 3 merges a source bug into a target, saves the result, deletes the source
 * and can start a follow-up service. onCreate takes the database helper and change notifier from
 * the application component, and every branch passes both to UserInputUtil. Any other type throws.
 */
package com.google.android.apps.betterbug.bugslist;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.apps.common.inject.HasComponent;

import java.util.List;

import unnamed.AppComponent;
import unnamed.BugHandlingUtil;
import unnamed.DatabaseHelper;
import unnamed.BugReportIntents3;
import unnamed.ChangeNotifier;
import unnamed.IssueReport;
import unnamed.Preconditions2;
import unnamed.ClassLogger;
import unnamed.LogApi;
import unnamed.LogTags;
import unnamed.UserInputUtil;

public class BugHandlingIntentService extends IntentService {

    /**
     * Set once in onCreate and then read by every onHandleIntent call; together with dataStore it
     * is passed to each UserInputUtil call.
     */
    DatabaseHelper database;
    ChangeNotifier dataStore;

    public BugHandlingIntentService() {
        super(BugHandlingIntentService.class.getSimpleName());
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The application must implement HasComponent and return an AppComponent, or this cast
        // throws and the service fails in onCreate.
        AppComponent component = (AppComponent) ((HasComponent) getApplication()).getComponent();
        // Calling getClass() makes a null component throw NullPointerException here rather than at
        // a later use.
        component.getClass();
        DatabaseHelper bugDatabase = component.getDatabaseHelper();
        Preconditions2.checkNotNull(bugDatabase);
        this.database = bugDatabase;
        ChangeNotifier changeNotifier = component.getChangeNotifier();
        Preconditions2.checkNotNull(changeNotifier);
        this.dataStore = changeNotifier;
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        // A missing extra reads as -1, which no case matches, so it reaches the default branch and
        // throws.
        int i = intent.getIntExtra("KEY_TYPE", -1);
        switch (i) {
            case 2:
                // KEY_BUG_ID_LIST is required for this type; an empty list logs and then deletes
                // nothing.
                List<String> deleteBugIds = intent.getStringArrayListExtra("KEY_BUG_ID_LIST");
                ((LogApi) ((LogApi) logger.atInfo().with(LogTags.TAG, "BugHandlingService"))
                        .withInjectedLogSite("com/google/android/apps/betterbug/bugslist/BugHandlingIntentService",
                                "onHandleIntent", 65, "BugHandlingIntentService.java"))
                        .log("%s%d, %s", "Persisting user input to the database. Type: ", i, deleteBugIds);
                int size = deleteBugIds.size();
                // Each id is deleted by its own call, in list order, so a list of three ids makes
                // three delete calls.
                for (int j = 0; j < size; j++) {
                    UserInputUtil.deleteUserInput(database, dataStore, deleteBugIds.get(j));
                }
                return;
            case 1:
                // KEY_BUG_PROTO must hold the serialized bug. Saving is keyed by the id (titleText)
                // inside it.
                IssueReport bugProto = BugHandlingUtil.parseIssueReport(intent.getByteArrayExtra("KEY_BUG_PROTO"));
                ((LogApi) ((LogApi) logger.atInfo().with(LogTags.TAG, "BugHandlingService"))
                        .withInjectedLogSite("com/google/android/apps/betterbug/bugslist/BugHandlingIntentService",
                                "onHandleIntent", 76, "BugHandlingIntentService.java"))
                        .log("%s%d, %s", "Persisting user input to the database. Type: ", i, bugProto.titleText);
                UserInputUtil.updateUserInput(database, dataStore, bugProto);
                return;
            case 3:
                // Both serialized bugs are required; the target's titleText is also used below as
                // the id of the follow-up bug report.
                IssueReport sourceBugProto = BugHandlingUtil.parseIssueReport(intent.getByteArrayExtra("KEY_MERGE_SOURCE_BUG_PROTO"));
                IssueReport targetBugProto = BugHandlingUtil.parseIssueReport(intent.getByteArrayExtra("KEY_MERGE_TARGET_BUG_PROTO"));
                ((LogApi) ((LogApi) logger.atInfo().with(LogTags.TAG, "BugHandlingService"))
                        .withInjectedLogSite("com/google/android/apps/betterbug/bugslist/BugHandlingIntentService",
                                "onHandleIntent", 89, "BugHandlingIntentService.java"))
                        .log("%s%d, [%s, %s]", "Persisting user input to the database. Type: ", i,
                                sourceBugProto.titleText, targetBugProto.titleText);
                // Store the merged bug and drop the source bug.
                IssueReport newTargetBugProto = BugReportIntents3.mergeUserInputs(sourceBugProto, targetBugProto);
                // The update runs before the delete, so the source's input is removed only after
                // the merged bug has been written.
                UserInputUtil.updateUserInput(database, dataStore, newTargetBugProto);
                UserInputUtil.deleteUserInput(database, dataStore, sourceBugProto.titleText);
                // The default of 0 means no follow-up. Any non-zero value is forwarded unchanged,
                // so a flag of 2 starts a service with the target's titleText and 2.
                int bugreportWithFileFlag = intent.getIntExtra("KEY_BUG_REPORT_WITH_FILE_FLAG", 0);
                if (bugreportWithFileFlag != 0) {
                    ((LogApi) ((LogApi) logger.atInfo().with(LogTags.TAG, "BugHandlingService"))
                            .withInjectedLogSite("com/google/android/apps/betterbug/bugslist/BugHandlingIntentService",
                                    "onHandleIntent", 105, "BugHandlingIntentService.java"))
                            .log("Set BugreportWithFile, bugreportWithFileFlag = %d", bugreportWithFileFlag);
                    // Uses the titleText of targetBugProto as parsed from the intent, not of the
                    // merged result.
                    startService(BugHandlingUtil.createBugreportWithFileIntent(targetBugProto.titleText, bugreportWithFileFlag));
                    return;
                }
                return;
            default:
                throw new IllegalArgumentException("Unrecognized bug handling type: " + i);
        }
    }

    private static final ClassLogger logger = ClassLogger.forClassName("com/google/android/apps/betterbug/bugslist/BugHandlingIntentService");
}
