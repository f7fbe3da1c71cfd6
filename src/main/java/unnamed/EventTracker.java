/*
 * Sends the code's number and the value to record, with no event object.
 */
package unnamed;

/** The metrics path under the name that the upload notifications give it; see {@link MetricsLogger}. */
public class EventTracker extends MetricsLogger {
  public void logEventValue(IdentifiedByCode code, long value) {
    record(code.getNumber(), value, null);
  }
}
