/*
 * Collects one instance of each of seven startup tasks by calling a() on seven injected providers,
 * then passes them to fze.v in a fixed order. The fields pair with tasks as follows:
 * validBetaProvider gives the MinimumVersionTask, uninstallProvider the ValidAndroidBetaTask, and
 * activityProvider the UninstallPackageTask. activityProviderPlaceholder gives the bluetooth snoop
 * log task, metricsProvider the CUJ task and extraTaskProvider the debugging data task.
 */
package unnamed;

public final class StartupTasksListProvider implements ior {
  private final iow useInternalAppProvider;
  private final iow validBetaProvider;
  private final iow uninstallProvider;
  private final iow activityProvider;
  private final iow activityProviderPlaceholder;
  private final iow metricsProvider;
  private final iow extraTaskProvider;

  @Override
  public fze a() {
    UseInternalAppTask useInternalAppTask =
        ((UseInternalAppTaskProvider) useInternalAppProvider).a();
    MinimumVersionTask minimumVersionTask =
        (MinimumVersionTask) validBetaProvider.a();
    ValidAndroidBetaTask validAndroidBetaTask =
        ((ValidAndroidBetaTaskProvider) uninstallProvider).a();
    UninstallPackageTask uninstallPackageTask =
        ((UninstallPackageTaskProvider) activityProvider).a();
    EnableBluetoothHciSnoopLogTask enableBluetoothHciSnoopLogTask =
        ((ActivityAndConfigTaskFactory) activityProviderPlaceholder).a();
    EnableCujMetadataCollectionTask enableCujMetadataCollectionTask =
        ((EnableCujMetadataCollectionTaskProvider) metricsProvider).a();
    AllowDebuggingDataTask allowDebuggingDataTask =
        ((AllowDebuggingDataTaskFactory) extraTaskProvider).a();
    // The tasks go to fze.v in this argument order, not the field order: internal app, beta build,
    // uninstall, minimum version, bluetooth snoop log, CUJ metadata, then debugging data.
    return fze.v(
        useInternalAppTask,
        validAndroidBetaTask,
        uninstallPackageTask,
        minimumVersionTask,
        enableBluetoothHciSnoopLogTask,
        enableCujMetadataCollectionTask,
        allowDebuggingDataTask);
  }

  public StartupTasksListProvider(
      iow useInternalAppProvider,
      iow validBetaProvider,
      iow uninstallProvider,
      iow activityProvider,
      iow activityProviderPlaceholder,
      iow metricsProvider,
      iow extraTaskProvider) {
    this.useInternalAppProvider = useInternalAppProvider;
    this.validBetaProvider = validBetaProvider;
    this.uninstallProvider = uninstallProvider;
    this.activityProvider = activityProvider;
    this.activityProviderPlaceholder = activityProviderPlaceholder;
    this.metricsProvider = metricsProvider;
    this.extraTaskProvider = extraTaskProvider;
  }
}
