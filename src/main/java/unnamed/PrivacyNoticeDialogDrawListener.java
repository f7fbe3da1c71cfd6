/*
 * Checks once, on the first draw of the privacy notice dialog's scroll view, whether the text runs
 * past the bottom. If it does, the scroll hint fades in and, in the submission or cross-device
 * roles, the positive button is disabled until ScrollStateListener2 sees the bottom reached.
 */
package unnamed;

import android.view.ViewTreeObserver;

final class PrivacyNoticeDialogDrawListener implements ViewTreeObserver.OnDrawListener {
    final PrivacyNoticeDialogFragment fragment;
    private volatile boolean handled;

    public PrivacyNoticeDialogDrawListener(PrivacyNoticeDialogFragment privacyNoticeDialogFragment) {
        this.fragment = privacyNoticeDialogFragment;
    }

    @Override
    public final void onDraw() {
        // The handled flag makes this a one-shot check: the listener stays registered but does
        // nothing on later draws.
        if (this.handled) {
            return;
        }
        this.handled = true;
        PrivacyNoticeDialogFragment privacyNoticeDialogFragment = this.fragment;
        if (privacyNoticeDialogFragment.scrollView.canScrollVertically(1)) {
            privacyNoticeDialogFragment.setScrollHintVisible(true);
            if (privacyNoticeDialogFragment.forSubmission || privacyNoticeDialogFragment.crossDeviceFeedback) {
                ((AlertDialogCompat) privacyNoticeDialogFragment.getDialog()).getPositiveButton().setEnabled(false);
            }
        }
    }
}
