package unnamed;

/**
 * Hosts the app's start-up: Application.onCreate starts it when the feature set that it holds
 * allows.
 */
public final class StateMachineHost {
    public final Object features;

    public StateMachineHost(ProfileFeatures features) {
        this.features = features;
    }
}
