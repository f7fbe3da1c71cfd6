package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

/* This class selects an EGL config with 8-bit RGB channels and the requested alpha size and sample count */


public final class EglConfigChooser2 {

    public static final geb logger = geb.k("com/google/research/ink/core/opengl/EglConfigChooser");

    /**
     * Returns the first config in array order that matches all five values exactly, or null.
     * stencilSize is compared with the attribute marked as alpha size.
     */
    public static final EGLConfig chooseConfig(EGLDisplay display, EGLConfig[] configs, int stencilSize, int sampleCount) {
        for (int idx = 0; idx < configs.length; ++idx) {
            EGLConfig config = configs[idx];


            // Ensures that the EGL Config has red, green, and blue channels of size 8, an alpha channel of size stencilSize and sampleCount samples
            if (getConfigAttrib(display, config, 12324) == 8  // Red Channel Size
                    && getConfigAttrib(display, config, 12323) == 8 // Green Channel Size
                    && getConfigAttrib(display, config, 12322) == 8 // Blue Channel Size
                    && getConfigAttrib(display, config, 12321) == stencilSize // Alpha Channel Size

                    // Samples per pixel
                    && getConfigAttrib(display, config, 12337) == sampleCount) {
                return config;
            }
        }

        return null;
    }

    /**
     * A failed query reads as 0, so a requested value of 0, such as sampleCount 0, also matches
     * configs whose query failed.
     */
    private static final int getConfigAttrib(EGLDisplay display, EGLConfig config, int value) {
        int[] attributeValue = new int[1];

        // If the request for a config attribute was successfully gained, returns the value obtained
        if (EGL14.eglGetConfigAttrib(display, config, value, attributeValue, 0)) {
            return attributeValue[0];
        } else {
            return 0;
        }
    }


    // Default attributes: 8-bit RGB channels and renderable type 4
    public static final int[] defaultConfigAttribs = new int[]{12324, 8, 12323, 8, 12322, 8, 12352, 4, 12344};
}
