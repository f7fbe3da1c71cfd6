/*
 * Checks once, on the first draw of the privacy notice activity's scroll view, whether the text
 * runs past the bottom. If so, the overlay is shown and the submit button disabled, and
 * ScrollStateListener2 in its non-zero mode enables the button again once the bottom is reached.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.view.ViewTreeObserver;

import com.google.android.apps.betterbug.filebug.PrivacyNoticeActivity;

public final class PrivacyNoticeDrawListener implements ViewTreeObserver.OnDrawListener {
    final PrivacyNoticeActivity activity;
    private volatile boolean handled;

    public PrivacyNoticeDrawListener(PrivacyNoticeActivity privacyNoticeActivity) {
        this.activity = privacyNoticeActivity;
    }

    @Override
    public final void onDraw() {
        if (this.handled) {
            return;
        }
        this.handled = true;
        PrivacyNoticeActivity privacyNoticeActivity = this.activity;
        if (privacyNoticeActivity.scrollView.canScrollVertically(1)) {
            privacyNoticeActivity.setOverlayVisible(true);
            // Disabled only here and only on that first draw, so a notice whose text fits never
            // has its submit button disabled.
            privacyNoticeActivity.findViewById(R.id.submit_report_button).setEnabled(false);
        }
    }
}
