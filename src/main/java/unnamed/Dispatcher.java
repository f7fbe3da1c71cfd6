package unnamed;

/** Provides the scheduler that runs frame work. */
public interface Dispatcher extends iow<Scheduler> {
}
