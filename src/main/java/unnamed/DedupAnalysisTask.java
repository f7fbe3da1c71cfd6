/*
 * Runs one deduplication pass over stored detected issues as a Callable for a
 * DetectedIssuesLoader, and returns the list of issues to show. It loads the issues stored for
 * this device's build fingerprint and keeps those that are inside the scanning window and whose
 * fingerprint matches. It stops there unless the loader reports a manual trigger. Otherwise each
 * eligible issue becomes a ClientSettings request, and all requests go out in one Envelope through
 * the loader's settingsStore. The reply marks issues DUPLICATE or NO_DUPLICATE, or FAILED when no
 * reply comes back, and the results are matched back to the filtered issues by appName, saved and
 * returned.
 */
package unnamed;

import android.os.Build;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Holds only the loader it was built with. Everything call() reads or writes beyond its locals
 * goes through that loader's stores, formatter, file cache, metrics logger and static log.
 */
public final class DedupAnalysisTask implements Callable {
    /**
     * Set once by the constructor and final, so every call() on this task works against the same
     * loader and its stores.
     */
    public final DetectedIssuesLoader loader;

    @Override
    public final Object call() {
        DetectedIssuesLoader detectedIssuesAsyncLoader = this.loader;
        // The loader's attachmentStore serves both the dedup table setup below and the creation of
        // user input for each proposed issue.
        DetectedIssueUtil detectedIssueUtil = detectedIssuesAsyncLoader.attachmentStore;
        // Called first, before the database query, so its work on the attachment store is done
        // before any issue is read.
        detectedIssueUtil.buildOnDeviceDedupingTable();
        // Only rows stored under this device's Build.FINGERPRINT are queried. The loop below still
        // compares each entry's description field against that same value and logs any entry that
        // differs.
        List detectedIssues = EntryListConverter.toDetectedIssues(detectedIssuesAsyncLoader.issueStore.queryDetectedIssueByBuild(Build.FINGERPRINT));
        // The loader's static log is shared by every log line in this method, whether at the level
        // from d() or from f().
        gds logger = DetectedIssuesLoader.log;
        ((gdz) ((gdz) logger.d())
                .i("com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
                "loadInBackgroundBySingleThreadExecutor", 127, "DetectedIssuesAsyncLoader.java"))
                .r("Loaded %d issues from database.", detectedIssues.size());
        // Collects issues that pass both the age check and the fingerprint check, in query order.
        // That order is kept for every list returned later.
        ArrayList filteredIssues = new ArrayList();
        for (DeviceStateMessage issue : (List<DeviceStateMessage>) detectedIssues) {
            // A missing config is read as FeedbackDetails.DEFAULT_INSTANCE, so the field reads
            // below never dereference null. The same fallback is used at every config read in this
            // method.
            FeedbackDetails localFeedbackDetails = issue.config;
            if (localFeedbackDetails == null) {
                localFeedbackDetails = FeedbackDetails.DEFAULT_INSTANCE;
            }
            ((gdz) ((gdz) logger.d())
                    .i("com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
                    "loadInBackgroundBySingleThreadExecutor", 132, "DetectedIssuesAsyncLoader.java"))
                    .G("Entry with build fingerprint <%s>, title <%s>, subject <%s>, process name <%s>", localFeedbackDetails.description, localFeedbackDetails.screenshotPath, localFeedbackDetails.buildId, localFeedbackDetails.summary);
            // The event record supplies the timestamp for the age check. A missing record falls
            // back to EventRecord.defaultInstance, whose timestampMillis is then compared like any
            // other.
            EventRecord localEventRecord = localFeedbackDetails.imeInfo == null ? EventRecord.defaultInstance : localFeedbackDetails.imeInfo;
            ((gdz) ((gdz) logger.d())
                    .i("com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
                    "loadInBackgroundBySingleThreadExecutor", 136, "DetectedIssuesAsyncLoader.java"))
                    .F("DropboxEntry content, tag <%s>, package <%s>, timestamp <%s>", localEventRecord.name, localEventRecord.label, localEventRecord.timestampMillis);
            // An entry is too old when its timestamp lies before now minus the scanning range.
            // Example: now 1,000,000 ms and a range of 300,000 ms give a cutoff of 700,000. An
            // entry at 650,000 is dropped, and one at exactly 700,000 is kept because the test is
            // strict.
            if (localEventRecord.timestampMillis < System.currentTimeMillis() - AutoDetectingControlAccess.getAutoDetectedEntriesScanningRangeMillis()) {
                ((gdz) ((gdz) logger.f())
                        .i("com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
                        "loadInBackgroundBySingleThreadExecutor", 141, "DetectedIssuesAsyncLoader.java"))
                        .s("Entry content created at {%s}, too old", localEventRecord.timestampMillis);
            } else if (localFeedbackDetails.description.equals(Build.FINGERPRINT)) {
                // Kept only when the entry's description equals this device's Build.FINGERPRINT
                // exactly. Entries that fail are logged and dropped.
                filteredIssues.add(issue);
            } else {
                ((gdz) ((gdz) logger.f())
                        .i("com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
                        "loadInBackgroundBySingleThreadExecutor", 146, "DetectedIssuesAsyncLoader.java"))
                        .t("Fingerprint doesn't match {%s}", localFeedbackDetails.description);
            }
        }
        ((gdz) ((gdz) logger.d())
                .i("com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
                "loadInBackgroundBySingleThreadExecutor", 151, "DetectedIssuesAsyncLoader.java"))
                .r("Loaded %d filtered issues from database.", filteredIssues.size());
        // Without a manual trigger the pass ends here. No dedup request is sent and the database
        // is left as it was.
        if (!detectedIssuesAsyncLoader.isManualTrigger()) {
            return filteredIssues;
        }
        // With no filtered issues there is nothing to propose, so the empty list is returned
        // before any request or envelope is built.
        if (filteredIssues.isEmpty()) {
            return filteredIssues;
        }
        // arrayList holds one ClientSettings per proposed issue. Both lists are appended in the
        // same branch and in the same iteration, so index i of arrayList describes
        // proposedIssues.get(i). The reply's batch number is later used as an index into
        // proposedIssues on that basis.
        ArrayList arrayList = new ArrayList<>();
        ArrayList proposedIssues = new ArrayList<>();
        for (DeviceStateMessage feedbackDetails2 : (ArrayList<DeviceStateMessage>) filteredIssues) {
            FeedbackDetails localFeedbackDetails = feedbackDetails2.config;
            if (localFeedbackDetails == null) {
                localFeedbackDetails = FeedbackDetails.DEFAULT_INSTANCE;
            }
            // Title, status, stack trace length and brief stack trace are read here only for this
            // log line. The status is decoded from the issue's timestamp field.
            gdz logApi = (gdz) ((gdz) logger.d())
                    .i("com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
                    "updateDetectedIssuesWithDedupAnalysis", 169, "DetectedIssuesAsyncLoader.java");
            String issueTitle = localFeedbackDetails.screenshotPath;
            // An unknown stored number maps to UNRECOGNIZED instead of staying null, so the log
            // line always has a status to print.
            DuplicateStatus issueStatus = DuplicateStatus.forNumber(feedbackDetails2.timestamp);
            if (issueStatus == null) {
                issueStatus = DuplicateStatus.UNRECOGNIZED;
            }
            logApi.G("Found detected issue for dedup analysis, issue title: %s, issue status: %s, full stacktrace size: %s, with brief stacktrack: %s:\n",
                    issueTitle, issueStatus, localFeedbackDetails.deviceModel.length(), localFeedbackDetails.osVersion);
            // Issues that fail DetectedIssueUtil.shouldDoDedupAnalysis are logged and left out of
            // both lists, so nothing is sent for them. They reappear in the returned lists only
            // through the appName matching at the end.
            if (DetectedIssueUtil.shouldDoDedupAnalysis(feedbackDetails2)) {
                proposedIssues.add(feedbackDetails2);
                // The user input built from the issue's details supplies the text, the component
                // id and the report body that are copied into the request below.
                hzp userInputBuilder = detectedIssueUtil.createUserInput(localFeedbackDetails);
                // Each request starts from a fresh ClientSettings builder. Every field write on it
                // follows the same guard on settingsBuilder.b, and every write also sets that
                // field's bit in bitField0_.
                hzp settingsBuilder = ClientSettings.defaultInstance.t();
                String actualText = ((IssueReport) userInputBuilder.b).actualText;
                if (!settingsBuilder.b.I()) {
                    settingsBuilder.o();
                }
                ClientSettings clientSettings = (ClientSettings) settingsBuilder.b;
                // getClass() throws NullPointerException on null. A null actualText therefore
                // stops the whole pass here, before anything is stored or sent.
                actualText.getClass();
                // Bit 0x100 marks the user field as present, and that field receives the user
                // input's actual text.
                clientSettings.bitField0_ |= 0x100;
                clientSettings.user = actualText;
                try {
                    // stepsText must hold a decimal long: "12345" gives 12345, while "abc" throws
                    // NumberFormatException. That exception is logged and leaves timeoutMillis
                    // unset, and the request is still built and sent.
                    long componentId = Long.parseLong(((IssueReport) userInputBuilder.b).stepsText);
                    if (!settingsBuilder.b.I()) {
                        settingsBuilder.o();
                    }
                    ClientSettings settingsWithComponentId = (ClientSettings) settingsBuilder.b;
                    // Bit 4 is set only after a successful parse, so the presence bit and the
                    // value are written together or not at all.
                    settingsWithComponentId.bitField0_ |= 4;
                    settingsWithComponentId.timeoutMillis = componentId;
                } catch (NumberFormatException e2) {
                    ErrorLogUtil.logWithCause(DetectedIssuesLoader.log.e(), "Fail to parse component Id from string to long.",
                            "com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
                            "updateDetectedIssuesWithDedupAnalysis", '\u00bd', "DetectedIssuesAsyncLoader.java", e2);
                }
                // The plain-text body is composed from the user input and the file cache's group
                // match for ProfileFeatures.noTargetProfiles. It is stored in the field named
                // password under bit 0x200.
                String formattedReport = detectedIssuesAsyncLoader.reportFormatter.composeIssueBodyInPlainText((IssueReport) userInputBuilder.l(), detectedIssuesAsyncLoader.fileCache.matchesGroup(ProfileFeatures.noTargetProfiles));
                if (!settingsBuilder.b.I()) {
                    settingsBuilder.o();
                }
                ClientSettings settingsWithReport = (ClientSettings) settingsBuilder.b;
                settingsWithReport.bitField0_ |= 0x200;
                settingsWithReport.password = formattedReport;
                // The issue type is decoded from the details' severity number. The test below is
                // true only for type 5: type 0 fails the inner test, and any other value makes
                // localSeverity != 5 true, which also fails.
                int localSeverity = ErrorLogUtil.issueTypeFromNumber(localFeedbackDetails.severity);
                // ANR entries get their trace attached as a zip file
                if (!(localSeverity == 0 || localSeverity != 5)) {
                    try {
                        // The event record's payload becomes the content of the single zipped
                        // file. A missing record falls back to the default instance's payload.
                        EventRecord localEventRecord = localFeedbackDetails.imeInfo == null ? EventRecord.defaultInstance : localFeedbackDetails.imeInfo;
                        hyt localByteBlob = localEventRecord.payload;
                        // The attachment gets fileName anr.zip under bit 1 now. Its data under bit
                        // 2 is filled only after the archive bytes exist.
                        hzp attachmentBuilder = AttachmentData.defaultInstance.t();
                        if (!attachmentBuilder.b.I()) {
                            attachmentBuilder.o();
                        }
                        AttachmentData localAttachmentMessage = (AttachmentData) attachmentBuilder.b;
                        localAttachmentMessage.bitField0 |= 1;
                        localAttachmentMessage.fileName = "anr.zip";
                        // A singleton map, so the loop below writes exactly one entry, named
                        // FS/data/anr/anr.txt.
                        Map<String, hyt> localFileContents = java.util.Collections.singletonMap("FS/data/anr/anr.txt", localByteBlob);
                        hyt emptyBytes = hyt.b;
                        hys byteBlobOutput = new hys();
                        // try-with-resources closes the ZipOutputStream, which finishes the
                        // archive and flushes the BufferedOutputStream into byteBlobOutput. The
                        // bytes are read only after this block, so they form a complete zip.
                        try (ZipOutputStream zipOS = new ZipOutputStream(new BufferedOutputStream(byteBlobOutput))) {
                            Iterator iterator = localFileContents.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry localEntry = (Map.Entry) iterator.next();
                                // Each entry is opened, written and then closed by closeEntry
                                // before any next entry. With one entry, this ends the only one.
                                zipOS.putNextEntry(new ZipEntry((String) localEntry.getKey()));
                                ((hyt) localEntry.getValue()).p(zipOS);
                                zipOS.closeEntry();
                            }
                        }
                        // Read after the streams are closed, so the archive's final bytes are
                        // included.
                        hyt attachmentData = byteBlobOutput.b();
                        if (!attachmentBuilder.b.I()) {
                            attachmentBuilder.o();
                        }
                        AttachmentData attachmentWithData = (AttachmentData) attachmentBuilder.b;
                        // The getClass() call throws on null before the bytes are stored under bit
                        // 2.
                        attachmentData.getClass();
                        attachmentWithData.bitField0 |= 2;
                        attachmentWithData.data = attachmentData;
                        // Attached only when zipping succeeded. An IOException skips the
                        // attachment and is logged, and the request is still added below.
                        settingsBuilder.addAttachmentData((AttachmentData) attachmentBuilder.l());
                    } catch (IOException e5) {
                        ErrorLogUtil.logWithCause(DetectedIssuesLoader.log.f(), "Failed to create zip file, skip attaching the ANR log.",
                                "com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
                                "updateDetectedIssuesWithDedupAnalysis", '\u00ce', "DetectedIssuesAsyncLoader.java", e5);
                    }
                }
                // Added for every proposed issue, with or without a parsed component id or an
                // attachment. This keeps arrayList and proposedIssues the same length and in the
                // same order.
                arrayList.add((ClientSettings) settingsBuilder.l());
            } else {
                ((gdz) ((gdz) logger.f())
                        .i("com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
                        "updateDetectedIssuesWithDedupAnalysis", 177, "DetectedIssuesAsyncLoader.java"))
                        .q("Skip dedup analysis");
            }
        }
        // If no filtered issue qualified, no request is sent and the filtered list is returned
        // unchanged, with no database write.
        if (!arrayList.isEmpty()) {
            // The value from SettingsUtil.getAndroidId is stored as the envelope's number under
            // presence bit 2.
            long desiredHistoryTimestamp = SettingsUtil.getAndroidId(detectedIssuesAsyncLoader.getContext().getContentResolver());
            // queryStartMillis times the request. Converted through icl.a, it is also the value
            // stamped into the details field of every issue this pass updates, whether FAILED,
            // DUPLICATE or NO_DUPLICATE.
            long queryStartMillis = Instant.now().toEpochMilli();
            ibt queryStartTimestamp = icl.a(queryStartMillis);
            IssueServiceClient client = detectedIssuesAsyncLoader.settingsStore;
            hzp envelopeBuilder = Envelope.defaultInstance.t();
            if (!envelopeBuilder.b.I()) {
                envelopeBuilder.o();
            }
            Envelope envelope = (Envelope) envelopeBuilder.b;
            // Before the requests are placed, envelope.items is checked with c() and replaced
            // through hzv.y when that check fails.
            ProtoList envelopeValues = envelope.items;
            if (!envelopeValues.c()) {
                envelope.items = hzv.y(envelopeValues);
            }
            // The requests from arrayList go into envelope.items. Because arrayList shares its
            // order with proposedIssues, the reply's batch numbers are read against
            // proposedIssues.
            hyb.e(arrayList, envelope.items);
            if (!envelopeBuilder.b.I()) {
                envelopeBuilder.o();
            }
            ProtoMessage envelopeMessage = envelopeBuilder.b;
            Envelope envelopeWithKey = (Envelope) envelopeMessage;
            envelopeWithKey.presence |= 1;
            // The envelope is named with the fixed package string, and presence bit 1 is set for
            // it.
            envelopeWithKey.name = "com.google.android.apps.betterbug";
            if (!envelopeMessage.I()) {
                envelopeBuilder.o();
            }
            Envelope envelopeWithSequence = (Envelope) envelopeBuilder.b;
            envelopeWithSequence.presence |= 2;
            envelopeWithSequence.number = desiredHistoryTimestamp;
            Envelope donation = (Envelope) envelopeBuilder.l();
            // The built envelope is wrapped in DelegatingFunction with argument 4 and passed to
            // executeWithAuthRetry under the label proposeBug. A null BatchList is treated as a
            // failed proposal.
            BatchList batchList = (BatchList) client.executeWithAuthRetry(new DelegatingFunction(donation, 4), "proposeBug");
            // The duration covers envelope building after the start time plus the service call.
            long queryDuration = Instant.now().toEpochMilli() - queryStartMillis;
            ((gdz) ((gdz) logger.d())
                    .i("com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
                    "updateDetectedIssuesWithDedupAnalysis", 230, "DetectedIssuesAsyncLoader.java"))
                    .s("Dedup analysis duration (millis): %d", queryDuration);
            // Metrics 53 and 54 receive the duration and the number of requests sent. They are
            // recorded whether or not the call returned a BatchList.
            MetricsLogger clock = detectedIssuesAsyncLoader.clock;
            clock.recordMetric(53, queryDuration);
            clock.recordMetric(54, (long) arrayList.size());
            if (batchList == null) {
                ((gdz) ((gdz) logger.f())
                        .i("com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
                        "updateDetectedIssuesWithDedupAnalysis", 234, "DetectedIssuesAsyncLoader.java"))
                        .q("Failed to propose bugs");
                // On failure, every filtered issue is walked. The first proposed issue with the
                // same appName supplies a FAILED copy, and issues with no such match are kept as
                // loaded. Example: filtered A (app x), B (app y), C (app x) with only A proposed
                // gives A-FAILED, B, A-FAILED.
                List arrayList4 = new ArrayList();
                for (DeviceStateMessage feedbackDetails2 : (List<DeviceStateMessage>) filteredIssues) {
                    boolean userModified = false;
                    for (DeviceStateMessage feedbackDetails3 : (List<DeviceStateMessage>) proposedIssues) {
                        FeedbackDetails proposedDetails = feedbackDetails3.config;
                        if (proposedDetails == null) {
                            proposedDetails = FeedbackDetails.DEFAULT_INSTANCE;
                        }
                        String appName = proposedDetails.appName;
                        FeedbackDetails currentDetails = feedbackDetails2.config;
                        if (currentDetails == null) {
                            currentDetails = FeedbackDetails.DEFAULT_INSTANCE;
                        }
                        if (appName.equals(currentDetails.appName)) {
                            // The copy is built from feedbackDetails3, the matched proposed issue,
                            // not from feedbackDetails2. So two filtered issues that share an
                            // appName both become the same FAILED record.
                            hzp issueBuilder = (hzp) feedbackDetails3.a(5, null);
                            issueBuilder.r(feedbackDetails3);
                            DuplicateStatus failedStatus = DuplicateStatus.FAILED;
                            if (!issueBuilder.b.I()) {
                                issueBuilder.o();
                            }
                            DeviceStateMessage issueWithStatus = (DeviceStateMessage) issueBuilder.b;
                            // The status number goes into the field named timestamp under bit 4,
                            // and the query start time into details under bit 8. The earlier
                            // logging loop reads that field back through
                            // DuplicateStatus.forNumber.
                            issueWithStatus.timestamp = failedStatus.a();
                            issueWithStatus.bitField0 |= 4;
                            if (!issueBuilder.b.I()) {
                                issueBuilder.o();
                            }
                            DeviceStateMessage issueWithTime = (DeviceStateMessage) issueBuilder.b;
                            queryStartTimestamp.getClass();
                            issueWithTime.details = queryStartTimestamp;
                            issueWithTime.bitField0 |= 8;
                            arrayList4.add((DeviceStateMessage) issueBuilder.l());
                            userModified = true;
                            // break keeps only the first matching proposed issue. userModified
                            // then keeps the original from being added as well.
                            break;
                        }
                    }
                    if (!userModified) {
                        arrayList4.add(feedbackDetails2);
                    }
                }
                // The whole list, changed and unchanged entries alike, is passed to updateDatabase
                // before it is returned.
                detectedIssuesAsyncLoader.updateDatabase(arrayList4);
                return arrayList4;
            } else {
                // targetForDb first collects one record per usable batch, then fallback
                // NO_DUPLICATE records. Batch results come first, which decides which record the
                // first-match lookup at the end picks.
                ArrayList targetForDb = new ArrayList<>();
                for (Batch batch : (Iterable<Batch>) batchList.batches) {
                    // Batches with no candidates are skipped and produce no record here. Their
                    // issues get a record from the appName fallback below only if no batch record
                    // already carries the same appName.
                    if (!batch.candidates.isEmpty()) {
                        // The long batch number is narrowed to int and used as an index into
                        // proposedIssues. A number at or above proposedIssues.size() is logged and
                        // skipped. Example: with three proposed issues, numbers 0 to 2 select an
                        // issue and 3 is skipped.
                        int ordinal = (int) batch.number;
                        if (ordinal >= proposedIssues.size()) {
                            ((gdz) ((gdz) logger.f())
                                    .i("com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
                                    "updateDetectedIssuesWithDedupAnalysis", 267, "DetectedIssuesAsyncLoader.java"))
                                    .u("Ordinal is out of range, ordinal: %s, size: %s", ordinal, proposedIssues.size());
                        } else {
                            // Only the first candidate in the batch is used. Any later candidates
                            // in the same batch are ignored.
                            DuplicateCandidate duplicateCandidate = (DuplicateCandidate) batch.candidates.get(0);
                            // Each nested message read from here on falls back to its default
                            // instance when absent, so neither the logging nor the copying
                            // dereferences a missing sub-message.
                            BugInfo bugInfo = duplicateCandidate.bugInfo;
                            if (bugInfo == null) {
                                bugInfo = BugInfo.defaultInstance;
                            }
                            gdz duplicateLogApi = (gdz) ((gdz) logger.d())
                                    .i("com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
                                    "updateDetectedIssuesWithDedupAnalysis", 273, "DetectedIssuesAsyncLoader.java");
                            // The values decoded from here through the confidence level feed only
                            // the log line below. The same values are read again when
                            // BugReportDetails is filled.
                            Long candidateBugId = duplicateCandidate.bugId;
                            String candidateTitle = bugInfo.title;
                            BugDetails bugDetails = bugInfo.bugDetails;
                            if (bugDetails == null) {
                                bugDetails = BugDetails.defaultInstance;
                            }
                            ibt createdTime = bugDetails.createdTime;
                            if (createdTime == null) {
                                createdTime = ibt.a;
                            }
                            Long voteCount = bugDetails.voteCount;
                            BugClassification classification = bugDetails.classification;
                            if (classification == null) {
                                classification = BugClassification.defaultInstance;
                            }
                            BugPriority priority = BugPriority.forNumber(classification.priority);
                            if (priority == null) {
                                priority = BugPriority.UNRECOGNIZED;
                            }
                            BugSeverity severity = BugSeverity.forNumber(classification.severity);
                            if (severity == null) {
                                severity = BugSeverity.UNRECOGNIZED;
                            }
                            IssueStatus status = IssueStatus.forNumber(classification.status);
                            if (status == null) {
                                status = IssueStatus.UNRECOGNIZED;
                            }
                            ConfidenceLevel loggedConfidence = ConfidenceLevel.forNumber(bugInfo.confidenceLevel);
                            if (loggedConfidence == null) {
                                loggedConfidence = ConfidenceLevel.UNRECOGNIZED;
                            }
                            duplicateLogApi.w("Found possible duplicate issue, bugId: %s, bugTitle: %s, createdTime: %s, voteCount: %s, priority: %s, severity: %s, status: %s, confidenceLevel: %s, duplicateReason: %s",
                                    candidateBugId, candidateTitle, createdTime, voteCount, priority, severity, status, loggedConfidence, bugInfo.duplicateReason);
                            // The proposed issue chosen by the ordinal is the one this batch
                            // updates. It is logged with its screenshotPath field as the entry
                            // title.
                            DeviceStateMessage feedbackDetails3 = (DeviceStateMessage) proposedIssues.get(ordinal);
                            gdz ordinalLogApi = (gdz) ((gdz) logger.d())
                                    .i("com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
                                    "updateDetectedIssuesWithDedupAnalysis", 286, "DetectedIssuesAsyncLoader.java");
                            FeedbackDetails proposedDetails = feedbackDetails3.config;
                            if (proposedDetails == null) {
                                proposedDetails = FeedbackDetails.DEFAULT_INSTANCE;
                            }
                            ordinalLogApi.w("Ordinal related proposed issue, ordinal: %s, entryTitle: %s", ordinal, proposedDetails.screenshotPath);
                            ConfidenceLevel confidenceLevel = ConfidenceLevel.forNumber(bugInfo.confidenceLevel);
                            if (confidenceLevel == null) {
                                confidenceLevel = ConfidenceLevel.UNRECOGNIZED;
                            }
                            // Any confidence other than UNSPECIFIED marks the issue DUPLICATE,
                            // including UNRECOGNIZED for an unknown number. UNSPECIFIED marks it
                            // NO_DUPLICATE and attaches no bug details.
                            if (!confidenceLevel.equals(ConfidenceLevel.UNSPECIFIED)) {
                                // The copy follows the failure path: status in the timestamp field
                                // under bit 4 and the query start time in details under bit 8. A
                                // DUPLICATE record also gets BugReportDetails in its state field.
                                hzp issueBuilder = (hzp) feedbackDetails3.a(5, null);
                                issueBuilder.r(feedbackDetails3);
                                DuplicateStatus duplicateStatus = DuplicateStatus.DUPLICATE;
                                if (!issueBuilder.b.I()) {
                                    issueBuilder.o();
                                }
                                DeviceStateMessage issueWithStatus = (DeviceStateMessage) issueBuilder.b;
                                issueWithStatus.timestamp = duplicateStatus.a();
                                issueWithStatus.bitField0 |= 4;
                                if (!issueBuilder.b.I()) {
                                    issueBuilder.o();
                                }
                                DeviceStateMessage issueWithTime = (DeviceStateMessage) issueBuilder.b;
                                queryStartTimestamp.getClass();
                                issueWithTime.details = queryStartTimestamp;
                                issueWithTime.bitField0 |= 8;
                                // BugReportDetails receives the candidate's id, title, created and
                                // modified times, vote count, enabled flag, priority, severity,
                                // status, reason and signature. These go into issueId, name,
                                // start, end, duration, enabled, priority, severity, status,
                                // duplicateReason and duplicateSignature, with presence bits 0x1
                                // through 0x400 in that order.
                                hzp detailsBuilder = BugReportDetails.defaultInstance.t();
                                // The candidate's Long bugId is unboxed here and stored as issueId
                                // under bit 1.
                                long duplicateBugId = duplicateCandidate.bugId;
                                if (!detailsBuilder.b.I()) {
                                    detailsBuilder.o();
                                }
                                ProtoMessage bugIdMessage = detailsBuilder.b;
                                BugReportDetails detailsWithBugId = (BugReportDetails) bugIdMessage;
                                detailsWithBugId.bitField0_ |= 1;
                                detailsWithBugId.issueId = duplicateBugId;
                                String duplicateTitle = bugInfo.title;
                                if (!bugIdMessage.I()) {
                                    detailsBuilder.o();
                                }
                                ProtoMessage titleMessage = detailsBuilder.b;
                                BugReportDetails detailsWithTitle = (BugReportDetails) titleMessage;
                                // The title, the reason and the signature each pass a getClass()
                                // null check before being stored. A null in any of them ends the
                                // pass with a NullPointerException.
                                duplicateTitle.getClass();
                                detailsWithTitle.bitField0_ |= 2;
                                detailsWithTitle.name = duplicateTitle;
                                BugDetails createdDetails = bugInfo.bugDetails;
                                if (createdDetails == null) {
                                    createdDetails = BugDetails.defaultInstance;
                                }
                                // A missing created or modified time falls back to ibt.a instead
                                // of being left unset, so bits 4 and 8 are set on every DUPLICATE
                                // record.
                                ibt duplicateCreatedTime = createdDetails.createdTime;
                                if (duplicateCreatedTime == null) {
                                    duplicateCreatedTime = ibt.a;
                                }
                                if (!titleMessage.I()) {
                                    detailsBuilder.o();
                                }
                                ProtoMessage createdTimeMessage = detailsBuilder.b;
                                BugReportDetails detailsWithCreatedTime = (BugReportDetails) createdTimeMessage;
                                duplicateCreatedTime.getClass();
                                detailsWithCreatedTime.start = duplicateCreatedTime;
                                detailsWithCreatedTime.bitField0_ |= 4;
                                BugDetails modifiedDetails = bugInfo.bugDetails;
                                if (modifiedDetails == null) {
                                    modifiedDetails = BugDetails.defaultInstance;
                                }
                                ibt modifiedTime = modifiedDetails.modifiedTime;
                                if (modifiedTime == null) {
                                    modifiedTime = ibt.a;
                                }
                                if (!createdTimeMessage.I()) {
                                    detailsBuilder.o();
                                }
                                ProtoMessage modifiedTimeMessage = detailsBuilder.b;
                                BugReportDetails detailsWithModifiedTime = (BugReportDetails) modifiedTimeMessage;
                                modifiedTime.getClass();
                                detailsWithModifiedTime.end = modifiedTime;
                                detailsWithModifiedTime.bitField0_ |= 8;
                                BugDetails voteDetails = bugInfo.bugDetails;
                                if (voteDetails == null) {
                                    voteDetails = BugDetails.defaultInstance;
                                }
                                // The vote count is unboxed and stored in the field named duration
                                // under bit 0x10.
                                long duplicateVoteCount = voteDetails.voteCount;
                                if (!modifiedTimeMessage.I()) {
                                    detailsBuilder.o();
                                }
                                BugReportDetails detailsWithVoteCount = (BugReportDetails) detailsBuilder.b;
                                detailsWithVoteCount.bitField0_ |= 0x10;
                                detailsWithVoteCount.duration = duplicateVoteCount;
                                BugDetails flagDetails = bugInfo.bugDetails;
                                if (flagDetails == null) {
                                    flagDetails = BugDetails.defaultInstance;
                                }
                                BugFlags bugFlags = flagDetails.flags;
                                if (bugFlags == null) {
                                    bugFlags = BugFlags.defaultInstance;
                                }
                                // A missing flags message falls back to BugFlags.defaultInstance,
                                // and that instance's enabled value is copied under bit 0x20.
                                boolean enabled = bugFlags.enabled;
                                if (!detailsBuilder.b.I()) {
                                    detailsBuilder.o();
                                }
                                ProtoMessage enabledMessage = detailsBuilder.b;
                                BugReportDetails detailsWithEnabled = (BugReportDetails) enabledMessage;
                                detailsWithEnabled.bitField0_ |= 0x20;
                                detailsWithEnabled.enabled = enabled;
                                BugDetails priorityDetails = bugInfo.bugDetails;
                                if (priorityDetails == null) {
                                    priorityDetails = BugDetails.defaultInstance;
                                }
                                BugClassification priorityClassification = priorityDetails.classification;
                                if (priorityClassification == null) {
                                    priorityClassification = BugClassification.defaultInstance;
                                }
                                // Priority, severity and status are decoded again and stored as
                                // enum numbers. An incoming number the enums don't know is stored
                                // through UNRECOGNIZED rather than as received.
                                BugPriority duplicatePriority = BugPriority.forNumber(priorityClassification.priority);
                                if (duplicatePriority == null) {
                                    duplicatePriority = BugPriority.UNRECOGNIZED;
                                }
                                if (!enabledMessage.I()) {
                                    detailsBuilder.o();
                                }
                                BugReportDetails detailsWithPriority = (BugReportDetails) detailsBuilder.b;
                                detailsWithPriority.priority = duplicatePriority.a();
                                detailsWithPriority.bitField0_ |= 0x40;
                                BugDetails severityDetails = bugInfo.bugDetails;
                                if (severityDetails == null) {
                                    severityDetails = BugDetails.defaultInstance;
                                }
                                BugClassification severityClassification = severityDetails.classification;
                                if (severityClassification == null) {
                                    severityClassification = BugClassification.defaultInstance;
                                }
                                BugSeverity duplicateSeverity = BugSeverity.forNumber(severityClassification.severity);
                                if (duplicateSeverity == null) {
                                    duplicateSeverity = BugSeverity.UNRECOGNIZED;
                                }
                                if (!detailsBuilder.b.I()) {
                                    detailsBuilder.o();
                                }
                                BugReportDetails detailsWithSeverity = (BugReportDetails) detailsBuilder.b;
                                detailsWithSeverity.severity = duplicateSeverity.a();
                                detailsWithSeverity.bitField0_ |= 0x80;
                                BugDetails statusDetails = bugInfo.bugDetails;
                                if (statusDetails == null) {
                                    statusDetails = BugDetails.defaultInstance;
                                }
                                BugClassification statusClassification = statusDetails.classification;
                                if (statusClassification == null) {
                                    statusClassification = BugClassification.defaultInstance;
                                }
                                IssueStatus duplicateBugStatus = IssueStatus.forNumber(statusClassification.status);
                                if (duplicateBugStatus == null) {
                                    duplicateBugStatus = IssueStatus.UNRECOGNIZED;
                                }
                                if (!detailsBuilder.b.I()) {
                                    detailsBuilder.o();
                                }
                                BugReportDetails detailsWithStatus = (BugReportDetails) detailsBuilder.b;
                                detailsWithStatus.status = duplicateBugStatus.a();
                                detailsWithStatus.bitField0_ |= 0x100;
                                String duplicateReason = bugInfo.duplicateReason;
                                if (!detailsBuilder.b.I()) {
                                    detailsBuilder.o();
                                }
                                BugReportDetails detailsWithReason = (BugReportDetails) detailsBuilder.b;
                                duplicateReason.getClass();
                                detailsWithReason.bitField0_ |= 0x200;
                                detailsWithReason.duplicateReason = duplicateReason;
                                // Turn the raw duplicate signature into "CrashID: <id>\n<signature>" when it parses
                                String readableSignature = bugInfo.signature;
                                // When the matcher accepts the signature, its crash_id and
                                // signature_raw groups are combined. For example, groups 42 and
                                // foo give "CrashID: 42" and "foo" on two lines. Otherwise the
                                // signature is logged and stored as it came.
                                ify signaturePattern = DetectedIssuesLoader.signaturePattern;
                                ift signatureMatcher = new ift(signaturePattern, readableSignature);
                                if (signatureMatcher.f()) {
                                    String rawSignature = signatureMatcher.d("signature_raw");
                                    readableSignature = String.format("CrashID: %s\n%s", signatureMatcher.d("crash_id"), rawSignature);
                                } else {
                                    ((gdz) ((gdz) logger.f())
                                            .i("com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
                                            "getReadableDuplicateSignature", 394, "DetectedIssuesAsyncLoader.java"))
                                            .t("Failed to parse duplicate signature: %s", readableSignature);
                                }
                                // The signature is stored only after the parsing attempt, so bit
                                // 0x400 is set whether or not the pattern matched.
                                if (!detailsBuilder.b.I()) {
                                    detailsBuilder.o();
                                }
                                BugReportDetails detailsWithSignature = (BugReportDetails) detailsBuilder.b;
                                readableSignature.getClass();
                                detailsWithSignature.bitField0_ |= 0x400;
                                detailsWithSignature.duplicateSignature = readableSignature;
                                // The finished details go into the issue's state field under bit
                                // 2, and the resulting record joins targetForDb.
                                BugReportDetails duplicateDetails = (BugReportDetails) detailsBuilder.l();
                                if (!issueBuilder.b.I()) {
                                    issueBuilder.o();
                                }
                                DeviceStateMessage issueWithDetails = (DeviceStateMessage) issueBuilder.b;
                                duplicateDetails.getClass();
                                issueWithDetails.state = duplicateDetails;
                                issueWithDetails.bitField0 |= 2;
                                targetForDb.add((DeviceStateMessage) issueBuilder.l());
                            } else {
                                ((gdz) ((gdz) logger.f())
                                        .i("com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
                                        "updateDetectedIssuesWithDedupAnalysis", 290, "DetectedIssuesAsyncLoader.java"))
                                        .s("ConfidenceLevel is unspecified for issue: %s", duplicateCandidate.bugId);
                                // For UNSPECIFIED confidence, the issue gets NO_DUPLICATE and the
                                // query time but no BugReportDetails, so its state field is left
                                // as it was.
                                hzp issueBuilder = (hzp) feedbackDetails3.a(5, null);
                                issueBuilder.r(feedbackDetails3);
                                DuplicateStatus noDuplicateStatus = DuplicateStatus.NO_DUPLICATE;
                                if (!issueBuilder.b.I()) {
                                    issueBuilder.o();
                                }
                                DeviceStateMessage issueWithStatus = (DeviceStateMessage) issueBuilder.b;
                                issueWithStatus.timestamp = noDuplicateStatus.a();
                                issueWithStatus.bitField0 |= 4;
                                if (!issueBuilder.b.I()) {
                                    issueBuilder.o();
                                }
                                DeviceStateMessage issueWithTime = (DeviceStateMessage) issueBuilder.b;
                                queryStartTimestamp.getClass();
                                issueWithTime.details = queryStartTimestamp;
                                issueWithTime.bitField0 |= 8;
                                targetForDb.add((DeviceStateMessage) issueBuilder.l());
                            }
                        }
                    }
                }
                // Metric 55 records the count of batch-derived records only, since it is taken
                // before any fallback record is added.
                clock.recordMetric(55, (long) targetForDb.size());
                // The batch records are mapped with SelectorFunction(2) and collected through
                // fxi.a into presentAppNames. That collection is then tested against each proposed
                // issue's appName.
                Stream appNameStream = targetForDb.stream().map(new SelectorFunction(2));
                int unused = fze.d;
                fze presentAppNames = (fze) appNameStream.collect(fxi.a);
                // Proposed issues whose appName has no record yet get NO_DUPLICATE. This covers
                // issues whose batch was missing, empty or out of range. Example: proposed issues
                // for apps x and y with one batch record for x add a NO_DUPLICATE record for y.
                for (DeviceStateMessage proposedIssue : (List<DeviceStateMessage>) proposedIssues) {
                    if (!presentAppNames.contains((proposedIssue.config == null ? FeedbackDetails.DEFAULT_INSTANCE : proposedIssue.config).appName)) {
                        hzp issueBuilder = (hzp) proposedIssue.a(5, null);
                        issueBuilder.r(proposedIssue);
                        DuplicateStatus noDuplicateStatus = DuplicateStatus.NO_DUPLICATE;
                        if (!issueBuilder.b.I()) {
                            issueBuilder.o();
                        }
                        DeviceStateMessage issueWithStatus = (DeviceStateMessage) issueBuilder.b;
                        issueWithStatus.timestamp = noDuplicateStatus.a();
                        issueWithStatus.bitField0 |= 4;
                        if (!issueBuilder.b.I()) {
                            issueBuilder.o();
                        }
                        // Like every other updated record, the fallback record gets the query
                        // start time in details under bit 8.
                        DeviceStateMessage issueWithTime = (DeviceStateMessage) issueBuilder.b;
                        queryStartTimestamp.getClass();
                        issueWithTime.details = queryStartTimestamp;
                        issueWithTime.bitField0 |= 8;
                        targetForDb.add((DeviceStateMessage) issueBuilder.l());
                    }
                }
                // targetForUI keeps the filtered order. Each filtered issue is replaced by the
                // first targetForDb record with the same appName, or kept as loaded when none
                // matches, such as an issue skipped by shouldDoDedupAnalysis.
                List targetForUI = new ArrayList<>();
                issueLoop:
                for (DeviceStateMessage feedbackDetails4 : (List<DeviceStateMessage>) filteredIssues) {
                    for (DeviceStateMessage feedbackDetails5 : (List<DeviceStateMessage>) targetForDb) {
                        // Records are compared by appName alone, so one record can replace several
                        // filtered issues that share an app. Batch records are found before
                        // fallback records.
                        if ((feedbackDetails5.config == null ? FeedbackDetails.DEFAULT_INSTANCE : feedbackDetails5.config).appName.equals((feedbackDetails4.config == null ? FeedbackDetails.DEFAULT_INSTANCE : feedbackDetails4.config).appName)) {
                            targetForUI.add(feedbackDetails5);
                            // continue issueLoop moves to the next filtered issue after the first
                            // match, so the original is not added as well.
                            continue issueLoop;
                        }
                    }
                    // Reached only when no record matched, so the issue enters the list unchanged.
                    targetForUI.add(feedbackDetails4);
                }
                // The merged list, not just targetForDb, is written through updateDatabase and
                // returned, so unchanged issues are written too.
                detectedIssuesAsyncLoader.updateDatabase(targetForUI);
                return targetForUI;
            }
        } else {
            return filteredIssues;
        }
    }

    /**
     * The loader passed in supplies every store, formatter, cache and metrics logger that call()
     * uses.
     */
    public DedupAnalysisTask(DetectedIssuesLoader detectedIssuesAsyncLoader) {
        this.loader = detectedIssuesAsyncLoader;
    }
}
