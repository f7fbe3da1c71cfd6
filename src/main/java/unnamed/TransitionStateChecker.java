/*
 * Decides whether a fragment transition may proceed, from the state of the fragment's view.
 */
package unnamed;

import android.view.View;

public class TransitionStateChecker {
    public final FragmentTransitionBase transition;

    public TransitionStateChecker(FragmentTransitionBase transition) {
        this.transition = transition;
    }

    public final boolean isTransitionAllowed() {
        FragmentTransitionBase transition = this.transition;

        int visibility = 0;
        View view = transition.fragment.getView();
        if (view != null) {
            visibility = FragmentTransitionBase.stateOf(view);
        }
        int i = transition.state;

        // Allowed when the states match or neither is 2: view 1 with state 0 passes, view 1 with
        // state 2 fails, and a null view counts as 0.
        return visibility != i ? (visibility == 2 || i == 2) ? false : true : true;
    }
}
