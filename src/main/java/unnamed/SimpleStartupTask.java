/*
 * Fixed-value BlockingStartupTask that BlockingStartupDialogFragment builds from its saved bundle
 * when the fragment is recreated. Each getter returns its constructor value and ignores any
 * context argument. The title is always 0, show() and onDismissed() do nothing, and isApplicable()
 * always returns true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

final class SimpleStartupTask implements BlockingStartupTask {
    /**
     * Already formatted text, so getMessage returns it without resolving any resources.
     */
    final String message;
    final int positiveButtonRes;
    final int negativeButtonRes;
    /**
     * May be null if the bundle held no intent, and it is returned as is.
     */
    final Intent positiveIntent;
    final boolean launchFromWorkProfile;

    public SimpleStartupTask(
            final String message,
            final int positiveButtonRes,
            final int negativeButtonRes,
            final Intent positiveIntent,
            final boolean launchFromWorkProfile) {
        this.message = message;
        this.positiveButtonRes = positiveButtonRes;
        this.negativeButtonRes = negativeButtonRes;
        this.positiveIntent = positiveIntent;
        this.launchFromWorkProfile = launchFromWorkProfile;
    }

    @Override
    public final int getNegativeButtonRes() {
        return negativeButtonRes;
    }

    @Override
    public final int getPositiveButtonRes(final Context context) {
        return positiveButtonRes;
    }

    @Override
    public final Intent getPositiveButtonIntent(Activity context) {
        return positiveIntent;
    }

    @Override
    public final String getMessage(final Context context) {
        return message;
    }

    @Override
    public final int getTitleRes() {
        return 0; // no title
    }

    @Override
    public final boolean isLaunchFromWorkProfile() {
        return launchFromWorkProfile;
    }

    @Override
    public final void show() {
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final boolean isApplicable() {
        return true;
    }
}
