/*
 * Pairs a work request's id with its spec and keeps a count of its retried runs, which starts at
 * 0.
 */
package unnamed;

import java.util.UUID;

/** A built work request: an id and the spec of the work to run. */
public final class Item {
    public final UUID id;
    public final WorkSpec spec;
    /** How many times the work has run and asked to be retried. */
    public int runAttemptCount;

    public Item(UUID id, WorkSpec spec) {
        this.id = id;
        this.spec = spec;
    }

    /** A request whose parts another version's binding hands over lazily: a new id and no spec yet. */
    public Item(dagger.Lazy first, dagger.Lazy second, dagger.Lazy third) {
        // Each call draws a new random UUID and leaves the spec null.
        this(UUID.randomUUID(), null);
    }

    @Override
    public String toString() {
        // For the lazy constructor this prints the UUID followed by null, as in
        // WorkRequest{<uuid>, null}.
        return "WorkRequest{" + id + ", " + spec + "}";
    }
}
