package unnamed;

/** Holds the startup tasks shown before the user uses the app. */
public final class StartupTasksManager {

  public static final geb LOGGER =
      geb.k("com/google/android/apps/betterbug/startup/StartupTasksManager");

  /**
   * Holds the list exactly as given, with no filtering or copying here.
   */
  public final fze tasks;

  public StartupTasksManager(fze tasks) {
    this.tasks = tasks;
  }
}
