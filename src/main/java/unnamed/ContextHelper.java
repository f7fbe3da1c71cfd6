package unnamed;

import android.content.Context;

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
}
