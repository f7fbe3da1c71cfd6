/*
 * One class serving several unrelated roles, each chosen by the constructor used. Each constructor
 * sets only its own role's field and leaves the others null, so only that role's methods can be
 * called. For example, contains on a holder made for a future reads null keys and throws
 * NullPointerException. The renderer methods share registeredPass: register stores a pass, and
 * finish takes it, clears the field, then executes and closes it, so each stored pass runs at most
 * once.
 */
package unnamed;

import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import java.util.Collection;

/**
 * One class that the code uses in several roles, each made by its own constructor: the change
 * listener of the settings screen's privileged debugging switch, the set of preference keys
 * that the backup agent saves from one preferences file, and the holder of the screen that a
 * navigation drawer's item selections go to, the holder of the drawing engine's view, and the
 * completer of a scheduled task's future.
 */
public final class SubscriptionHolder {
    /**
     * Set only by the SettingsFragment constructor; onPreferenceChange dereferences it when a
     * switch turns on.
     */
    private final SettingsFragment settingsFragment;
    /**
     * Set only by the Collection constructor; contains dereferences it.
     */
    private final Collection<?> keys;
    /** The screen whose navigation drawer's item selections this receives, or null. */
    public BetterBugBaseActivity subscriber;
    /** The engine view that the drawing engine draws in, or null. */
    public InkEngineView view;
    /** The messaging client that is told of a new token, in the role of a token subscription. */
    public Object messaging;

    /** The receiver of the item selections of the activity's navigation drawer. */
    public SubscriptionHolder(BetterBugBaseActivity activity, Object unused) {
        this.settingsFragment = null;
        this.keys = null;
        this.subscriber = activity;
    }

    /** The holder of the engine view that the drawing engine draws in. */
    public SubscriptionHolder(InkEngineView view, Object unused) {
        this.settingsFragment = null;
        this.keys = null;
        this.view = view;
    }

    /** The change listener of the privileged debugging switch of the fragment's screen. */
    public SubscriptionHolder(SettingsFragment settingsFragment, Object unused) {
        this.settingsFragment = settingsFragment;
        this.keys = null;
    }

    /** The preference keys to back up. */
    public SubscriptionHolder(Collection<?> keys) {
        this.settingsFragment = null;
        this.keys = keys;
    }

    /** The future that a scheduled task completes, or null. */
    private AbstractFutureBase future;

    /** The completer of the future of a scheduled task. */
    public SubscriptionHolder(AbstractFutureBase future) {
        this.settingsFragment = null;
        this.keys = null;
        // Only this constructor sets future; set and setException dereference it, so they throw
        // NullPointerException on holders made any other way.
        this.future = future;
    }

    /** In the role of a drawing surface's renderer: what it draws with (an {@link EngineHolder}). */
    public Object target;

    /** The pass registered to run after the frame being drawn, or null. */
    private RenderPass registeredPass;

    /**
     * Binds the viewport's framebuffer and size for the frame about to be drawn; the engine applies
     * its own camera, so the surface's transform is not needed here.
     */
    public void prepare(Viewport viewport, float[] transformMatrix) {
        // 36160 is GL_FRAMEBUFFER.
        android.opengl.GLES20.glBindFramebuffer(36160, viewport.framebuffer);
        // Covers the whole width-by-height area from the lower-left corner, so a 1080 by 1920
        // viewport draws to every pixel of that framebuffer.
        android.opengl.GLES20.glViewport(0, 0, viewport.width, viewport.height);
    }

    /** Adds the request to the pass, which runs when the next frame is finished. */
    public void register(RequestHolder request, RenderPass pass) {
        // Only one pass is kept: a second register before finish replaces the stored pass, and the
        // earlier one is not run by finish.
        pass.add(request);
        registeredPass = pass;
    }

    /** The frame is drawn: runs and ends the registered pass, if any. */
    public void finish() {
        RenderPass pass = registeredPass;
        // Cleared before the pass runs, so a register made during execute is kept for the next
        // finish, and a second finish with nothing registered does nothing.
        registeredPass = null;
        if (pass != null) {
            pass.execute();
            // Reached only after execute returns normally.
            pass.close();
        }
    }

    public void set(Object value) {
        future.set(value);
    }

    public void setException(Exception error) {
        future.setException(error);
    }

    /**
     * Accepts a new state of the privileged debugging switch: turning it on starts privileged
     * debugging, shown by the in-progress row in place of the switch.
     */
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Acts only when a two-state switch turns on; turning it off, or any non-Boolean value, is
        // accepted without a call.
        if (preference instanceof TwoStatePreference && Boolean.TRUE.equals(newValue)) {
            settingsFragment.updatePrivilegedDebuggingPreferences(true);
        }
        // Always true, so the preference keeps every new value, including off.
        return true;
    }

    /** Whether the key is one of the keys to back up. */
    public boolean contains(String key) {
        // Exact membership test on the stored collection: with keys [a, b], key "b" gives true and
        // "c" gives false.
        return keys.contains(key);
    }
}
