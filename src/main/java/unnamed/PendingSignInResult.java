/*
 * Holds at most one SignInResult and the callbacks waiting for it, both guarded by the instance
 * lock; a null result means the result has not arrived.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A sign-in result that may not be there yet: callbacks added before it arrives run when it
 * does, those added after run at once.
 */
public class PendingSignInResult {

    private final List<Consumer<SignInResult>> callbacks = new ArrayList<>();
    private SignInResult result;

    /** The result of a silent sign-in, which the call sets when it ends. */
    public PendingSignInResult(SilentSignInCall call) {
        // Registers itself on the call, so the call can later pass its result to set.
        call.pending = this;
    }

    /** A result that is already there. */
    public PendingSignInResult(SignInResult result) {
        this.result = result;
    }

    /** Runs the callback with the result once it is there. */
    public void addCallback(Consumer<SignInResult> callback) {
        SignInResult ready;
        synchronized (this) {
            ready = result;
            // A null result, even one passed to set, keeps callbacks queued rather than run.
            if (ready == null) {
                callbacks.add(callback);
                return;
            }
        }
        // Runs outside the lock, on the thread that called addCallback.
        callback.accept(ready);
    }

    void set(SignInResult signInResult) {
        List<Consumer<SignInResult>> waiting;
        synchronized (this) {
            result = signInResult;
            // The waiting callbacks are copied and cleared under the lock, then run outside it on
            // the setting thread, so a slow callback does not block other threads. A second set
            // replaces the result but does not run earlier callbacks again.
            waiting = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (Consumer<SignInResult> callback : waiting) {
            callback.accept(signInResult);
        }
    }
}
