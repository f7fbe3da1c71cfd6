package unnamed;

/**
 * Each get() builds a new task. activityProvider must be an ActivityProvider, or the cast
 * throws.
 */
public final class AllowDebuggingDataTaskFactory implements Provider<AllowDebuggingDataTask> {
    private final Provider2 activityProvider;

    public AllowDebuggingDataTaskFactory(Provider2 activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public final AllowDebuggingDataTask get() {
        AppContext activity = ((ActivityProvider) activityProvider).get();
        return new AllowDebuggingDataTask(activity);
    }
}
