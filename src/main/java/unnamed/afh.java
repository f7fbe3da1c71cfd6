package unnamed;

/** An observer of the states that an {@link afe} lifecycle moves through. */
public interface afh extends LifecycleStateObserver {
}
