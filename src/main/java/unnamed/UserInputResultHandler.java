/*
 * Carries a test run forward once the stored user input has been loaded. accept rejects a missing
 * input and checks its status. It then builds an updated copy with the pending bugreport reset
 * and, when a bugreport could be started, a fresh BugreportInfo. It posts a test result,
 * broadcasts the updated input, and then either waits for bugreport generation (TEST_PENDING) or
 * stops the service's foreground state. All side effects go through the service's loggers,
 * managers and repositories; the handler keeps only the service and two ids given at construction.
 */
package unnamed;

import com.google.android.apps.betterbug.filebug.BugHandlingBroadcastReceiver;
import com.google.android.apps.betterbug.filebug.TestStarterService;

public final class UserInputResultHandler implements Consumer2 {
    public final TestStarterService service;
    /**
     * May be null; nullToEmpty turns it into an empty string for the test result.
     */
    public final String testReference;
    /**
     * May be null; it appears in the failure log as given and goes into the test result through
     * nullToEmpty.
     */
    public final String pendingUserInputId;

    public UserInputResultHandler(TestStarterService testStarterService, String testReference, String pendingUserInputId) {
        this.service = testStarterService;
        this.testReference = testReference;
        this.pendingUserInputId = pendingUserInputId;
    }

    @Override
    public final void accept(Object obj) {
        String pendingUserInputId = this.pendingUserInputId;
        String testReference = this.testReference;
        TestStarterService testStarterService = this.service;
        IssueReport userInput = (IssueReport) obj;
        // A missing input is logged and ends the flow without stopping the service or sending
        // anything.
        if (userInput == null) {
            testStarterService.eventLogger.logEvent(LogEventCode.TEST_SERVICE_USERINPUT_NOT_FOUND);
            TestStarterService.LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebug/TestStarterService", "handleOnFinished", 316, "TestStarterService.java").log("Failed to get user input for pendingUserInputId: %s, testReference: %s.", pendingUserInputId, testReference);
            return;
        }
        IssueStatus status = IssueStatus.forNumber(userInput.status);
        // forNumber gives null for an unknown code, and mapping it to UNRECOGNIZED lets it reach
        // the status check, which rejects it.
        if (status == null) {
            status = IssueStatus.UNRECOGNIZED;
        }
        // Accepted statuses are DRAFT, CAPTURING, RECORDING, FAILED and TEST_PENDING. For any
        // other, the network test is cancelled and the service finished before the throw, so the
        // exception does not skip cleanup.
        if (!status.equals(IssueStatus.DRAFT) && !status.equals(IssueStatus.CAPTURING) && !status.equals(IssueStatus.RECORDING) && !status.equals(IssueStatus.FAILED) && !status.equals(IssueStatus.TEST_PENDING)) {
            testStarterService.eventLogger.logEvent(LogEventCode.TEST_SERVICE_NOT_START_BUG_REPORT);
            testStarterService.testManager.cancelNetworkTest();
            testStarterService.stopForegroundAndRemoveCallback(true);
            throw new IllegalStateException("Status shouldn't exist in this flow, status code: " + status.getNumber());
        }
        testStarterService.eventLogger.logEvent(LogEventCode.TEST_SERVICE_START_BUG_REPORT);
        LoggerFactory logger = TestStarterService.LOGGER;
        logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebug/TestStarterService", "handleOnFinished", 328, "TestStarterService.java").log("Start bug report and update the userInput in database.");

        // Reset the test details to their default before preparing the user input.
        MessageBuilder resetBuilder = (MessageBuilder) userInput.dynamicMethod(5, null);
        // mergeFrom copies every field of userInput into the builder, so the step below changes
        // only pendingBugreport.
        resetBuilder.mergeFrom(userInput);
        // copyOnWrite makes the builder's instance mutable before a field is assigned directly;
        // each direct write below is preceded by the same check.
        if (!resetBuilder.instance.isMutable()) {
            resetBuilder.copyOnWrite();
        }
        ((IssueReport) resetBuilder.instance).pendingBugreport = IssueReport.defaultInstance.pendingBugreport;
        GeneratedMessage resetReport = (IssueReport) resetBuilder.build();

        // The first build gave an immutable message, so a second builder starting from the reset
        // copy is needed for further changes.
        MessageBuilder builder = (MessageBuilder) resetReport.dynamicMethod(5, null);
        builder.mergeFrom(resetReport);
        // orElse(null) turns an absent result into null, which the branch below tests.
        String bugreportReference = (String) Bugreports.startBugreport(testStarterService.getApplicationContext(), ((IssueReport) builder.instance).titleText, testStarterService.testProgressManager, testStarterService.bugReportRepository).orElse(null);
        // A refused bugreport start gives an empty id, never null.
        String bugreportId = StringUtil.nullToEmpty(bugreportReference);
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }
        ((IssueReport) builder.instance).timezoneName = bugreportId;
        // A pending bugreport is attached only when one was started.
        if (bugreportReference != null) {
            // Example: reference "r1" yields a BugreportInfo holding the path from
            // getBugReportFile("r1") and the reference "r1", marked available.
            MessageBuilder infoBuilder = BugreportInfo.DEFAULT_INSTANCE.toBuilder();
            String path = testStarterService.networkTestConfig.getBugReportFile(bugreportReference).toString();
            if (!infoBuilder.instance.isMutable()) {
                infoBuilder.copyOnWrite();
            }
            GeneratedMessage pathTarget = (GeneratedMessage) infoBuilder.instance;
            // Throws if the file path string is null, before it is stored.
            path.getClass();
            ((BugreportInfo) pathTarget).path = path;
            if (!pathTarget.isMutable()) {
                infoBuilder.copyOnWrite();
            }
            GeneratedMessage referenceTarget = (GeneratedMessage) infoBuilder.instance;
            ((BugreportInfo) referenceTarget).reference = bugreportReference;
            if (!referenceTarget.isMutable()) {
                infoBuilder.copyOnWrite();
            }
            BugreportInfo.markAvailable((BugreportInfo) infoBuilder.instance);
            ((IssueReport) builder.instance).pendingBugreport = (BugreportInfo) infoBuilder.build();
        } else {
            logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebug/TestStarterService", "startBugreportAndPrepareUserInput", 445, "TestStarterService.java").log("pendingBugreportReference is null");
        }
        // The final message holds the reset test details, the bugreport id, and the pending
        // bugreport when one was started.
        IssueReport updatedUserInput = (IssueReport) builder.build();

        TestResultBuilder testResultBuilder = new TestResultBuilder();
        testResultBuilder.setUserInputId(StringUtil.nullToEmpty(pendingUserInputId));
        testResultBuilder.testReference = StringUtil.nullToEmpty(testReference);
        // Example: when no bugreport started, this is the empty string.
        testResultBuilder.bugreportId = updatedUserInput.timezoneName;
        // The test result is posted before the update broadcast goes out.
        testStarterService.memberInjector.post(testResultBuilder.build());

        logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebug/TestStarterService", "handleOnFinished", 338, "TestStarterService.java").log("handleOnFinished, call BugHandlingBroadcastReceiver to update user input, userInputId = %s, userInputStatus = %s", userInput.titleText, status);
        testStarterService.getApplicationContext().sendBroadcast(BugHandlingBroadcastReceiver.createUpdateOrInsertIntent(testStarterService.getApplicationContext(), updatedUserInput));
        // For TEST_PENDING the service waits for bugreport generation, given the current time;
        // every other accepted status stops the foreground state at once.
        if (status.equals(IssueStatus.TEST_PENDING)) {
            testStarterService.waitForBugReportGeneratingToNotifyBugreportPending(testStarterService.getApplicationContext(), updatedUserInput, System.currentTimeMillis());
            return;
        }
        testStarterService.stopForegroundAndRemoveCallback(true);
    }
}
