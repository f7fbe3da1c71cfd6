/*
 * Called once per stored input that waited for the report. The input is merged into a fresh
 * builder. An Attachment is filled from fileInfo, and two lists are filtered by bugreportRef from
 * the unchanged input. The draft's lists are then emptied and refilled from those results. The
 * rebuilt input is written through UserInputUtil on the helper's database and executor, so the
 * write shares the helper's thread rules.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Receives each stored input that waited for a finished bug report: the report's file becomes one
 * of its attachments, the reference is no longer pending, and the crash report URL is kept.
 */
public final class BugreportFinishedHandler implements Consumer {
    private final BugreportHandlingHelper helper;
    private final String crashReportUrl;
    private final String bugreportRef;
    private final BugreportFileInfo fileInfo;

    public BugreportFinishedHandler(BugreportHandlingHelper helper, String crashReportUrl, String bugreportRef,
            BugreportFileInfo fileInfo) {
        this.helper = helper;
        this.crashReportUrl = crashReportUrl;
        this.bugreportRef = bugreportRef;
        this.fileInfo = fileInfo;
    }

    @Override
    public void accept(Object obj) {
        IssueReport issueReport = (IssueReport) obj;
        // The builder starts from whatever dynamicMethod(5, null) returns. mergeFrom then copies
        // the incoming report into it, so issueReport itself is never changed.
        ProtoBuilder builder = (ProtoBuilder) issueReport.dynamicMethod(5, null);
        builder.mergeFrom(issueReport);
        ProtoBuilder attachmentBuilder = Attachment.DEFAULT_INSTANCE.createBuilder();
        // A builder's instance may still be the shared default, so it is copied before any field
        // is written. The same guard comes again before the draft is touched.
        if (!attachmentBuilder.instance.isMutable()) {
            attachmentBuilder.copyOnWrite();
        }
        Attachment attachment = (Attachment) attachmentBuilder.instance;
        attachment.uri = fileInfo.uri;
        attachment.filePath = fileInfo.path;
        attachment.fileName = fileInfo.name;
        attachment.mimeType = fileInfo.contentType;
        attachment.fileSize = fileInfo.size;
        // The entry of the reference, if any, is replaced by the finished file.
        List<Object> attachments = new ArrayList<>((List<?>) issueReport.ccList.stream()
                .filter(new ReferenceFilter(bugreportRef, 2)).collect(CollectorUtil.TO_LIST));
        attachments.add(attachmentBuilder.build());
        // Filtered from issueReport, not from the draft, so the source list is still whole when
        // the draft's own list is emptied below.
        List<?> reasons = (List<?>) issueReport.reasonList.stream()
                .filter(new ReferenceFilter(bugreportRef, 0)).collect(CollectorUtil.TO_LIST);
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }
        IssueReport draft = (IssueReport) builder.instance;
        draft.footerText = StringUtil.nullToEmpty(crashReportUrl);
        // Both lists are emptied first. Otherwise the addAll calls would append to the entries
        // that mergeFrom already copied, and each kept entry would appear twice.
        draft.ccList = Defaults.EMPTY;
        draft.reasonList = Defaults.EMPTY;
        builder.addAllAttachments(attachments);
        builder.addAllReasons(reasons);
        // The report is built only after every change, so the stored copy has the footer, the new
        // attachment and the filtered reasons all at once.
        UserInputUtil.updateUserInput(helper.userInputDb, helper.executor, (IssueReport) builder.build());
    }
}
