/*
 * Builds a new EnableBluetoothHciSnoopLogTask on each a() call. It pairs the AppContext from the
 * activity provider with the DeveloperOptionsUtil that the config provider yields when read as an
 * AccountSupplier.
 */
package unnamed;

/** Provide an instance of {@link EnableBluetoothHciSnoopLogTask}. */
public final class ActivityAndConfigTaskFactory implements ior {
  private final iow activityProvider;
  private final iow configProvider;

  @Override
  public EnableBluetoothHciSnoopLogTask a() {
    AppContext activity = ((ActivityProvider) activityProvider).a();
    // configProvider must be an AccountSupplier; any other type throws a ClassCastException here.
    DeveloperOptionsUtil developerOptions = ((AccountSupplier) configProvider).a();
    return new EnableBluetoothHciSnoopLogTask(activity, developerOptions);
  }

  public ActivityAndConfigTaskFactory(iow activityProvider, iow configProvider) {
    this.activityProvider = activityProvider;
    this.configProvider = configProvider;
  }
}
