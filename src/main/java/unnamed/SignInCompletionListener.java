package unnamed;

import java.util.Optional;

/**
 * Ends a silent sign-in: the manager stores the account that the sign-in task gave, then the
 * store's task completes with that account, or fails with the error that refused it.
 */
public final class SignInCompletionListener implements ResultCallback2 {
    private final SignInManager manager;
    private final HeartBeatStore store;

    /** The kind only tells the sign-in flows apart; each ends the same way. */
    public SignInCompletionListener(SignInManager manager, HeartBeatStore store, int kind) {
        this.manager = manager;
        this.store = store;
    }

    @Override
    public void onComplete(ResultSource task) {
        // The manager handles the result first, so the account is stored before the waiting task
        // completes. An empty Optional means success.
        Optional error = manager.handleSignInResult(task);
        // The store's delegate must be a ResultSource, or the cast throws.
        ResultSource result = (ResultSource) store.delegate;
        if (error.isPresent()) {
            // The error must be an Exception, and it is passed on as it is.
            result.setException((Exception) error.get());
        } else {
            // On success the result is read again from the finished sign-in task and passed on
            // unchanged.
            result.setResult(task.getResult());
        }
    }
}
