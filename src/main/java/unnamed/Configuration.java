/*
 * Holds the worker factory, fixed at construction; nothing here checks it for null.
 */
package unnamed;

import androidx.work.WorkerFactory;

/** The work runtime's settings: the factory that creates the workers. */
public final class Configuration {
    public final WorkerFactory workerFactory;

    public Configuration(WorkerFactory workerFactory) {
        this.workerFactory = workerFactory;
    }
}
