/*
 * An immutable wrapper around one EGL context, set at construction.
 */
package unnamed;

import android.opengl.EGLContext;

/** Holds the EGL context that a renderer made current on its thread. */
public final class EglContextHolder {
    public final EGLContext context;

    public EglContextHolder(EGLContext context) {
        this.context = context;
    }
}
