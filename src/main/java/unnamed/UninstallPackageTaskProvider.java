/*
 * Each a() call builds a new UninstallPackageTask from the AppContext that activityProvider
 * returns; activityProvider must be an ActivityProvider.
 */
package unnamed;

/** Provide an instance of {@link UninstallPackageTask}. */
public final class UninstallPackageTaskProvider implements ior {
  private final iow activityProvider;

  @Override
  public UninstallPackageTask a() {
    AppContext activity = ((ActivityProvider) activityProvider).a();
    return new UninstallPackageTask(activity);
  }

  public UninstallPackageTaskProvider(iow activityProvider) {
    this.activityProvider = activityProvider;
  }
}
