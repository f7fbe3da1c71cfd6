/*
 * Builds sign-in pending intents for one context: the session id is copied from the config once,
 * and doRead turns a kind-1 operation's request into an intent for SignInActivity wrapped in a
 * result source.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.signin.internal.SignInActivity;

/**
 * The sign-in client of one context: its requests carry the session id of its options, so the
 * sign-in screens that it starts belong to one session.
 */
public final class ContextHelper {
    final Context context;
    public final String sessionId;

    public ContextHelper(Context context, HelperConfig config) {
        this.context = context;
        this.sessionId = config.sessionId;
    }

    /**
     * Runs a sign-in operation (kind 1): completes with the pending intent that opens the sign-in
     * screen of the operation's request.
     */
    public ResultSource doRead(RemoteOperation operation) {
        // Any other kind fails before an intent is built.
        if (operation.kind != 1) {
            throw new IllegalArgumentException("Unknown operation kind " + operation.kind);
        }
        Intent intent = new Intent(context, SignInActivity.class);
        // The request must be a GetSignInIntentRequest or the cast throws ClassCastException; this
        // helper's sessionId field is not read here.
        intent.putExtra("sessionId", ((GetSignInIntentRequest) operation.request).c);
        // Request code 0 is reused on every call, so FLAG_UPDATE_CURRENT replaces the extras of a
        // matching earlier pending intent; FLAG_IMMUTABLE stops receivers from changing it.
        return ResultSource.forResult(PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
