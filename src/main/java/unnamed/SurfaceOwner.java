package unnamed;

/** Whatever a surface of the GL thread is drawn for; the thread keeps it with the surface's entry. */
public interface SurfaceOwner {
}
