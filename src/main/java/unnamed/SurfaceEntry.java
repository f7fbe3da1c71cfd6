/*
 * Record that ties an Android Surface, its owner and an id to an EGLSurface, state and flags that
 * can change later.
 */
package unnamed;

import android.opengl.EGLSurface;
import android.view.Surface;

public final class SurfaceEntry {
    public EGLSurface eglSurface;
    public int state;
    public int flags;
    public final int id;
    public final Surface surface;
    public final SurfaceOwner owner;

    public SurfaceEntry(int id, Surface surface, SurfaceOwner owner) {
        this.id = id;
        this.surface = surface;
        this.owner = owner;
    }
}
