/*
 * Wraps EGL14 calls that are all bound to one display, given at construction. The results of the
 * EGL calls are dropped, so callers are never told of a failure.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/** EGL calls on one display. */
public final class EglHelper {
    private final EGLDisplay display;

    public EglHelper(EGLDisplay display) {
        this.display = display;
    }

    public void destroyContext(EGLContext context) {
        EGL14.eglDestroyContext(display, context);
    }

    public void destroySurface(EGLSurface surface) {
        EGL14.eglDestroySurface(display, surface);
    }

    /** Makes the context and surfaces current on this thread (the "no" values detach them). */
    public void makeCurrent(EGLContext context, EGLSurface draw, EGLSurface read) {
        // EGL14 takes draw, read, then context, which differs from the argument order of this
        // method.
        EGL14.eglMakeCurrent(display, draw, read, context);
    }
}
