/*
 * Runs an action chosen by a fixed state code: 0 and 9 throw IllegalStateException, 7 calls
 * Flag.e(), and any other code does nothing.
 */
package unnamed;

import com.google.android.apps.betterbug.upload.UploadBugJobService;

public final class StateCheckRunnable implements Runnable {
  private final int state;

  public StateCheckRunnable(int state) {
    this.state = state;
  }

  @Override
  public final void run() {
    switch (state) {
      case 0:
        LoggerFactory logger = UploadBugJobService.logger;
        throw new IllegalStateException("Caller should enforce valid signed in state.");
      case 9:
        throw new IllegalStateException("Span was closed by an invalid call to SpanEndSignal.run()");
      case 7:
        Flag.e();
        break;
      default:
    }
  }
}
