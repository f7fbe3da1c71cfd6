/*
 * Applies one realtime update to a stored issue report. run finds the matching report and writes
 * the update's status, action-required and need-info states into a copy. It then saves the copy
 * and shows or cancels the user's notification. The task holds the MessagingService, whose
 * database helper, change notifier and notification methods it uses, plus the BugReport update it
 * applies. The update's sessionInfo.appInfo seconds are compared with the report's stored
 * createdTime seconds. Equal seconds mean the update was already applied, and that value is
 * written into createdTime on each apply.
 */
package unnamed;

import android.app.NotificationManager;

import com.google.android.apps.betterbug.fcm.MessagingService;

public final class RealtimeIssueTask implements Runnable {
    /**
     * Provides databaseHelper, changeNotifier, string lookup and the notification helpers; run
     * copies it into a local once.
     */
    public final MessagingService service;
    /**
     * The incoming update. Its sessionInfo, contextInfo, severity, priority and platform fields
     * drive every change that run makes.
     */
    public final BugReport update;

    public RealtimeIssueTask(MessagingService service2, BugReport update2) {
        super();
        this.service = service2;
        this.update = update2;
    }

    @Override
    public final void run() {
        MessagingService service2 = this.service;
        BugReport update2 = this.update;
        // Loads every stored user input and keeps those whose IssueType passes kind 2 of
        // IssuePredicate and that the FilterPredicate built from this update with kind 20 accepts.
        // The first in stream order is taken, or null when none pass.
        IssueReport matchedIssue = (IssueReport)BugHandlingUtil.getUserInputs(service2.databaseHelper.queryAllUserInput()).stream().filter(new IssuePredicate(2)).filter(new FilterPredicate(update2, 20)).findFirst().orElse(null);
        // When no stored report matches, nothing is written and no notification is touched.
        if (matchedIssue == null) {
            (MessagingService.LOGGER.atDebug()).withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "handleRealtimeFCM", 509, "MessagingService.java").log("No matched user input");
            return;
        }
        SessionInfo sessionInfo = update2.sessionInfo;
        TimeValue modifiedTime = (sessionInfo == null ? SessionInfo.DEFAULT_INSTANCE : sessionInfo).appInfo;
        // A missing sessionInfo or appInfo falls back to its default instance, so a sparse update
        // yields the default seconds value instead of throwing.
        long lastUpdatedTime = (modifiedTime == null ? TimeValue.DEFAULT_INSTANCE : modifiedTime).seconds;
        Logger logger = MessagingService.LOGGER;
        (logger.atDebug()).withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "handleRealtimeFCM", 513, "MessagingService.java").logValues("Issue modified date time: %s %s, Timestamp.getSeconds = %s", TimeToTextUtil.getDateText(lastUpdatedTime), TimeToTextUtil.getTimeText(lastUpdatedTime), lastUpdatedTime);
        TimeValue createdTime = matchedIssue.createdTime;
        // Equal seconds send run to the final skip log. The update's time is stored into
        // createdTime below, so the same message arriving twice changes the report only once.
        if ((createdTime == null ? TimeValue.DEFAULT_INSTANCE : createdTime).seconds != lastUpdatedTime) {
            // dynamicMethod(5, null) yields a builder that mergeFrom fills with every field of the
            // matched report, so fields this update does not touch carry over into the saved copy.
            ProtoBuilder builder = (ProtoBuilder)matchedIssue.dynamicMethod(5, null);
            builder.mergeFrom(matchedIssue);
            SessionInfo sessionInfo2 = update2.sessionInfo;
            TimeValue timestamp = (sessionInfo2 == null ? SessionInfo.DEFAULT_INSTANCE : sessionInfo2).appInfo;
            if (timestamp == null) {
                timestamp = TimeValue.DEFAULT_INSTANCE;
            }
            // Every write below is preceded by this isMutable check. copyOnWrite runs only when
            // the builder's current instance is not mutable, so field writes always land on a
            // mutable instance.
            if (!builder.instance.isMutable()) {
                builder.copyOnWrite();
            }
            IssueReport issueReport = (IssueReport)builder.instance;
            timestamp.getClass();
            issueReport.createdTime = (ibt) timestamp;
            // Sets bit 16 of bitField0 together with createdTime, the same way bit 32 accompanies
            // modifiedTime below.
            issueReport.bitField0 |= 16;
            // An unknown severity number maps to UNSPECIFIED rather than null, so the ordinal
            // switch below always gets a value.
            IssueStatusGroup statusGroup = IssueStatusGroup.forNumber(update2.severity);
            if (statusGroup == null) {
                statusGroup = IssueStatusGroup.UNSPECIFIED;
            }
            (logger.atDebug()).withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "handleRealtimeFCM", 523, "MessagingService.java").logValue("Issue status group: %s", statusGroup);
            // Branches on ordinal rather than on constant names, so reordering IssueStatusGroup
            // would change the mapping. Ordinal 4 marks the report DUPLICATED; ordinals 3, 2 and 1
            // set CLOSED, FIXED and COMPLETED; ordinal 0 only logs. Any higher ordinal leaves the
            // merged status unchanged.
            switch (statusGroup.ordinal()) {
                case 4: {
                    IssueStatus newStatus = IssueStatus.DUPLICATED;
                    if (!builder.instance.isMutable()) {
                        builder.copyOnWrite();
                    }
                    ((IssueReport)builder.instance).status = newStatus.getNumber();
                    SessionInfo contextInfo = update2.contextInfo;
                    // The duplicate's noteText is the contextInfo timestampMillis written as
                    // decimal text, so 12345 becomes "12345". resolutionText takes the contextInfo
                    // sessionId, and modifiedTime takes its deviceInfo time with bit 32 set.
                    String noteText = Long.toString((contextInfo == null ? SessionInfo.DEFAULT_INSTANCE : contextInfo).timestampMillis);
                    if (!builder.instance.isMutable()) {
                        builder.copyOnWrite();
                    }
                    IssueReport issueReport2 = (IssueReport)builder.instance;
                    noteText.getClass();
                    issueReport2.noteText = noteText;
                    SessionInfo contextInfo2 = update2.contextInfo;
                    String resolutionText = (contextInfo2 == null ? SessionInfo.DEFAULT_INSTANCE : contextInfo2).sessionId;
                    if (!builder.instance.isMutable()) {
                        builder.copyOnWrite();
                    }
                    IssueReport issueReport3 = (IssueReport)builder.instance;
                    resolutionText.getClass();
                    issueReport3.resolutionText = resolutionText;
                    SessionInfo contextInfo3 = update2.contextInfo;
                    TimeValue lastUpdatedTime2 = (contextInfo3 == null ? SessionInfo.DEFAULT_INSTANCE : contextInfo3).deviceInfo;
                    if (lastUpdatedTime2 == null) {
                        lastUpdatedTime2 = TimeValue.DEFAULT_INSTANCE;
                    }
                    if (!builder.instance.isMutable()) {
                        builder.copyOnWrite();
                    }
                    IssueReport issueReport4 = (IssueReport)builder.instance;
                    lastUpdatedTime2.getClass();
                    issueReport4.modifiedTime = (ibt) lastUpdatedTime2;
                    issueReport4.bitField0 |= 32;
                    break;
                }
                case 3: {
                    IssueStatus newStatus = IssueStatus.CLOSED;
                    if (!builder.instance.isMutable()) {
                        builder.copyOnWrite();
                    }
                    ((IssueReport)builder.instance).status = newStatus.getNumber();
                    if (!builder.instance.isMutable()) {
                        builder.copyOnWrite();
                    }
                    IssueReport issueReport2 = (IssueReport)builder.instance;
                    IssueReport defaultIssue = IssueReport.defaultInstance;
                    // Any other final status clears the duplicate details: noteText and
                    // resolutionText go back to the default instance's values.
                    issueReport2.noteText = defaultIssue.noteText;
                    if (!builder.instance.isMutable()) {
                        builder.copyOnWrite();
                    }
                    ((IssueReport)builder.instance).resolutionText = defaultIssue.resolutionText;
                    if (!builder.instance.isMutable()) {
                        builder.copyOnWrite();
                    }
                    IssueReport issueReport3 = (IssueReport)builder.instance;
                    // Removes modifiedTime and clears its bit. 0xFFFFFFDF keeps every bit except
                    // 32, so a report that was once DUPLICATED loses that time.
                    issueReport3.modifiedTime = null;
                    issueReport3.bitField0 &= 0xFFFFFFDF;
                    break;
                }
                case 2: {
                    IssueStatus newStatus = IssueStatus.FIXED;
                    if (!builder.instance.isMutable()) {
                        builder.copyOnWrite();
                    }
                    ((IssueReport)builder.instance).status = newStatus.getNumber();
                    if (!builder.instance.isMutable()) {
                        builder.copyOnWrite();
                    }
                    IssueReport issueReport2 = (IssueReport)builder.instance;
                    IssueReport defaultIssue = IssueReport.defaultInstance;
                    // Same clearing as the CLOSED branch.
                    issueReport2.noteText = defaultIssue.noteText;
                    if (!builder.instance.isMutable()) {
                        builder.copyOnWrite();
                    }
                    ((IssueReport)builder.instance).resolutionText = defaultIssue.resolutionText;
                    if (!builder.instance.isMutable()) {
                        builder.copyOnWrite();
                    }
                    IssueReport issueReport3 = (IssueReport)builder.instance;
                    issueReport3.modifiedTime = null;
                    issueReport3.bitField0 &= 0xFFFFFFDF;
                    break;
                }
                case 1: {
                    IssueStatus newStatus = IssueStatus.COMPLETED;
                    if (!builder.instance.isMutable()) {
                        builder.copyOnWrite();
                    }
                    ((IssueReport)builder.instance).status = newStatus.getNumber();
                    if (!builder.instance.isMutable()) {
                        builder.copyOnWrite();
                    }
                    IssueReport issueReport2 = (IssueReport)builder.instance;
                    IssueReport defaultIssue = IssueReport.defaultInstance;
                    // Same clearing as the CLOSED branch.
                    issueReport2.noteText = defaultIssue.noteText;
                    if (!builder.instance.isMutable()) {
                        builder.copyOnWrite();
                    }
                    ((IssueReport)builder.instance).resolutionText = defaultIssue.resolutionText;
                    if (!builder.instance.isMutable()) {
                        builder.copyOnWrite();
                    }
                    IssueReport issueReport3 = (IssueReport)builder.instance;
                    issueReport3.modifiedTime = null;
                    issueReport3.bitField0 &= 0xFFFFFFDF;
                    break;
                }
                case 0: {
                    (logger.atDebug()).withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "handleRealtimeFCM", 553, "MessagingService.java").logValue("Unable to handle issue status group: %s", statusGroup);
                    break;
                }
            }
            // An unknown priority number becomes UNSPECIFIED. The value is kept even when the flag
            // is off, because the notification decision below reads it again.
            ActionRequiredState actionState = ActionRequiredState.forNumber(update2.priority);
            if (actionState == null) {
                actionState = ActionRequiredState.UNSPECIFIED;
            }
            (logger.atDebug()).withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "handleRealtimeFCM", 557, "MessagingService.java").logValue("Action required state: %s", actionState);
            if (FeatureFlags.isActionRequiredEnabled()) {
                // Ordinal 2 writes encoded state 4, but first clears assigned when the stored
                // state decodes to 3. Ordinal 1 writes encoded state 3. Ordinal 0 only logs, and
                // other ordinals change nothing.
                switch (actionState.ordinal()) {
                    case 2: {
                        // Decodes the state the report held before this update, since this case
                        // writes the new state only afterwards.
                        int n = ErrorLogUtil.decodeState(((IssueReport)builder.instance).actionRequiredState);
                        if (n != 0 && n == 3) {
                            if (!builder.instance.isMutable()) {
                                builder.copyOnWrite();
                            }
                            ((IssueReport)builder.instance).assigned = false;
                        }
                        if (!builder.instance.isMutable()) {
                            builder.copyOnWrite();
                        }
                        ((IssueReport)builder.instance).actionRequiredState = ErrorLogUtil.encodeState(4);
                        break;
                    }
                    case 1: {
                        if (!builder.instance.isMutable()) {
                            builder.copyOnWrite();
                        }
                        ((IssueReport)builder.instance).actionRequiredState = ErrorLogUtil.encodeState(3);
                        break;
                    }
                    case 0: {
                        (logger.atDebug()).withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "handleRealtimeFCM", 577, "MessagingService.java").logValue("Unable to handle issue state: %s", actionState);
                        break;
                    }
                }
            } else {
                (logger.atDebug()).withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "handleRealtimeFCM", 580, "MessagingService.java").log("Action required disabled.");
            }
            // Handled like the action-required state, but applied to needInfoState and gated on
            // both feature flags.
            NeedInfoHostlistState needInfoState = NeedInfoHostlistState.forNumber(update2.platform);
            if (needInfoState == null) {
                needInfoState = NeedInfoHostlistState.UNSPECIFIED;
            }
            (logger.atDebug()).withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "handleRealtimeFCM", 584, "MessagingService.java").logValue("Need info hostlist state: %s", needInfoState);
            if (FeatureFlags.isActionRequiredEnabled() && FeatureFlags.isSupportNeedInfoHotlistEnabled()) {
                switch (needInfoState.ordinal()) {
                    case 2: {
                        int n = ErrorLogUtil.decodeState(((IssueReport)builder.instance).needInfoState);
                        if (n != 0 && n == 3) {
                            if (!builder.instance.isMutable()) {
                                builder.copyOnWrite();
                            }
                            ((IssueReport)builder.instance).assigned = false;
                        }
                        if (!builder.instance.isMutable()) {
                            builder.copyOnWrite();
                        }
                        ((IssueReport)builder.instance).needInfoState = ErrorLogUtil.encodeState(4);
                        break;
                    }
                    case 1: {
                        if (!builder.instance.isMutable()) {
                            builder.copyOnWrite();
                        }
                        ((IssueReport)builder.instance).needInfoState = ErrorLogUtil.encodeState(3);
                        break;
                    }
                    case 0: {
                        (logger.atDebug()).withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "handleRealtimeFCM", 604, "MessagingService.java").logValue("Unable to handle need info hostlist state: %s", needInfoState);
                        break;
                    }
                }
            } else {
                (logger.atDebug()).withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "handleRealtimeFCM", 608, "MessagingService.java").log("Supporting need info hostlist disabled.");
            }
            // Gathers every change made above into the one report that is saved and passed to
            // listeners and notifications.
            IssueReport updatedIssue = (IssueReport)builder.build();
            // A false result skips the change notification and all notification handling, and only
            // logs an error.
            if (service2.databaseHelper.updateOrInsertUserInput(updatedIssue)) {
                (logger.atDebug()).withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "handleRealtimeFCM", 613, "MessagingService.java").log("Notify to update or insert user input");
                // Listeners hear about the saved report before any user-facing notification is
                // decided.
                service2.changeNotifier.notifyChange(BugUserInputChange.fromUserInput(updatedIssue));
                // bl3 is true for ASSIGNED, or, when the need-info flag is also on, for
                // NEED_INFO_HOTLIST_ADDED; bl4 is true in the same way for DEASSIGNED or
                // NEED_INFO_HOTLIST_REMOVED. Both are false while the action-required flag is off.
                // For example, with both flags on, UNSPECIFIED and NEED_INFO_HOTLIST_ADDED give
                // bl3 true and bl4 false.
                boolean bl3 = FeatureFlags.isActionRequiredEnabled() && (ActionRequiredState.ASSIGNED.equals(actionState) || FeatureFlags.isSupportNeedInfoHotlistEnabled() && NeedInfoHostlistState.NEED_INFO_HOTLIST_ADDED.equals(needInfoState));
                boolean bl4 = FeatureFlags.isActionRequiredEnabled() && (ActionRequiredState.DEASSIGNED.equals(actionState) || FeatureFlags.isSupportNeedInfoHotlistEnabled() && NeedInfoHostlistState.NEED_INFO_HOTLIST_REMOVED.equals(needInfoState));
                // Open issues and deassigned completed ones only clear the existing notification.
                if (!IssueStatusGroup.OPEN.equals(statusGroup) && !(bl4 && IssueStatus.COMPLETED.equals(IssueStatus.forNumber(updatedIssue.status) == null ? IssueStatus.UNRECOGNIZED : IssueStatus.forNumber(updatedIssue.status)))) {
                    // For a report neither OPEN nor closed, a notification is posted only when the
                    // report is COMPLETED and bl3 holds; otherwise run returns and nothing is
                    // shown.
                    if (!IssueStatusGroup.CLOSED.equals(statusGroup) && !IssueStatusGroup.CLOSED_BY_FIX.equals(statusGroup)) {
                        if (bl3 && IssueStatus.COMPLETED.equals(IssueStatus.forNumber(updatedIssue.status) == null ? IssueStatus.UNRECOGNIZED : IssueStatus.forNumber(updatedIssue.status))) {
                            SessionInfo sessionInfo3 = update2.sessionInfo;
                            String message = service2.getString(2131952649, Long.valueOf((sessionInfo3 == null ? SessionInfo.DEFAULT_INSTANCE : sessionInfo3).timestampMillis));
                            SessionInfo sessionInfo4 = update2.sessionInfo;
                            // The message and the intent opened from it both use the same
                            // sessionInfo timestamp and session id. The final argument is 7 here
                            // and 6 for closed reports.
                            service2.showNotification(message, service2.createIssueIntent((sessionInfo4 == null ? SessionInfo.DEFAULT_INSTANCE : sessionInfo4).timestampMillis, (sessionInfo4 == null ? SessionInfo.DEFAULT_INSTANCE : sessionInfo4).sessionId), updatedIssue.titleText, 7);
                        }
                        return;
                    }
                    SessionInfo sessionInfo5 = update2.sessionInfo;
                    long l = (sessionInfo5 == null ? SessionInfo.DEFAULT_INSTANCE : sessionInfo5).timestampMillis;
                    String message;
                    // Only CLOSED and CLOSED_BY_FIX reach this switch. Ordinals 3 and 2 each pick
                    // their own message resource, and any other ordinal would post an empty
                    // message.
                    switch (statusGroup.ordinal()) {
                        default: {
                            message = "";
                            break;
                        }
                        case 3: {
                            message = service2.getString(2131952652, Long.valueOf(l));
                            break;
                        }
                        case 2: {
                            message = service2.getString(2131952654, Long.valueOf(l));
                        }
                    }
                    SessionInfo sessionInfo6 = update2.sessionInfo;
                    service2.showNotification(message, service2.createIssueIntent((sessionInfo6 == null ? SessionInfo.DEFAULT_INSTANCE : sessionInfo6).timestampMillis, (sessionInfo6 == null ? SessionInfo.DEFAULT_INSTANCE : sessionInfo6).sessionId), updatedIssue.titleText, 6);
                    return;
                }
                // The report title serves as the notification tag, so cancelling with this tag and
                // id 1 removes that report's notification.
                String tag = updatedIssue.titleText;
                NotificationManager notificationManager = (NotificationManager)service2.getSystemService("notification");
                NotificationHelper.createNotificationChannels(service2.getApplicationContext());
                notificationManager.cancel(tag, 1);
                return;
            }
            (logger.atError()).withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "handleRealtimeFCM", 657, "MessagingService.java").log("Failed to update user input in database");
            // After a failed save, run returns with the stored report and notifications left as
            // this task found them.
            return;
        }
        (logger.atDebug()).withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "handleRealtimeFCM", 517, "MessagingService.java").log("Skip real-time message sent before");
    }
}
