package unnamed;

/** A piece of the account disc that follows the screen's lifecycle. */
public interface LifecycleComponent extends LifecycleStateObserver {
}
