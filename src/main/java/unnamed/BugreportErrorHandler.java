/*
 * Handles a failed bugreport for one stored IssueReport by choosing among four outcomes. A null
 * report and a report whose id matches the current user input are only logged. A report flagged
 * with the dump signature marker is deleted. Any other report is copied into a builder and set
 * back to draft: footer, timezone, reasons and attachments are changed, and the copy is written
 * through the helper's database on the helper's executor.
 */
package unnamed;

import java.util.Collections;
import java.util.function.Consumer;

public final class BugreportErrorHandler implements Consumer{
    public final BugreportHandlingHelper helper;
    /**
     * bugreportRef is matched against the report's timezoneName, reasonList and ccList;
     * crashReportId becomes the copy's footerText.
     */
    public final String bugreportRef;
    public final String crashReportId;

    public BugreportErrorHandler(BugreportHandlingHelper helper, String bugreportRef, String crashReportId){
        this.helper = helper;
        this.bugreportRef = bugreportRef;
        this.crashReportId = crashReportId;
    }

    @Override
    public final void accept(Object obj) {
        // The cast lets a null argument reach the null branch; an argument of any other type
        // throws ClassCastException here.
        IssueReport issueReport = (IssueReport) obj;
        if (issueReport == null) {
            BugreportHandlingHelper.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnError", 279, "BugreportHandlingHelper.java").log("Cannot find userInput in error handling.");
        } else if (helper.userInputStore.getCurrentUserInputId() != null && helper.userInputStore.getCurrentUserInputId().equals(issueReport.titleText)) {
            BugreportHandlingHelper.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnError", 289, "BugreportHandlingHelper.java").log("Do not update as it should be deleted in database.");
        } else if (!issueReport.actualText.contains("dump with signature :")) {
            String crashReportId = this.crashReportId;
            String bugreportRef = this.bugreportRef;
            BugreportHandlingHelper.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnError", 302, "BugreportHandlingHelper.java").log("Clear bugreport ref: %s, set crash report: %s", bugreportRef, crashReportId);
            // dynamicMethod(5, null) yields a builder of the same message type, and mergeFrom
            // copies the stored report's fields into it; every later edit goes through this
            // builder, and issueReport is only read.
            ProtoBuilder newBuilderForType = (ProtoBuilder) issueReport.dynamicMethod(5, null);
            newBuilderForType.mergeFrom(issueReport);
            IssueStatus issueStatus2 = IssueStatus.DRAFT;
            // The writes below assign fields on the builder's message directly, so it must be made
            // mutable first; the same check repeats before every direct write.
            if (!newBuilderForType.message.isMutable()) {
                newBuilderForType.copyOnWrite();
            }
            IssueReport issueReport2 = (IssueReport) newBuilderForType.message;
            issueReport2.status = issueStatus2.getNumber();
            // A null crashReportId is stored as an empty footer rather than null.
            String nullToEmpty = StringUtil.nullToEmpty(crashReportId);
            if (!newBuilderForType.message.isMutable()) {
                newBuilderForType.copyOnWrite();
            }
            IssueReport issueReport3 = (IssueReport) newBuilderForType.message;
            issueReport3.footerText = nullToEmpty;
            // Only a timezoneName equal to bugreportRef is reset to the default instance's value,
            // and only then is the helper asked to reset the happened time.
            if (issueReport.timezoneName.equals(bugreportRef)) {
                if (!newBuilderForType.message.isMutable()) {
                    newBuilderForType.copyOnWrite();
                }
                IssueReport issueReport4 = (IssueReport) newBuilderForType.message;
                issueReport4.timezoneName = IssueReport.defaultInstance.timezoneName;
                helper.resetHappenedTimeIfNeeded(newBuilderForType, bugreportRef);
            }
            // Reasons are rebuilt only when one equals bugreportRef. The list is cleared first
            // because the builder already holds the merged originals; adding the filtered list
            // without clearing would duplicate them.
            if (issueReport.reasonList.size() > 0 && issueReport.reasonList.contains(bugreportRef)) {
                AnswerList list = (AnswerList) issueReport.reasonList.stream().filter(new ReferenceFilter(bugreportRef, 3)).collect(CollectorUtil.TO_IMMUTABLE_LIST);
                if (!newBuilderForType.message.isMutable()) {
                    newBuilderForType.copyOnWrite();
                }
                ((IssueReport) newBuilderForType.message).reasonList = Defaults.EMPTY;
                newBuilderForType.addAllReasons(list);
            }
            // Attachments are rebuilt on every update, even when none match: the list is cleared,
            // then refilled from the original ccList through the filter built from bugreportRef
            // and 4.
            if (!newBuilderForType.message.isMutable()) {
                newBuilderForType.copyOnWrite();
            }
            ((IssueReport) newBuilderForType.message).ccList = Defaults.EMPTY;
            newBuilderForType.addAllAttachments((Iterable) issueReport.ccList.stream().filter(new ReferenceFilter(bugreportRef, 4)).collect(CollectorUtil.TO_IMMUTABLE_LIST));
            BugreportHandlingHelper.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnError", 331, "BugreportHandlingHelper.java").log("Updated user input attachments: %s", Collections.unmodifiableList(((IssueReport) newBuilderForType.message).ccList));
            // build() finishes the edited copy, and that copy replaces the stored user input.
            UserInputUtil.updateUserInput(helper.userInputDb, helper.executor, (IssueReport) newBuilderForType.build());
        } else {
            BugreportHandlingHelper.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnError", 297, "BugreportHandlingHelper.java").log("Failed to Auto Filing ramdump issue to buganizer.");
            // titleText is used as the user input id here, the same value compared in the second
            // branch.
            UserInputUtil.deleteUserInput(helper.userInputDb, helper.executor, issueReport.titleText);
        }
    }

    /**
     * Delegates to the interface default, so this handler runs before the given consumer.
     */
    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
