/*
 * Each a() call builds a new UseInternalAppTask from the AppContext that activityProvider returns;
 * activityProvider must be an ActivityProvider.
 */
package unnamed;

/** Provide an instance of {@link UseInternalAppTask}. */
public final class UseInternalAppTaskProvider implements ior {
  private final iow activityProvider;

  @Override
  public UseInternalAppTask a() {
    AppContext activity = ((ActivityProvider) activityProvider).a();
    return new UseInternalAppTask(activity);
  }

  public UseInternalAppTaskProvider(iow activityProvider) {
    this.activityProvider = activityProvider;
  }
}
