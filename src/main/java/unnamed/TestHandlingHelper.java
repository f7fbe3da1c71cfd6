/*
 * Cleans up after a test that was cancelled or failed for an issue report. For a non-null report,
 * handleTestOnCancelOrError posts an event naming the report and the test reference. Then, unless
 * the progress manager is tracking that same report, it clears the pending test reference, turns
 * TEST_PENDING into DRAFT and saves the report. The database write goes through UserInputUtil with
 * the same notifier used for the event.
 */
package unnamed;

public final class TestHandlingHelper {
    private static final LoggerFactory logger =
            LoggerFactory.create("com/google/android/apps/betterbug/util/filebug/TestHandlingHelper");
    private final ChangeNotifier eventLogger;
    /**
     * Its getBugreportId decides whether the report is saved or left alone.
     */
    private final TestProgressManager testPendingChecker;
    private final DatabaseHelper userInputStore;

    public TestHandlingHelper(
            TestProgressManager testPendingChecker,
            DatabaseHelper userInputStore,
            ChangeNotifier eventLogger) {
        this.testPendingChecker = testPendingChecker;
        this.userInputStore = userInputStore;
        this.eventLogger = eventLogger;
    }

    /**
     * Handle error callback
     */
    public final void handleTestOnCancelOrError(IssueReport request, String str) {
        // A null report has nothing to update: only the test reference is logged, and no event is
        // posted.
        if (request == null) {
            ((LogBuilder)
                            ((LogBuilder) logger
                                    .atSevere())
                                    .withLogSite(
                                            "com/google/android/apps/betterbug/util/filebug/TestHandlingHelper",
                                            "handleTestOnCancelOrError",
                                            55,
                                            "TestHandlingHelper.java"))
                    .log("Failed to get user input for testReference %s.", str);
            return;
        }
        ((LogBuilder)
                        ((LogBuilder) logger
                                .atInfo())
                                .withLogSite("com/google/android/apps/betterbug/util/filebug/TestHandlingHelper", "handleTestOnCancelOrError", 59, "TestHandlingHelper.java"))
                .log("handleTestOnCancelOrError: on user input id: %s", request.titleText);
        ChangeNotifier notifier = this.eventLogger;
        // The event carries the report's titleText as its user input id, the test reference after
        // nullToEmpty, and an empty bug report id.
        TestResultBuilder event = new TestResultBuilder();
        event.setUserInputId(request.titleText);
        event.testReference = Preconditions2.nullToEmpty(str);
        event.bugreportId = "";
        notifier.post(event.build());
        TestProgressManager testProgressManager = this.testPendingChecker;
        // When the tracked id equals the report's titleText the write is skipped; for example,
        // tracked id abc with report abc skips it, while report xyz, or no tracked id at all, goes
        // through the cleanup.
        if (testProgressManager.getBugreportId() == null
                || !testProgressManager.getBugreportId().equals(request.titleText)) {
            ((LogBuilder)
                            ((LogBuilder) logger
                                    .atInfo())
                                    .withLogSite("com/google/android/apps/betterbug/util/filebug/TestHandlingHelper", "handleTestOnCancelOrError", 77, "TestHandlingHelper.java"))
                    .log("Clear pending test ref: %s", request.pendingTestReference);
            // The builder is seeded from the request, and the cleared pending reference takes the
            // default instance's value; every write to builder.instance is preceded by the
            // isMutable check and copyOnWrite.
            ProtoBuilder builder = (ProtoBuilder) request.dispatchMethod(5, null);
            builder.mergeFrom(request);
            if (!builder.instance.isMutable()) {
                builder.copyOnWrite();
            }
            ((IssueReport) builder.instance).pendingTestReference = IssueReport.defaultInstance.pendingTestReference;
            IssueReport build = (IssueReport) builder.build();
            IssueStatus status = IssueStatus.forNumber(build.status);
            if (status == null) {
                status = IssueStatus.UNRECOGNIZED;
            }
            // Only TEST_PENDING is rewritten; any other status, UNRECOGNIZED included, is saved as
            // it is with just the reference cleared.
            if (status.equals(IssueStatus.TEST_PENDING)) {
                ((LogBuilder)
                                ((LogBuilder) logger
                                        .atInfo())
                                        .withLogSite("com/google/android/apps/betterbug/util/filebug/TestHandlingHelper", "handleTestOnCancelOrError", 80, "TestHandlingHelper.java"))
                        .log("Replace TEST_PENDING status with DRAFT status.");
                // The built report is copied into a second builder only to set its status number
                // to DRAFT.
                ProtoBuilder builder2 = (ProtoBuilder) build.dispatchMethod(5, null);
                builder2.mergeFrom(build);
                IssueStatus draft = IssueStatus.DRAFT;
                if (!builder2.instance.isMutable()) {
                    builder2.copyOnWrite();
                }
                ((IssueReport) builder2.instance).status = draft.getNumber();
                build = (IssueReport) builder2.build();
            }
            ((LogBuilder)
                            ((LogBuilder) logger
                                    .atInfo())
                                    .withLogSite("com/google/android/apps/betterbug/util/filebug/TestHandlingHelper", "handleTestOnCancelOrError", 84, "TestHandlingHelper.java"))
                    .log("Update the userInput in database.");
            // The report is saved whether or not its status changed.
            UserInputUtil.updateUserInput(this.userInputStore, this.eventLogger, build);
        } else {
            ((LogBuilder)
                            ((LogBuilder) logger
                                    .atInfo())
                                    .withLogSite("com/google/android/apps/betterbug/util/filebug/TestHandlingHelper", "handleTestOnCancelOrError", 73, "TestHandlingHelper.java"))
                    .log("Do not update as it should be deleted in database.");
        }
    }
}
