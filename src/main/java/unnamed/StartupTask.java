package unnamed;

/** The app's start-up task; Application.onCreate creates it when start-up is enabled. */
public final class StartupTask {
}
