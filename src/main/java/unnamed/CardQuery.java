package unnamed;

/** A query that a card of the messages screen makes; the {@link BugTracker} keeps it. */
public interface CardQuery {
}
