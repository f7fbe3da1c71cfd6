package unnamed;

import java.util.UUID;

/** Builds a work request for a worker class. */
public abstract class WorkBuilder {
    public final WorkSpec spec;

    protected WorkBuilder(Class<?> workerClass) {
        this.spec = new WorkSpec(workerClass.getName());
    }

    public WorkBuilder setConstraints(WorkConstraints constraints) {
        spec.constraints = constraints;
        return this;
    }

    /** Returns the request, with a new id. */
    public Item build() {
        return new Item(UUID.randomUUID(), spec);
    }
}
