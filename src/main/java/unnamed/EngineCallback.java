package unnamed;

/** Receives what the native engine reports back; set on the {@link InkEngine}. */
public interface EngineCallback {
}
