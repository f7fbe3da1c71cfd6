/*
 * A thin wrapper over android.util.Log that fixes the tag at construction, so callers pass only
 * the message and, for errors, the throwable.
 */
package unnamed;

import android.util.Log;

/**
 * The debug log of the sign-in steps, under one tag.
 */
public class SignInLog {

    private final String tag;

    public SignInLog(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    /** Logs a failure with its exception. */
    public void e(String message, Throwable failure) {
        Log.e(tag, message, failure);
    }
}
