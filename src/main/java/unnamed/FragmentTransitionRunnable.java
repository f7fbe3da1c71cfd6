/*
 * Drives one fragment through a view transition step, acting when it starts and when it completes.
 * onStart prepares the view according to lifecycleImpact: value 2 readies an entering view by
 * saving its focus, attaching it to its container and keeping it hidden while its alpha is
 * restored, and value 3 clears focus on a leaving view. complete clears the fragment's
 * transitioning flag and then asks the shared FragmentTransition to move the fragment to its
 * expected state.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

final class FragmentTransitionRunnable extends FragmentTransitionBase {
    private final FragmentTransition transitionState;

    public FragmentTransitionRunnable(int i, int i2, FragmentTransition transition) {
        // requireNonNull makes construction fail at once when the transition carries no fragment,
        // so the later casts of transition.fragment can assume it is there.
        super(i, i2, (FragmentBase) Objects.requireNonNull(transition.fragment));
        this.transitionState = transition;
    }

    @Override
    public final void complete() {
        super.complete();
        // Cleared before moveToExpectedState, so the state move runs with the flag already off.
        this.fragment.transitioning = false;
        this.transitionState.moveToExpectedState();
    }

    @Override
    public final void onStart() {
        // Keeps the preparation from running twice when onStart is called again.
        if (this.started) {
            return;
        }
        super.onStart();
        int i = this.lifecycleImpact;
        if (i == 2) {
            FragmentTransition fragmentTransition = this.transitionState;
            FragmentBase fragmentBase = (FragmentBase) fragmentTransition.fragment;
            fragmentBase.getClass();
            // The focused child is stored on the fragment before the view may be re-added to its
            // container.
            View focusedView = fragmentBase.getView().findFocus();
            if (focusedView != null) {
                fragmentBase.setFocusedView(focusedView);
                if (FragmentManager.isLoggable(2)) {
                    focusedView.toString();
                    fragmentBase.toString();
                }
            }
            View view = this.fragment.requireView();
            // A view with no parent is attached now and given alpha 0, so it is transparent the
            // moment it enters the hierarchy.
            if (view.getParent() == null) {
                if (FragmentManager.isLoggable(2)) {
                    fragmentBase.toString();
                    view.toString();
                }
                fragmentTransition.addViewToContainer();
                view.setAlpha(0.0f);
            }
            // A transparent view that is still VISIBLE (visibility 0) is switched to INVISIBLE, so
            // restoring its alpha below does not make it show.
            if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
                if (FragmentManager.isLoggable(2)) {
                    view.toString();
                }
                view.setVisibility(View.INVISIBLE);
            }
            // Example: a fresh view set to alpha 0 above gets back the fragment's stored alpha
            // here but stays INVISIBLE.
            view.setAlpha(fragmentBase.getPostOnViewCreatedAlpha());
            if (FragmentManager.isLoggable(2)) {
                fragmentBase.getPostOnViewCreatedAlpha();
                return;
            }
            return;
        }
        if (i == 3) {
            FragmentBase fragmentBase2 = (FragmentBase) this.transitionState.fragment;
            fragmentBase2.getClass();
            View removedView = fragmentBase2.requireView();
            if (FragmentManager.isLoggable(2)) {
                Objects.toString(removedView.findFocus());
                removedView.toString();
                fragmentBase2.toString();
            }
            // Drops focus from the leaving view before it goes away.
            removedView.clearFocus();
        }
    }
}
