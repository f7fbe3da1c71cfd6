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

    @Override
    public String toString() {
        return "WorkRequest{" + id + ", " + spec + "}";
    }
}
