/*
 * Tracks whether a privacy notice's scroll view can still scroll down, for either the dialog
 * fragment or the activity as chosen by mode. onShow seeds lastScrollable. Each scroll event then
 * recomputes it and acts only on a change, toggling the hint or overlay and enabling the positive
 * or submit button again once the bottom is reached. It works together with the first-draw
 * listeners, which disable those buttons when the text overflows.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.apps.betterbug.filebug.PrivacyNoticeActivity;

public final class ScrollStateListener2 implements View.OnScrollChangeListener, DialogInterface.OnShowListener {
    // 0: owner is a PrivacyNoticeDialogFragment; otherwise: owner is a PrivacyNoticeActivity.
    private final int mode;
    final Object owner;
    /**
     * Starts false and is reseeded by onShow; only a change from this value updates the UI, so
     * repeated scroll events in the same state do nothing.
     */
    private boolean lastScrollable;

    public ScrollStateListener2(Object obj, int mode) {
        this.mode = mode;
        this.owner = obj;
        this.lastScrollable = false;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        if (this.mode != 0) {
            PrivacyNoticeActivity privacyNoticeActivity = (PrivacyNoticeActivity) this.owner;
            boolean canScrollVertically = privacyNoticeActivity.scrollView.canScrollVertically(1);
            // Example: overflowing text gives true at show; scrolling to the bottom flips it to
            // false, hiding the overlay and enabling submit. Scrolling back up shows the overlay
            // again but leaves the button enabled.
            if (this.lastScrollable != canScrollVertically) {
                this.lastScrollable = canScrollVertically;
                privacyNoticeActivity.setOverlayVisible(canScrollVertically);
                if (!this.lastScrollable) {
                    privacyNoticeActivity.findViewById(R.id.submit_report_button).setEnabled(true);
                }
            }
            return;
        }
        PrivacyNoticeDialogFragment privacyNoticeDialogFragment = (PrivacyNoticeDialogFragment) this.owner;
        boolean canScrollVertically = privacyNoticeDialogFragment.scrollView.canScrollVertically(1);
        if (this.lastScrollable != canScrollVertically) {
            this.lastScrollable = canScrollVertically;
            privacyNoticeDialogFragment.setScrollHintVisible(canScrollVertically);
            // The dialog button is enabled again only in the forwarding roles, the same roles in
            // which the draw listener disabled it.
            if (!this.lastScrollable && (privacyNoticeDialogFragment.forSubmission || privacyNoticeDialogFragment.crossDeviceFeedback)) {
                ((AlertDialogCompat) privacyNoticeDialogFragment.getDialog()).getPositiveButton().setEnabled(true);
            }
        }
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        if (this.mode != 0) {
            this.lastScrollable = ((PrivacyNoticeActivity) this.owner).scrollView.canScrollVertically(1);
            return;
        }
        this.lastScrollable = ((PrivacyNoticeDialogFragment) this.owner).scrollView.canScrollVertically(1);
    }
}
