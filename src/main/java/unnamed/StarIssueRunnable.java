/*
 * Sends a star or unstar request for one issue on behalf of a GeminiStyleBottomSheet and announces
 * the outcome. It first checks the sheet's bugsRepository for a user input under issueKey. When
 * one exists, it builds a CounterMetrics from issueId and hasStar, calls updateStarIssueStatus,
 * and posts the id, flag and success to the sheet's eventBus. It reads fields set in the sheet's
 * onCreateView, so it must run after that.
 */
package unnamed;

public final class StarIssueRunnable implements Runnable {
  public final boolean hasStar;
  public final long issueId;
  public final String issueKey;
  public final GeminiStyleBottomSheet bottomSheet;

  public StarIssueRunnable(
      GeminiStyleBottomSheet geminiStyleBottomSheet, String str, long j, boolean z) {
    this.bottomSheet = geminiStyleBottomSheet;
    this.issueKey = str;
    this.issueId = j;
    this.hasStar = z;
  }

  @Override
  public final void run() {
    GeminiStyleBottomSheet geminiStyleBottomSheet = this.bottomSheet;
    String str = this.issueKey;
    long j = this.issueId;
    boolean z = this.hasStar;
    // A missing user input for issueKey stops the request; only a debug line is logged and no
    // result is posted.
    if (BugHandlingUtil.getUserInput(geminiStyleBottomSheet.bugsRepository.queryUserInput(str)) == null) {
      ((LogBuilder)
              ((LogBuilder) GeminiStyleBottomSheet.LOG.d())
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet",
                      "onStarIssue",
                      268,
                      "GeminiStyleBottomSheet.java"))
          .log("onStarIssue, userInput is null");
    } else {
      IssueServiceClient issueServiceClient = geminiStyleBottomSheet.starIssueController;
      MessageBuilder builder = CounterMetrics.DEFAULT_INSTANCE.t();
      if (!builder.instance.I()) {
        builder.copyOnWrite();
      }
      ProtoMessage generatedMessage = builder.instance;
      long j2 = j;
      CounterMetrics counterMetrics = (CounterMetrics) generatedMessage;
      // Bits 1 and 2 in count mark totalBytes and complete as set; totalBytes holds the issue id.
      counterMetrics.count |= 1;
      counterMetrics.totalBytes = j2;
      if (!generatedMessage.I()) {
        builder.copyOnWrite();
      }
      boolean z2 = z;
      CounterMetrics counterMetrics2 = (CounterMetrics) builder.instance;
      counterMetrics2.count |= 2;
      counterMetrics2.complete = z2;
      // Its boolean reply becomes the posted result's success flag.
      boolean updateStarIssueStatus = issueServiceClient.updateStarIssueStatus((CounterMetrics) builder.build());
      ((LogBuilder)
              ((LogBuilder) GeminiStyleBottomSheet.LOG.d())
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet",
                      "onStarIssue",
                      278,
                      "GeminiStyleBottomSheet.java"))
          .log(
              "updateStarIssuesStatus, result: %b, hasStar: %b",
              updateStarIssueStatus,
              z2);
      ChangeNotifier changeNotifier = geminiStyleBottomSheet.eventBus;
      StarIssueResultBuilder starIssueResultBuilder = new StarIssueResultBuilder();
      // The id is posted as a decimal string, e.g. 42 becomes "42".
      starIssueResultBuilder.setIssueId(Long.toString(j));
      starIssueResultBuilder.setHasStar(z);
      starIssueResultBuilder.setSuccess(updateStarIssueStatus);
      changeNotifier.post(starIssueResultBuilder.build());
    }
  }
}
