/*
 * logEvent passes the code to record, with 0 and null for the other two arguments.
 */
package unnamed;

/** The metrics path under the name that the push-message code gives it; see {@link MetricsLogger}. */
public class ClearcutEventLogger extends MetricsLogger {
  public void logEvent(int code) {
    record(code, 0, null);
  }
}
