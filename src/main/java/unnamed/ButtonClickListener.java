package unnamed;

import android.view.View;

/**
 * Binds one index into the fragment's parallel buttonTexts and buttonListeners arrays.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final BetterBugFullScreenDialogFragment fragment;
    public final int buttonIndex;

    public ButtonClickListener(BetterBugFullScreenDialogFragment fragment, int buttonIndex) {
        this.fragment = fragment;
        this.buttonIndex = buttonIndex;
    }

    @Override
    public final void onClick(View view) {
        (BetterBugFullScreenDialogFragment.logger.atInfo()).withLogSite("com/google/android/apps/betterbug/filebug/BetterBugFullScreenDialogFragment", "createMaterialButton", 62, "BetterBugFullScreenDialogFragment.java").log("clicking button: %s", this.fragment.buttonTexts[this.buttonIndex]);
        // The index must be valid in both arrays. The button's own listener runs before
        // the dialog is dismissed.
        this.fragment.buttonListeners[this.buttonIndex].onClick(view);
        this.fragment.dismiss();
    }
}
