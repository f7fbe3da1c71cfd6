/*
 * A HandlerThread that also owns the state for GL work: a listener set, a map of surface entries
 * by integer id, and EGL state made lazily. releaseSurface goes through obtainCallback, so
 * releasing a surface can create the EGL state if none exists yet.
 */
package unnamed;

import android.opengl.EGL14;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The thread that GL work runs on, with the surfaces it draws into (by id), the set of listeners
 * told when it is released, and its EGL state, made on first use.
 */
public final class SetHolder extends HandlerThread {
    public final HashSet<Object> set = new HashSet<>();
    public final HashMap<Integer, SurfaceEntry> surfaces = new HashMap<>();
    public AttachTarget callback;

    public SetHolder(String name) {
        super(name);
    }

    /** The EGL state, made on the default display the first time. */
    public AttachTarget obtainCallback() {
        // The EGL state is created once, on the first call, and kept in the public field after
        // that.
        if (callback == null) {
            callback = new AttachTarget(new EglHelper(EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)));
        }
        return callback;
    }

    /** Destroys the EGL surface of the entry, if it has one. */
    public void releaseSurface(SurfaceEntry entry) {
        // Both null and EGL_NO_SURFACE mean there is no surface, so a second call on the same
        // entry does nothing.
        if (entry.eglSurface != null && entry.eglSurface != EGL14.EGL_NO_SURFACE) {
            obtainCallback().eglHelper.destroySurface(entry.eglSurface);
            // Setting the field to EGL_NO_SURFACE marks the entry as released, so its surface is
            // never destroyed twice.
            entry.eglSurface = EGL14.EGL_NO_SURFACE;
        }
    }
}
