/*
 * Decides which stored bug reports and preferences go into key/value backup, and logs each backup
 * and restore pass. When the application context exposes a component, onCreate registers a
 * shared-preferences helper. It then loads every user input from the database into a map, walks
 * the ordered reports by upload state, and drops or resets map entries depending on tags, status
 * and assignment. The entries left are handed to UserInputHelper. getPreferenceKeys names the
 * default-preferences keys to save, and onBackup and onRestore delegate to the superclass before
 * logging.
 */
package com.google.android.apps.betterbug.backup;

import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.SharedPreferencesBackupHelper;
import android.os.ParcelFileDescriptor;
import android.util.ArrayMap;

import com.google.android.apps.common.inject.HasComponent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppComponent;
import unnamed.AttachmentList2;
import unnamed.DatabaseHelper;
import unnamed.AnswerList;
import unnamed.FileContents;
import unnamed.IssueReport;
import unnamed.IssueStatus;
import unnamed.LoggerFactory;
import unnamed.PreferencesBackupAgent;
import unnamed.ProtoBuilder;
import unnamed.ProtoMessage;
import unnamed.ServiceApi2;
import unnamed.SubscriptionHolder;
import unnamed.SwitchConsumer;
import unnamed.SwitchPredicate;
import unnamed.UserInputHelper;
import unnamed.UserInputUtil;
import unnamed.BugHandlingUtil;

public class BetterBugBackupAgent extends PreferencesBackupAgent {
    public static final int DEFAULT_VALUE = 0;
    private static final LoggerFactory logger =
            LoggerFactory.create("com/google/android/apps/betterbug/backup/BetterBugBackupAgent");
    /**
     * Assigned only in onCreate, and only when the context has a component; otherwise it stays
     * null and no helpers are registered.
     */
    DatabaseHelper databaseHelper;

    @Override
    public final void onCreate() {
        // Without a component, nothing is registered and the agent only logs, so a manual
        // auto-backup run backs up nothing.
        if (getApplicationContext() instanceof HasComponent) {
            // The cast assumes the component is an AppComponent; any other type throws
            // ClassCastException here.
            AppComponent component = (AppComponent) ((HasComponent) getApplicationContext()).getComponent();
            DatabaseHelper helper = component.getDatabaseHelper();
            databaseHelper = helper;
            addHelper("persistent_backup_agent_helper_prefs",
                    new SharedPreferencesBackupHelper(this, "persistent_backup_agent_helper"));
            // A mutable copy, because the map filled from it is pruned while these reports are
            // iterated.
            ArrayList reports = new ArrayList<>(BugHandlingUtil.getUserInputs(databaseHelper.queryAllUserInput()));
            ArrayMap issueMap = new ArrayMap<>();
            // The map starts empty and is filled only by this consumer; every later lookup and
            // removal uses a report's titleText as the key.
            reports.forEach(new SwitchConsumer(issueMap, 3));
            // Prune or reset entries so that only reports worth restoring are backed up.
            for (IssueReport issueReport : (List<IssueReport>) UserInputUtil.ordered(reports)) {
                // Only states 2 and 1 are handled; a report in any other state keeps its map entry
                // unchanged.
                int kind = UserInputUtil.getUploadState(issueReport);
                if (kind == 2) {
                    // A state-2 report with no tags loses only its own entry, and its status is
                    // never checked.
                    if (issueReport.tagsList.isEmpty()) {
                        issueMap.remove(issueReport.titleText);
                        continue;
                    }
                    // A null from forNumber becomes UNRECOGNIZED, so the FAILED comparison always
                    // has a value.
                    IssueStatus status = IssueStatus.forNumber(issueReport.status);
                    if (status == null) {
                        status = IssueStatus.UNRECOGNIZED;
                    }
                    if (status == IssueStatus.FAILED) {
                        removeWithLinked(issueReport, issueMap);
                        continue;
                    }
                    // A reset happens only when shouldReset agrees and the report is unassigned;
                    // an assigned report keeps its saved state.
                    if (ServiceApi2.shouldReset(issueReport) && !issueReport.assigned) {
                        resetSavedReport(issueReport, issueMap);
                    }
                    // The tags are filtered and consumed even when no reset took place.
                    issueReport.tagsList.stream().filter(new SwitchPredicate(3))
                            .forEach(new SwitchConsumer(issueMap, 4));
                    continue;
                }
                // Mirrors state 2, except that a report with no tags still has its status checked,
                // and FAILED then removes only its own entry. Linked tags use predicate mode 4 and
                // consumer mode 5.
                if (kind == 1) {
                    if (issueReport.tagsList.isEmpty()) {
                        IssueStatus status = IssueStatus.forNumber(issueReport.status);
                        if (status == null) {
                            status = IssueStatus.UNRECOGNIZED;
                        }
                        if (status == IssueStatus.FAILED) {
                            issueMap.remove(issueReport.titleText);
                            continue;
                        }
                        if (ServiceApi2.shouldReset(issueReport) && !issueReport.assigned) {
                            resetSavedReport(issueReport, issueMap);
                        }
                        continue;
                    }
                    IssueStatus status = IssueStatus.forNumber(issueReport.status);
                    if (status == null) {
                        status = IssueStatus.UNRECOGNIZED;
                    }
                    if (status == IssueStatus.FAILED) {
                        removeWithLinked(issueReport, issueMap);
                        continue;
                    }
                    if (ServiceApi2.shouldReset(issueReport) && !issueReport.assigned) {
                        resetSavedReport(issueReport, issueMap);
                    }
                    issueReport.tagsList.stream().filter(new SwitchPredicate(4))
                            .forEach(new SwitchConsumer(issueMap, 5));
                }
            }
            // A snapshot of the entries that survived pruning and resetting; these are what
            // UserInputHelper backs up.
            ArrayList remaining = new ArrayList<>(issueMap.values());
            addHelper("USERINPUTS", new UserInputHelper(remaining, databaseHelper));
            return;
        }
        (logger.log())
                .withSource("com/google/android/apps/betterbug/backup/BetterBugBackupAgent", "onCreate", 90,
                "BetterBugBackupAgent.java")
                .message("Manually executed auto-backup skipped - Better Bug uses key/value backup.");
    }

    // Removes the report and, through its linked entries, the related ones.
    private static void removeWithLinked(IssueReport issueReport, ArrayMap issueMap) {
        issueMap.remove(issueReport.titleText);
        // Each tag is passed to the consumer in mode 6, so related entries can be removed along
        // with this one.
        issueReport.tagsList.forEach(new SwitchConsumer(issueMap, 6));
    }

    // Replaces the stored report with a copy whose transient state is cleared.
    private static void resetSavedReport(IssueReport issueReport, ArrayMap issueMap) {
        // Reads the saved entry, not the loop's report, so any earlier replacement is kept. If no
        // entry exists under this title, get returns null and dispatch throws.
        ProtoMessage savedIssueReport = (IssueReport) issueMap.get(issueReport.titleText);
        // Dispatch code 5 yields a builder, and mergeFrom copies the saved fields into it before
        // they are edited.
        ProtoBuilder builder = (ProtoBuilder) savedIssueReport.dispatch(5, null);
        builder.mergeFrom(savedIssueReport);
        // copyOnWrite must run before any field is written whenever the builder's message is
        // immutable.
        if (!builder.message.isMutable()) {
            builder.copyOnWrite();
        }
        ProtoMessage message = builder.message;
        ((IssueReport) message).transientCode = 0;
        // Checked again before the second write, because the builder's message may have changed
        // since the first check.
        if (!message.isMutable()) {
            builder.copyOnWrite();
        }
        ((IssueReport) builder.message).assigned = false;
        // The rebuilt report replaces the old entry under the same title, with transientCode 0 and
        // assigned false.
        IssueReport build = (IssueReport) builder.build();
        issueMap.put(issueReport.titleText, build);
    }

    @Override
    protected final Map getPreferenceKeys() {
        AttachmentList2 builder = new AttachmentList2();
        // Only these keys from the preferences file are backed up; any key not listed is left out.
        builder.addAll(new String[]{"KEY_SERVER_ENDPOINT", "KEY_SERVER_ENDPOINT_STRING", "KEY_UPLOAD_ONLY_ON_UNMETERED_WIFI_NETWORK", "KEY_ALLOW_ADDITIONAL_FILE_TYPES", "KEY_ENABLE_SMART_STORAGE", "KEY_SMART_STORAGE_DELETE_FILES_MODE", "KEY_SMART_STORAGE_DELETE_FILES_MODE_STRING", "KEY_ENABLE_AUTO_DETECTING_ISSUE", "KEY_ALLOW_DEDUPLICATION_ANALYSIS", "KEY_ALLOW_DEDUPLICATION_AI_SEMANTIC_ANALYSIS", "KEY_ALLOW_COLLECT_USER_REBOOT_BUG_REPORT_AUTOMATICALLY", "KEY_CHECKBOX_ENABLE_PROFCOLLECT", "KEY_THEME_MODE", "KEY_THEME_MODE_STRING", "KEY_TAKE_SCREENSHOT_FROM_BUGREPORT_SHORTCUT", "KEY_SHOW_SYSTEM_APPS", "KEY_ENGLISH_ONLY_NOTICE_SHOWN", "KEY_FIRST_TIME_VOTING", "KEY_STARRED_KNOWN_ISSUES", "KEY_SHOW_BEST_REPORT_TIPS_IN_HOME", "KEY_SHOW_WELCOME_TIPS_IN_HOME", "KEY_REPORT_ISSUE_TIP_DISMISSED", "KEY_FEATURE_REQUEST_TIP_DISMISSED", "KEY_SHOW_SMART_STORAGE_TIPS", "KEY_FILE_BUGS_FASTER_TIP_DISMISSED", "KEY_SHOW_ISSUES_DETECTED_TIPS", "KEY_SHOW_BUG_REPORT_HANDLER_TIPS", "KEY_PERSONAL_PROFILE_APP_TIP_DISMISSED", "KEY_ONE_TIME_SMART_STORAGE_DEFAULT_STATE_SET_UP", "KEY_RESTORE_CLOCK_SECONDS_STATE_AFTER_SCREEN_RECORDING", "KEY_UPLOAD_ONLY_WHILE_CHARGING"});
        String valueOf = String.valueOf(getApplicationContext().getPackageName());
        AnswerList build = builder.build();
        // Fails fast when the builder returns no collection, before the file name and key set are
        // paired.
        if (build == null) {
            throw new NullPointerException("Null collection given.");
        }
        // The file name is the package name plus "_preferences"; for package "a.b", that gives
        // "a.b_preferences".
        return FileContents.create(valueOf.concat("_preferences"), new SubscriptionHolder(build));
    }

    @Override
    protected final void logPreferencesRestored(Set preferences, int bytesRestored) {
        (logger.log()).withSource("com/google/android/apps/betterbug/backup/BetterBugBackupAgent", "onPreferencesRestored", 235, "BetterBugBackupAgent.java").formatted("onPreferencesRestored: %s, %d", preferences, bytesRestored);
    }

    @Override
    public final void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) throws IOException {
        // The superclass writes the helpers' data first, so the log line records a finished pass.
        super.onBackup(oldState, data, newState);
        (logger.log()).withSource("com/google/android/apps/betterbug/backup/BetterBugBackupAgent", "onBackup", 222, "BetterBugBackupAgent.java").message("onBackup");
    }

    @Override
    public final void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) throws IOException {
        // Restore goes through the same superclass path; only after it returns is the pass logged.
        super.onRestore(data, appVersionCode, newState);
        (logger.log()).withSource("com/google/android/apps/betterbug/backup/BetterBugBackupAgent", "onRestore", 230, "BetterBugBackupAgent.java").message("onRestore");
    }
}
