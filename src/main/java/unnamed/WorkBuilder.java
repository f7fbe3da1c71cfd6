/*
 * Fluent base for work requests: each setter writes into one WorkSpec and returns this, and build
 * wraps that spec in an Item with a random UUID.
 */
package unnamed;

import java.util.UUID;

/** Builds a work request for a worker class. */
public abstract class WorkBuilder {
    public final WorkSpec spec;

    protected WorkBuilder(Class<?> workerClass) {
        // Only the class name is stored, so the worker is found by name when the work runs.
        this.spec = new WorkSpec(workerClass.getName());
    }

    public WorkBuilder setConstraints(WorkConstraints constraints) {
        spec.constraints = constraints;
        return this;
    }

    public WorkBuilder setInputData(WorkInputData inputData) {
        spec.inputData = inputData;
        return this;
    }

    public WorkBuilder setBackoffPolicy(BackoffPolicy policy) {
        spec.backoffPolicy = policy;
        return this;
    }

    /** Sets the delay before the first retry. */
    public WorkBuilder setBackoffDelay(long delay, java.util.concurrent.TimeUnit unit) {
        spec.backoffDelayMillis = unit.toMillis(delay);
        return this;
    }

    public WorkBuilder addTag(String tag) {
        spec.tags.add(tag);
        return this;
    }

    /** Returns the request, with a new id. */
    public Item build() {
        // The spec is passed as is, so two builds share one spec and later setter calls change
        // both.
        return new Item(UUID.randomUUID(), spec);
    }
}
