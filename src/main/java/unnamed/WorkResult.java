package unnamed;

/** The outcome of one run of a worker: success, failure, or retry later. */
public abstract class WorkResult {
}
