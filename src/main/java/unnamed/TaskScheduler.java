package unnamed;

/** The app's task scheduler, which the component hands to the services that schedule tests. */
public final class TaskScheduler {
}
