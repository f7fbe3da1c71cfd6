/*
 * Tracks a request's URLs and an int state that moves only through transitionState. That method
 * changes the state under the object's lock and then runs the next step. A callback failure forces
 * the state to -1, and Completion is a one-shot signal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The state of one network request: its URLs, redirects and a step counter. */
public final class UrlRequestState {
    public String currentUrl;
    public String pendingRedirectUrl;
    public final List<String> urlChain = new ArrayList<>();
    public final Completion completion = new Completion();
    private int state;

    /** Moves from state {@code from} to {@code to} and then runs {@code next}; does nothing in any other state. */
    public void transitionState(int from, int to, Runnable next) {
        synchronized (this) {
            // For example, in state 0 transitionState(0, 1, r) runs r once; a repeat call finds 1
            // and returns without running r.
            if (this.state != from) {
                return;
            }
            this.state = to;
        }
        // Runs after the lock is released, so the step does not block other threads' transitions.
        next.run();
    }

    /** Called when a callback threw: the request is failed with that exception. */
    public void onCallbackException(String method, Exception e) {
        synchronized (this) {
            // After this, only a transition whose from is -1 can move the state.
            this.state = -1;
        }
        android.util.Log.e("UrlRequestState", "Exception in " + method, e);
    }

    /** Lets a waiter know the request has ended. */
    public static final class Completion {
        private final CountDownLatch latch = new CountDownLatch(1);

        /**
         * The latch starts at one, so the first call counts it to zero and later calls change
         * nothing.
         */
        public void signal() {
            this.latch.countDown();
        }
    }
}
