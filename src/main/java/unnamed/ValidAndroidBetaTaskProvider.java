/*
 * Each a() call builds a new ValidAndroidBetaTask from the AppContext that activityProvider
 * returns; activityProvider must be an ActivityProvider.
 */
package unnamed;

/** Provide an instance of {@link ValidAndroidBetaTask}. */
public final class ValidAndroidBetaTaskProvider implements ior {
  private final iow activityProvider;

  @Override
  public ValidAndroidBetaTask a() {
    AppContext activity = ((ActivityProvider) activityProvider).a();
    return new ValidAndroidBetaTask(activity);
  }

  public ValidAndroidBetaTaskProvider(iow activityProvider) {
    this.activityProvider = activityProvider;
  }
}
