package androidx.opengl;

import android.opengl.EGL14;
import android.opengl.EGL15;
import android.opengl.EGLDisplay;
import android.opengl.EGLSync;

/**
 * Stand-in for the OpenGL library's EGLBindings: EGL calls by native handle, made through the
 * platform's EGL15 bindings.
 */
public final class EGLBindings {
    public static final Companion Companion = new Companion();

    private EGLBindings() {}

    /** The calls, as the library's companion object holds them. */
    public static final class Companion {
        private Companion() {}

        /**
         * Creates a sync object of the type on the display with the given native handle; returns
         * its native handle, or 0 where none was created.
         */
        public long nCreateSyncKHR(long displayHandle, int type, int[] attributes) {
            EGLDisplay display = EGL14.eglGetCurrentDisplay();
            if (display == null || display.getNativeHandle() != displayHandle) {
                display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            }
            // Only the current or the default display is looked up from the handle, so any other
            // display gives 0 here; the library passes the handle straight to native
            // eglCreateSyncKHR.
            if (display == null || display.getNativeHandle() != displayHandle) {
                return 0L;
            }
            long[] attributeList = new long[attributes == null ? 1 : attributes.length];
            if (attributes == null) {
                attributeList[0] = EGL14.EGL_NONE;
            } else {
                for (int i = 0; i < attributes.length; i++) {
                    attributeList[i] = attributes[i];
                }
            }
            EGLSync sync = EGL15.eglCreateSync(display, type, attributeList, 0);
            return sync == null ? 0L : sync.getNativeHandle();
        }
    }
}
