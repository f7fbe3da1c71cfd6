/*
 * Tests log through LoggerFactory for a class path and read the lines back from ShadowLog under
 * the tag "UploadService". last() returns the newest line for that tag and fails with an index
 * error if none was logged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import java.io.IOException;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

/** The logging runtime: every class's log lines reach android.util.Log. */
@RunWith(RobolectricTestRunner.class)
public class LoggingTest {
  private static final LoggerFactory logger =
      LoggerFactory.create("com/google/android/apps/betterbug/upload/UploadService");

  private static LogItem last() {
    List<LogItem> logs = ShadowLog.getLogsForTag("UploadService");
    return logs.get(logs.size() - 1);
  }

  @Test
  public void lineCarriesItsArgumentsLevelAndCause() {
    IOException cause = new IOException("disk full");
    logger.atSevere().withCause(cause)
        .withInjectedLogSite("com/google/android/apps/betterbug/upload/UploadService", "upload", 42, "UploadService.java")
        .log("upload of %s failed %d times", "b/7", 3);
    LogItem item = last();
    // A severe line must come out at Log.ERROR.
    assertEquals(Log.ERROR, item.type);
    assertTrue(item.msg, item.msg.contains("upload of b/7 failed 3 times"));
    // Either the cause's message appears in the text or the exception itself is attached as the
    // throwable; both are accepted.
    assertTrue(item.msg, item.msg.contains("disk full") || item.throwable == cause);
  }

  @Test
  public void aFormatThatDoesNotFitItsArgumentsStillLogs() {
    // %d is given a string: logging must not throw, and the line must still keep the format's
    // literal text.
    logger.atInfo().log("count %d", "not a number");
    assertTrue(last().msg.contains("count"));
  }
}
