/*
 * An immutable event that holds only the issue id, in a final field.
 */
package unnamed;

/** Posted on the event bus after a change to the detected issue table; carries the issue's id. */
public final class DetectedIssueDeleteEvent {
  public final String id;

  public DetectedIssueDeleteEvent(String id) {
    this.id = id;
  }
}
