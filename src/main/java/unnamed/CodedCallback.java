/*
 * Logs a warning tagged CodedCallback that names the fixed code and the object that failed;
 * onFailure is visible only inside the package.
 */
package unnamed;

import android.util.Log;

/** Reports a failure of an object under a fixed failure code. */
public final class CodedCallback {
    private final int code;

    public CodedCallback(int code) {
        this.code = code;
    }

    void onFailure(Object owner) {
        Log.w("CodedCallback", "Failure " + code + " for " + owner);
    }
}
