package unnamed;

/** The GL resources (surface and buffers) that a drawing surface renders into. */
public abstract class FrameResources {
    /** The EGL surface drawn into, or null before it is made. */
    public android.opengl.EGLSurface surface;

    /** Frees them. */
    public abstract void close();
}
