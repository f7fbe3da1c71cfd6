/*
 * Picks an EGL framebuffer config for the engine's surface. apply first counts the configs that
 * match a shared attribute list through the older EGL10 interface on the default display. It then
 * fetches that many through EGL14 and tries them in order of preference by alpha size and sample
 * count, using EglConfigChooser2.chooseConfig, and returns the first match. Whether the view is
 * opaque comes from the engine params, and a constructor flag can drop the multisampled tries.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

public final class EglConfigChooser implements Consumer3 {
    /**
     * Read on every apply call, so its opaque setting decides which configs are tried at all.
     */
    public final EngineParams params;
    public final boolean disableMsaa;

    public EglConfigChooser(EngineParams engineParams, boolean disableMsaa) {
        this.params = engineParams;
        this.disableMsaa = disableMsaa;
    }

    @Override
    public final Object apply(Object obj) {
        Callback callback = (Callback) obj;
        LoggerFactory engineLogger = InkEngineView.LOGGER;
        EGLDisplay display = EGL14.eglGetDisplay(0);
        boolean isOpaque = params.isOpaque();
        geb chooserLogger = EglConfigChooser2.logger;
        int[] counts = new int[1];
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        javax.microedition.khronos.egl.EGLDisplay defaultDisplay = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl10.eglInitialize(defaultDisplay, new int[2]);
        // Passing a null config array asks EGL only for the number of matching configs, which is
        // written into counts[0].
        egl10.eglChooseConfig(defaultDisplay, EglConfigChooser2.defaultConfigAttribs, null, 0, counts);
        int numberOfConfigs = counts[0];
        // Zero matches means none of the later tries could succeed, so it fails here rather than
        // handing chooseConfig an empty array.
        if (numberOfConfigs <= 0) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }
        boolean noMultisampling = disableMsaa;
        EGLConfig[] configs = new EGLConfig[numberOfConfigs];
        // Fills configs from the EGL14 display using the same attribute list; the array was sized
        // by the EGL10 count above.
        EGL14.eglChooseConfig(display, EglConfigChooser2.defaultConfigAttribs, 0, configs, 0, numberOfConfigs, counts, 0);
        // Going by the log text, the third argument is alpha size and the fourth is MSAA samples.
        // When opaque the order is (0,4), (0,0), (8,4), (8,0); when not opaque, only the last two.
        // disableMsaa skips the 4-sample tries.
        if (isOpaque) {
            if (!noMultisampling) {
                EGLConfig chooseConfig = EglConfigChooser2.chooseConfig(display, configs, 0, 4);
                if (chooseConfig != null) {
                    ((gdz) ((gdz) EglConfigChooser2.logger.d()).i("com/google/research/ink/core/opengl/EglConfigChooser", "chooseConfig", 72, "EglConfigChooser.java")).q("Chose an EGLConfig with MSAA and without an alpha channel.");
                    return chooseConfig;
                }
            }
            EGLConfig chooseConfig = EglConfigChooser2.chooseConfig(display, configs, 0, 0);
            if (chooseConfig != null) {
                ((gdz) ((gdz) EglConfigChooser2.logger.d()).i("com/google/research/ink/core/opengl/EglConfigChooser", "chooseConfig", 80, "EglConfigChooser.java")).q("Chose an EGLConfig without an alpha channel, though also without MSAA.");
                return chooseConfig;
            }
        }
        if (!noMultisampling) {
            EGLConfig chooseConfig = EglConfigChooser2.chooseConfig(display, configs, 8, 4);
            if (chooseConfig != null) {
                ((gdz) ((gdz) EglConfigChooser2.logger.d()).i("com/google/research/ink/core/opengl/EglConfigChooser", "chooseConfig", 92, "EglConfigChooser.java")).q("Chose an EGLConfig with an alpha channel and MSAA.");
                return chooseConfig;
            }
        }
        // Last try for any view. If even an 8-bit alpha config without multisampling is missing,
        // there is no config to return and apply throws.
        EGLConfig chooseConfig = EglConfigChooser2.chooseConfig(display, configs, 8, 0);
        if (chooseConfig == null) {
            throw new IllegalArgumentException("no transparent context found");
        }
        ((gdz) ((gdz) EglConfigChooser2.logger.d()).i("com/google/research/ink/core/opengl/EglConfigChooser", "chooseConfig", 100, "EglConfigChooser.java")).q("Chose an EGLConfig with an alpha channel, but without MSAA.");
        return chooseConfig;
    }
}
