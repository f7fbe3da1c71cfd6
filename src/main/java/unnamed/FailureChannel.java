/*
 * Each instance makes its Handler on the main looper, so onFailure always runs on the main thread,
 * and later, even when post is called from that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Hands a failure's callback, with the object that failed, to the main thread. */
public final class FailureChannel {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Object owner, CodedCallback callback) {
        handler.post(() -> callback.onFailure(owner));
    }
}
