package unnamed;

/** Watches the native engine's state; set on the {@link InkEngine}. */
public interface EngineObserver {
}
