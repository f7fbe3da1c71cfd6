package unnamed;

/** Told of a drawing surface's GL setup and of its release. */
public interface Listener {
    /** Names the EGL extensions this listener needs. */
    void addExtensions(Callback callback);

    /** The surface's EGL state exists now; a listener with nothing to set up leaves this. */
    default void attach(AttachTarget target) {
    }

    /** The surface is released. */
    void onRelease();
}
