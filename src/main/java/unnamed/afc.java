package unnamed;

/** An observer of an {@link afe} lifecycle. */
public interface afc extends LifecycleStateObserver {
}
