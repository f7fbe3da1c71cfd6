/*
 * Handles results of loading the issue draft for IssueReportFormActivity. Null results and LOADING
 * are ignored. SUCCESS with data copies the report into a mutable builder forced to DRAFT status
 * and may rewrite it as an attach-to-existing report. It then reveals and rebinds the form.
 * SUCCESS with null data, and every other status, logs the problem, stores an empty DRAFT builder
 * and finishes the activity. The handler keeps no state of its own and reads and writes the
 * activity's userInputBuilder, issueType, fromAiSuggestionAddInfo and aiSuggestedIssueId fields
 * directly.
 */
package unnamed;

import android.view.View;
import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

public final class UserInputLoadHandler implements LoadableListener {
    /**
     * Each branch below mutates fields of this activity rather than returning a value.
     */
    public final IssueReportFormActivity activity;

    public UserInputLoadHandler(IssueReportFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        ProtoBuilder builder;
        LoadResult result = (LoadResult) obj;
        // Returning here lets a later emission with a final status be handled; only non-null,
        // non-LOADING results go on.
        if (result == null || result.status == LoadableState.LOADING) {
            return;
        }
        IssueReportFormActivity issueReportFormActivity = this.activity;
        if (result.status == LoadableState.SUCCESS) {
            // A successful load with no report is treated like a failure and ends the form.
            if (result.data == null) {
                Intent intent = issueReportFormActivity.getIntent();
                IssueReportFormActivity.LOGGER.atWarning().withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleNullUserInputLoaded", 2316, "IssueReportFormActivity.java").log("null UserInput loaded, finishing.");
                // The bugs list is started before finish() only when the intent asks to back off
                // or came from the queue reminder source.
                if (BugReportIntents.shouldBackOffToBugsList(intent) || BugReportIntents3.isFromSource(intent, "FROM_QUEUE_REMINDER")) {
                    IssueReportFormActivity.LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleNullUserInputLoaded", 2319, "IssueReportFormActivity.java").log("backing off to bugs list");
                    issueReportFormActivity.startActivity(BetterBugIntentsAndImages.createBugsListIntent());
                }
                // An empty report with DRAFT status is stored so userInputBuilder is not left
                // stale after finishing.
                builder = IssueReport.defaultInstance.createBuilder();
                IssueStatus issueStatus = IssueStatus.DRAFT;
                // The builder may wrap an immutable instance, so it is copied before any direct
                // field write; every field write below repeats this check.
                if (!builder.instance.isMutable()) {
                    builder.copyOnWrite();
                }
                ((IssueReport) builder.instance).status = issueStatus.getNumber();
                issueReportFormActivity.userInputBuilder = builder;
                issueReportFormActivity.finish();
                return;
            }
            IssueReport issueReport = (IssueReport) result.data;
            // The builder returned by dynamicMethod is filled from the loaded report with
            // mergeFrom, so edits never touch the loaded message.
            ProtoBuilder builder2 = (ProtoBuilder) issueReport.dynamicMethod(5, null);
            builder2.mergeFrom(issueReport);
            // The loaded status is overwritten, so the form always edits a DRAFT whatever was
            // stored.
            IssueStatus issueStatus2 = IssueStatus.DRAFT;
            if (!builder2.instance.isMutable()) {
                builder2.copyOnWrite();
            }
            ((IssueReport) builder2.instance).status = issueStatus2.getNumber();
            issueReportFormActivity.userInputBuilder = builder2;
            // issueType is derived from a built snapshot of the builder, before any AI-suggestion
            // rewrite.
            issueReportFormActivity.issueType = UserInputUtil.getIssueCategory((IssueReport) issueReportFormActivity.userInputBuilder.build());
            // The flag is cleared first, so a later load does not repeat the rewrite; it is
            // cleared even when the draft is already ATTACH_EXISTING.
            if (issueReportFormActivity.fromAiSuggestionAddInfo) {
                issueReportFormActivity.fromAiSuggestionAddInfo = false;
                // Turn the draft into an attach-to-existing report for the suggested issue.
                if (issueReportFormActivity.issueType != IssueType.ATTACH_EXISTING) {
                    // The old actualText is captured in str2 here because actualText is
                    // overwritten with the suggested id further down.
                    String str = issueReportFormActivity.aiSuggestedIssueId;
                    IssueReportFormActivity.LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "updateUserInputBuilderForAiSuggestionAddInfoAction", 2292, "IssueReportFormActivity.java").log("updateUserInputForAiSuggestionAddInfoAction");
                    ProtoBuilder protoBuilder = issueReportFormActivity.userInputBuilder;
                    String str2 = ((IssueReport) protoBuilder.instance).actualText;
                    // summary is a plain-text rendering of the whole draft and later becomes the
                    // third label value.
                    String summary = issueReportFormActivity.categoryFilter.composeIssueBodyInPlainText((IssueReport) protoBuilder.build(), issueReportFormActivity.featureFlags2.matchesGroup(ProfileFeatures.noTargetProfiles));
                    IssueBodyCreator issueBodyCreator = issueReportFormActivity.categoryFilter;
                    IssueReport issueReport2 = (IssueReport) issueReportFormActivity.userInputBuilder.build();
                    // The new description is built from sections, each added only when its source
                    // field is non-empty and mostly ended by a blank line.
                    StringBuilder sb = new StringBuilder();
                    if (!issueReport2.actualText.isEmpty()) {
                        sb.append(issueBodyCreator.appContext.getString(R.string.buganizer_description_label));
                        sb.append(' ');
                        sb.append(issueReport2.actualText);
                        sb.append("\n\n");
                    }
                    // Contact lines are written only when hasContactInfo reports contact details
                    // on the report.
                    if (IssueBodyCreator.hasContactInfo(issueReport2)) {
                        if (!issueReport2.contactEmail.isEmpty()) {
                            sb.append(issueBodyCreator.appContext.getString(R.string.buganizer_email_label));
                            sb.append(' ');
                            sb.append(issueReport2.contactEmail);
                            sb.append("\n");
                        }
                        // The display-name line appears when includeReporter is set or the contact
                        // email does not match the reporter, e.g. contact "a@x" and reporter "b@x"
                        // gives "name (b@x)".
                        if (issueReport2.includeReporter || !BuganizerComponent.matchesDisplayName(issueReport2.contactEmail, issueReport2.reporterEmail)) {
                            sb.append(issueBodyCreator.appContext.getString(R.string.buganizer_display_name_label));
                            sb.append(' ');
                            sb.append(String.format("%s (%s)", issueReport2.reporterName, issueReport2.reporterEmail));
                            sb.append("\n\n");
                        }
                        // Tracked issues also get the component name and id from
                        // ComponentOverrideHolder, formatted as "name (id)".
                        if (UserInputUtil.isTrackedIssue(issueReport2)) {
                            sb.append(issueBodyCreator.appContext.getString(2131953622));
                            sb.append(' ');
                            sb.append(String.format("%s (%s)", ComponentOverrideHolder.getComponentName(), ComponentOverrideHolder.getComponentId()));
                            sb.append("\n\n");
                        }
                    }
                    if (!issueReport2.templateText.isEmpty()) {
                        sb.append('\n');
                        sb.append(issueReport2.templateText);
                        sb.append("\n\n");
                    }
                    if (!issueReport2.plruAnswer.isEmpty()) {
                        sb.append('\n');
                        sb.append(issueBodyCreator.appContext.getString(R.string.plru_question));
                        sb.append(' ');
                        sb.append(issueReport2.plruAnswer);
                        sb.append("\n\n");
                    }
                    if (!issueReport2.preUploadedTrace.isEmpty()) {
                        sb.append('\n');
                        Context context = issueBodyCreator.appContext;
                        boolean traceInBugBody = FeatureFlags4.isTraceInBugBody();
                        int i = R.string.pre_uploaded_trace_preview_header_in_bug_body;
                        // With the trace-in-body flag false, the plain preview header replaces the
                        // in-bug-body header.
                        if (true != traceInBugBody) {
                            i = R.string.pre_uploaded_trace_preview_header;
                        }
                        sb.append(context.getString(i));
                        sb.append('\n');
                        sb.append(issueReport2.preUploadedTrace);
                        sb.append("\n");
                        // The symptom block is added only for a recognised id that is not
                        // UNSPECIFIED_SYMPTOM_NAME_ID.
                        SymptomNameId fromId = SymptomNameId.fromId(issueReport2.symptomId);
                        if (fromId != null && fromId != SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID) {
                            sb.append('\n');
                            sb.append(context.getString(R.string.pretrace_symptom_preview_header));
                            sb.append('\n');
                            sb.append(context.getString(IssueCatalog.getSymptomNameRes(fromId)));
                            sb.append("\n");
                        }
                        AttachmentMessage attachmentMessage = issueReport2.primaryAttachment;
                        // A missing attachment is replaced by the default instance so forEach runs
                        // on an instance rather than on null.
                        if (attachmentMessage == null) {
                            attachmentMessage = AttachmentMessage.defaultInstance;
                        }
                        attachmentMessage.entries.forEach(new ConsumerSwitch(sb, 10));
                        sb.append("\n");
                    }
                    // The predicate only decides whether the section appears; once it does, every
                    // step is listed, numbered from 1, e.g. ["open", "tap"] gives "1. open" and
                    // "2. tap".
                    if (issueReport2.reproSteps.stream().anyMatch(new SwitchablePredicate(16))) {
                        sb.append(issueBodyCreator.appContext.getString(R.string.pretrace_steps_preview_header));
                        sb.append('\n');
                        for (int i2 = 0; i2 < issueReport2.reproSteps.size(); i2++) {
                            sb.append(i2 + 1);
                            sb.append(". ");
                            sb.append(issueReport2.reproSteps.get(i2));
                            sb.append('\n');
                        }
                        sb.append('\n');
                    }
                    if (!issueReport2.actualBehavior.isEmpty()) {
                        sb.append(issueBodyCreator.appContext.getString(R.string.pretrace_actual_behavior_preview_header));
                        sb.append('\n');
                        sb.append(issueReport2.actualBehavior);
                        sb.append("\n\n");
                    }
                    if (!issueReport2.expectedText.isEmpty()) {
                        sb.append(issueBodyCreator.appContext.getString(R.string.pretrace_expected_behavior_preview_header));
                        sb.append('\n');
                        sb.append(issueReport2.expectedText);
                        sb.append("\n\n");
                    }
                    if (!issueReport2.additionalInfo.isEmpty()) {
                        sb.append(issueBodyCreator.appContext.getString(R.string.bug_additional_information_label));
                        sb.append('\n');
                        sb.append(issueReport2.additionalInfo);
                        sb.append("\n\n");
                    }
                    // An unknown type number maps to UNRECOGNIZED, so the equals check below never
                    // sees null.
                    IssueType reportedType = IssueType.forNumber(issueReport2.issueType);
                    if (reportedType == null) {
                        reportedType = IssueType.UNRECOGNIZED;
                    }
                    // Cross-device drafts add ADB entries joined one per line, the cross-device
                    // symptom and both attachments' entries.
                    if (reportedType.equals(IssueType.CROSS_DEVICE_ISSUE)) {
                        if (issueReport2.adbEntries.size() > 0) {
                            sb.append(issueBodyCreator.appContext.getString(R.string.bug_pretrace_adb_section_in_android_bug_label));
                            sb.append('\n');
                            sb.append(TextUtils.join("\n", issueReport2.adbEntries));
                            sb.append("\n\n");
                        }
                        SymptomNameId fromId2 = SymptomNameId.fromId(issueReport2.crossDeviceSymptomId);
                        if (fromId2 != null && fromId2 != SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID) {
                            sb.append('\n');
                            Context context2 = issueBodyCreator.appContext;
                            sb.append(context2.getString(R.string.cross_device_symptom_preview_header));
                            sb.append('\n');
                            sb.append(context2.getString(IssueCatalog.getSymptomNameRes(fromId2)));
                            sb.append("\n");
                        }
                        AttachmentMessage attachmentMessage2 = issueReport2.primaryAttachment;
                        if (attachmentMessage2 == null) {
                            attachmentMessage2 = AttachmentMessage.defaultInstance;
                        }
                        attachmentMessage2.entries.forEach(new ConsumerSwitch(sb, 11));
                        sb.append("\n");
                        AttachmentMessage attachmentMessage3 = issueReport2.secondaryAttachment;
                        if (attachmentMessage3 == null) {
                            attachmentMessage3 = AttachmentMessage.defaultInstance;
                        }
                        attachmentMessage3.entries.forEach(new ConsumerSwitch(sb, 12));
                        sb.append("\n");
                    }
                    // The built text replaces the description outright; earlier description
                    // content is not kept.
                    String body = sb.toString();
                    ProtoBuilder protoBuilder2 = issueReportFormActivity.userInputBuilder;
                    if (!protoBuilder2.instance.isMutable()) {
                        protoBuilder2.copyOnWrite();
                    }
                    ((IssueReport) protoBuilder2.instance).description = body;
                    ProtoBuilder protoBuilder3 = issueReportFormActivity.userInputBuilder;
                    if (!protoBuilder3.instance.isMutable()) {
                        protoBuilder3.copyOnWrite();
                    }
                    ((IssueReport) protoBuilder3.instance).issueType = IssueType.ATTACH_EXISTING.getNumber();
                    ProtoBuilder protoBuilder4 = issueReportFormActivity.userInputBuilder;
                    if (!protoBuilder4.instance.isMutable()) {
                        protoBuilder4.copyOnWrite();
                    }
                    ((IssueReport) protoBuilder4.instance).entryPoint = CodeUtil.fromIndex(9);
                    ProtoBuilder protoBuilder5 = issueReportFormActivity.userInputBuilder;
                    if (!protoBuilder5.instance.isMutable()) {
                        protoBuilder5.copyOnWrite();
                    }
                    IssueReport issueReport3 = (IssueReport) protoBuilder5.instance;
                    // getClass() on a null id throws NullPointerException, so the rewrite stops
                    // before actualText is written.
                    str.getClass();
                    issueReport3.actualText = str;
                    ProtoBuilder protoBuilder6 = issueReportFormActivity.userInputBuilder;
                    // The label set stores the suggested id, the previous actualText and the
                    // plain-text summary, in that order.
                    ProtoBuilder labelBuilder = LabelSet.defaultInstance.createBuilder();
                    if (!labelBuilder.instance.isMutable()) {
                        labelBuilder.copyOnWrite();
                    }
                    ProtoMessage protoMessage = labelBuilder.instance;
                    LabelSet labelSet = (LabelSet) protoMessage;
                    str.getClass();
                    labelSet.first = str;
                    if (!protoMessage.isMutable()) {
                        labelBuilder.copyOnWrite();
                    }
                    ProtoMessage protoMessage2 = labelBuilder.instance;
                    LabelSet labelSet2 = (LabelSet) protoMessage2;
                    str2.getClass();
                    labelSet2.second = str2;
                    if (!protoMessage2.isMutable()) {
                        labelBuilder.copyOnWrite();
                    }
                    ((LabelSet) labelBuilder.instance).third = summary;
                    LabelSet labelSet3 = (LabelSet) labelBuilder.build();
                    if (!protoBuilder6.instance.isMutable()) {
                        protoBuilder6.copyOnWrite();
                    }
                    IssueReport issueReport4 = (IssueReport) protoBuilder6.instance;
                    labelSet3.getClass();
                    issueReport4.labelSet = labelSet3;
                    // The 512 bit of bitField0 is set together with the field assignment.
                    issueReport4.bitField0 |= 512;
                    // issueType is updated so the form state matches the rewritten draft.
                    issueReportFormActivity.issueType = IssueType.ATTACH_EXISTING;
                }
            }
            // INVISIBLE hides the progress container but keeps its layout space; views are bound
            // before form state, change notification and menu refresh run.
            issueReportFormActivity.findViewById(R.id.issue_report_progress_container_id).setVisibility(View.INVISIBLE);
            issueReportFormActivity.bindUserInputToViews();
            issueReportFormActivity.updateFormState();
            issueReportFormActivity.onFormChanged("loadUserInput");
            issueReportFormActivity.refreshOptionsMenu();
            return;
        }
        // This path covers every status other than LOADING and SUCCESS, and logs with the cause
        // only when one is attached.
        if (result.error != null) {
            ErrorLogUtil.logWithCause(IssueReportFormActivity.LOGGER.atSevere(), "Error loading UserInput, finishing.", "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleFailedUserInputLoaded", (char) 2330, "IssueReportFormActivity.java", result.error);
        } else {
            IssueReportFormActivity.LOGGER.atSevere().withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleFailedUserInputLoaded", 2333, "IssueReportFormActivity.java").log("Error loading UserInput, finishing.");
        }
        // As with null data, an empty DRAFT builder is stored before finishing, but there is no
        // back-off to the bugs list here.
        builder = IssueReport.defaultInstance.createBuilder();
        IssueStatus issueStatus3 = IssueStatus.DRAFT;
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }
        ((IssueReport) builder.instance).status = issueStatus3.getNumber();
        issueReportFormActivity.userInputBuilder = builder;
        issueReportFormActivity.finish();
    }
}
