/*
 * A click listener parameterized by a kind number: kind 1 forwards to onBackPressed, and any other
 * kind makes the click do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** A click on one of an activity's buttons; kind 1 is the back button, which acts as Back does. */
public final class ActivityClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int kind;

    public ActivityClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            activity.onBackPressed();
        }
    }
}
