/*
 * Each a() call builds a new EnableCujMetadataCollectionTask from the activity provider's
 * AppContext and the MetricsLogger returned by the data store provider.
 */
package unnamed;

/** Provide an instance of {@link EnableCujMetadataCollectionTask}. */
public final class EnableCujMetadataCollectionTaskProvider implements ior {
  private final iow activityProvider;
  private final iow dataStoreProvider;

  @Override
  public EnableCujMetadataCollectionTask a() {
    AppContext activity = ((ActivityProvider) activityProvider).a();
    // dataStoreProvider must be a DataStoreProvider; its getDataStore() result is the logger the
    // task hands to its dialog.
    MetricsLogger metricsLogger = ((DataStoreProvider) dataStoreProvider).getDataStore();
    return new EnableCujMetadataCollectionTask(activity, metricsLogger);
  }

  public EnableCujMetadataCollectionTaskProvider(
      iow activityProvider, iow dataStoreProvider) {
    this.activityProvider = activityProvider;
    this.dataStoreProvider = dataStoreProvider;
  }
}
