/*
 * Maps both entry points onto MetricsLogger.record: recordEvent sends a code with value 0 and no
 * event, while a sends the event with code 0 and value 0.
 */
package unnamed;

import android.content.Context;
import java.util.concurrent.ExecutorService;

/** The metrics path as the setup wizard's classes name it; {@link MetricsLogger} keeps the events. */
public class EventRecorder extends MetricsLogger {
  public EventRecorder(Context context, DatabaseHelper database, ExecutorService executor) {}

  public void recordEvent(int code) {
    record(code, 0, null);
  }

  /** Records an event message, such as an attachment state change. */
  public void a(Object event) {
    record(0, 0, event);
  }
}
