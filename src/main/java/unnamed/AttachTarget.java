/*
 * A mutable holder: context and surface start as EGL14's no-context and no-surface values, while
 * eglConfig and renderState stay null until assigned.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;

/**
 * The EGL objects of a GL thread (its context, current surface and config, and what it draws),
 * which the thread's listeners are attached to.
 */
public final class AttachTarget {
    public final EglHelper eglHelper;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public EGLConfig eglConfig;
    public RenderState renderState;

    public AttachTarget(EglHelper eglHelper) {
        this.eglHelper = eglHelper;
    }
}
