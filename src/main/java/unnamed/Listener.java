package unnamed;

/** Told of a drawing surface's GL setup and of its release. */
public interface Listener {
    /** Names the EGL extensions this listener needs. */
    void addExtensions(Callback callback);

    /** The surface is released. */
    void onRelease();
}
