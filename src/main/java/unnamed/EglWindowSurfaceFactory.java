package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLUtils;

/* This class creates a rendering surface which can be used as a parameter on various EGL functions */



public final class EglWindowSurfaceFactory {

    private static final geb logger = geb.k("com/google/research/ink/core/opengl/EglWindowSurfaceFactory");


    /* Color mode of the most recently created surface */
    public ColorMode colorMode;

    /**
     * Stays at system default until a surface creation updates it.
     */
    public EglWindowSurfaceFactory() {
        this.colorMode = ColorMode.COLOR_MODE_SYSTEM_DEFAULT;
    }

    /**
     * Creates an EGL Window rendering surface.
     *
     * @param display The EGL display
     * @param config The particular EGL configuration to use
     * @param nativeWindow The underlying native window used by EGL
     * @param colorMode The requested color mode, which selects the surface attributes
     * @return the created surface, or null or EGL_NO_SURFACE on failure
     */
    public final EGLSurface createWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, ColorMode colorMode) {
        EGLSurface eglSurface = null;


        // The default attributes are used unless P3 passthrough is both requested and supported.
        int[] surfaceAttribs = EglWindowSurfaceFactory.surfaceAttribs;

        // Keyed by ordinal, so the ColorMode declaration order decides each case. Every ordinal
        // other than 1 and 2 returns null with colorMode INVALID and tries no surface.
        switch (colorMode.ordinal()) {
            case 1:
                this.colorMode = ColorMode.COLOR_MODE_SYSTEM_DEFAULT;
                break;

            case 2:
                // Determines which EGL extensions are available
                String extensions = EGL14.eglQueryString(display, 12373);

                // The space-separated extension list is searched as a plain substring.
                if (extensions.contains("EGL_EXT_gl_colorspace_display_p3_passthrough")) {
                    this.colorMode = ColorMode.COLOR_MODE_DISPLAY_P3_PASSTHROUGH;
                    // Key/value pairs ending with 12344, the same terminator as the default list.
                    surfaceAttribs = new int[]{12445 , 13456, 12344};
                    break;
                } else {
                    // Unsupported P3 falls back to the default attributes instead of failing.
                    // colorMode records the mode actually used.
                    this.colorMode = ColorMode.COLOR_MODE_SYSTEM_DEFAULT;
                    gds logger = EglWindowSurfaceFactory.logger;

                    //If the requested extension is unsupported by this device
                    ((gdz) ((gdz) logger.f()).i("com/google/research/ink/core/opengl/EglWindowSurfaceFactory", "createWindowSurface", 72, "EglWindowSurfaceFactory.java")).q("Caller requested DISPLAY_P3_PASSTHROUGH but it's unsupported.");

                    //Logs which EGL extensions are available for debugging
                    ((gdz) ((gdz) logger.f()).i("com/google/research/ink/core/opengl/EglWindowSurfaceFactory", "createWindowSurface", 73, "EglWindowSurfaceFactory.java")).t("Available EGL extensions:\n%s", extensions.replace(' ', '\n'));


                    break;
                }

            default:
                geb logger = EglWindowSurfaceFactory.logger;
                ((gdz) ((gdz) logger.e()).i("com/google/research/ink/core/opengl/EglWindowSurfaceFactory", "createWindowSurface", 77, "EglWindowSurfaceFactory.java")).t("Unsupported color mode: %s", colorMode.name());
                this.colorMode = ColorMode.COLOR_MODE_INVALID;
                return null;
        }

        // Beginning of eglSurface creation logic
        try {
            // If either catch below runs, eglSurface stays null, so the final check covers null as
            // well as EGL_NO_SURFACE.
            eglSurface = EGL14.eglCreateWindowSurface(display, config, nativeWindow, surfaceAttribs, 0);
            // If the eglSurface returns EGL_NO_SURFACE
            if (eglSurface.equals(EGL14.EGL_NO_SURFACE)) {
                geb logger1 = EglWindowSurfaceFactory.logger;
                // eglGetError returns and resets the thread's last EGL error, so it is read right
                // after the failing call.
                int eglError = EGL14.eglGetError();
                // Note: This still leaves eglSurface = EGL_NO_SURFACE
                ((gdz) ((gdz) logger1.e()).i("com/google/research/ink/core/opengl/EglWindowSurfaceFactory", "createWindowSurface", 88, "EglWindowSurfaceFactory.java")).t("eglCreateWindowSurface failed with EGL error: %s", GLUtils.getEGLErrorString(eglError));
            }
        } catch (IllegalArgumentException e) {

        ErrorLogUtil.logError(logger.e(), "IllegalArgumentException in eglCreateWindowSurface", "com/google/research/ink/core/opengl/EglWindowSurfaceFactory", "createWindowSurface", 'a', "EglWindowSurfaceFactory.java", e);

        } catch (java.lang.UnsupportedOperationException e) {
            ((gdz) ((gdz) ((gdz) logger.e()).h(e)).i("com/google/research/ink/core/opengl/EglWindowSurfaceFactory", "createWindowSurface", 99, "EglWindowSurfaceFactory.java")).t("UnsupportedOperationException in eglCreateWindowSurface, nativeWindow: %s", nativeWindow);
        }

        // Any failure to create a surface marks the color mode invalid
        if (eglSurface != null && !EGL14.EGL_NO_SURFACE.equals(eglSurface)) {
            return eglSurface;
        } else {
            // The failed value is returned as it is: null after an exception, EGL_NO_SURFACE after
            // an EGL error.
            this.colorMode = ColorMode.COLOR_MODE_INVALID;
            return eglSurface;
        }
    }

    // Empty attribute list, terminated by EGL_NONE
    private static final int[] surfaceAttribs = new int[]{12344};
}
