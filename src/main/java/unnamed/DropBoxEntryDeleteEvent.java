/*
 * An event carrying one entry id, fixed at construction, for the bus's subscribers.
 */
package unnamed;

/** Posted on the event bus after a change to the drop box entry table; carries the entry's id. */
public final class DropBoxEntryDeleteEvent {
  public final String id;

  public DropBoxEntryDeleteEvent(String id) {
    this.id = id;
  }
}
