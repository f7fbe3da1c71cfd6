/*
 * Tracks sign-in state for the UI, runs a silent sign-in that picks the default account, and turns
 * sign-in failures into logged events. startSilentSignIn records a LOADING result in authState
 * before it asks for an account, so overlapping attempts stop early. onSignInError logs exactly
 * one LogEventCode for each exception. authManager and signInController are public fields assigned
 * from outside, and they must be set before either method runs.
 */
package unnamed;

import android.app.Application;

public final class AuthViewModel extends ViewModelBase {

    public static final geb LOG = geb.k("com/google/android/apps/betterbug/base/AuthViewModel");

    /**
     * Holds the LoadResult of the silent sign-in, which startSilentSignIn checks and sets.
     */
    final aft authState;
    public final aft signInState;
    public MetricsLogger signInController;
    public SignInManager authManager;

    public AuthViewModel(Application application) {
        super(application);
        this.authState = new aft();
        this.signInState = new aft();
    }

    public final void onSignInError(Exception e) {
        // Only codes 8 and 4 get their own events; every other StatusException code is logged as a generic API
        // error.
        if (e instanceof StatusException) {
            int apiExceptionCode = ((StatusException) e).getStatusCode();
            switch (apiExceptionCode) {
                case 8:
                    this.signInController.logEvent(LogEventCode.SIGN_IN_FAILURE_INTERNAL_ERROR);
                    break;
                case 4:
                    this.signInController.logEvent(LogEventCode.SIGN_IN_FAILURE_REQUIRED_SIGN_IN);
                    break;
                default:
                    this.signInController.logEvent(LogEventCode.SIGN_IN_FAILURE_OTHER_API_ERROR);
                    break;
            }
        } else if (e instanceof IllegalAccessException) {
            // For a non-corp account the exception is also written to LOG with itself as the
            // cause, while the other branches only record an event.
            ErrorLogUtil.logWithCause(LOG.e(), "use non corp account: ", "com/google/android/apps/betterbug/base/AuthViewModel", "logAuthError", '\u00b1', "AuthViewModel.java", e);
            this.signInController.logEvent(LogEventCode.SIGN_IN_FAILURE_NON_CORP_ACCOUNT);
        } else {
            this.signInController.logEvent(LogEventCode.SIGN_IN_FAILURE_UNKNOWN);
        }
    }

    /**
     * A null result counts as not loading, so the first silent sign-in, made before authState
     * holds anything, goes ahead.
     */
    public final boolean isLoading(LoadResult loadResult) {
        return loadResult != null && loadResult.state == LoadableState.LOADING;
    }

    public final void startSilentSignIn(FailureListener failureListener) {
        if (this.authManager.isSignedIn()) {
            return;
        }
        aft deferredTask = this.authState;
        LoadResult loadResult = (LoadResult) deferredTask.d();
        if (isLoading(loadResult)) {
            gdz logRecord = (gdz) LOG.d();
            String className = "com/google/android/apps/betterbug/base/AuthViewModel";
            gdz logRecordI = logRecord.i(className, "startSilentSignIn", 149, "AuthViewModel.java");
            String message = "stopped silent sign in flow when BB is already trying to sign in";
            logRecordI.q(message);
            return;
        }
        // LOADING is stored before pickDefaultAccount is called, so a second call that arrives
        // while the pick is pending fails the isLoading check above and returns.
        LoadableState loadableState = LoadableState.LOADING;
        LoadResult loadResult2 = new LoadResult(loadableState, null, null);
        deferredTask.l(loadResult2);
        ResultSource resultSourcePickDefaultAccount = this.authManager.pickDefaultAccount();
        // The pick's result reaches authState through TaskResultForwarder, and its failures reach
        // both the FailureCallback bound to this view model and the caller's listener.
        resultSourcePickDefaultAccount.r(new TaskResultForwarder(deferredTask));
        resultSourcePickDefaultAccount.s(new FailureCallback(this, 1));
        resultSourcePickDefaultAccount.s(failureListener);
    }
}
