/*
 * Treats the input as a ready Intent, launches it for a result, and wraps the returned code and
 * data in an nm.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the given intent for a result and hands back its result code and data as an {@link nm}.
 */
public class StartActivityContract {
    /** The intent that starts the activity for the input. */
    public Intent createIntent(Context context, Object input) {
        // The input must be an Intent, or this cast throws ClassCastException.
        return (Intent) input;
    }

    /** What the callback receives for the activity's result. */
    public Object parseResult(int resultCode, Intent data) {
        return new nm(resultCode, data);
    }

    /** Starts what the input asks for; the result comes back under the request code. */
    void launch(Activity activity, Object input, int requestCode) {
        // The activity's onActivityResult gets the answer, which parseResult then turns into an
        // nm.
        activity.startActivityForResult(createIntent(activity, input), requestCode);
    }
}
