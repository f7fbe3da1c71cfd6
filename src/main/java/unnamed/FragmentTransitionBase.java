/*
 * Tracks one pending view change for a fragment: state and lifecycleImpact say where it ends, and
 * update folds later changes of the same fragment into them. onStart marks the change as started.
 * complete, also reached through cancel, clears started and runs each listener registered so far
 * exactly once. stateOf maps a view's current visibility and alpha to the same state numbers.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One change of a fragment's view in its container: the state the view ends in (1 removed,
 * 2 visible, 3 gone, 4 invisible) and how the fragment's lifecycle is affected (1 none, 2 being
 * added, 3 being removed). It is running from {@link #onStart} until {@link #complete}.
 */
public class FragmentTransitionBase {
    public int state;
    public int lifecycleImpact;
    public final FragmentBase fragment;
    public boolean started;
    /** Set by {@link #cancel}. */
    public boolean isCanceled;
    /** Whether the state is still to be applied to the view in its container. */
    public boolean awaitingContainerChanges = true;
    /** The animations and transitions that run this change; it completes when they end. */
    public final List<Effect> effects = new ArrayList<>();
    /**
     * A listener added after complete stays in the list until the next complete.
     */
    private final List<Runnable> completionListeners = new ArrayList<>();

    public FragmentTransitionBase(int state, int lifecycleImpact, FragmentBase fragment) {
        this.state = state;
        this.lifecycleImpact = lifecycleImpact;
        this.fragment = fragment;
    }

    /** The change begins. */
    public void onStart() {
        started = true;
    }

    /** The change is done; its completion listeners run once. */
    public void complete() {
        started = false;
        // Copies the list and clears it before running anything, so a listener that registers
        // another one does not disturb this loop; the new listener waits for the next complete.
        List<Runnable> listeners = new ArrayList<>(completionListeners);
        completionListeners.clear();
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /** Runs the listener when the change completes. */
    public void addCompletionListener(Runnable listener) {
        completionListeners.add(listener);
    }

    /** The state has been applied to the view in its container. */
    public void onApplied() {
        awaitingContainerChanges = false;
    }

    /** Gives the change up: it is canceled and completes at once. */
    public void cancel(ViewGroup container) {
        // The container is not used; cancel only sets the flag and completes.
        isCanceled = true;
        complete();
    }

    /**
     * Takes in a later change of the same fragment: being removed ends removed; being added turns a
     * removed end state visible; with no lifecycle impact the end state is taken unless the view
     * is being removed.
     */
    public void update(int state, int lifecycleImpact) {
        // For example, state 2 with impact 1 becomes state 1 and impact 3 after update(3, 3); a
        // later update(2, 2) then turns state 1 back into 2 with impact 2.
        if (lifecycleImpact == 3) {
            this.state = 1;
            this.lifecycleImpact = 3;
        } else if (lifecycleImpact == 2) {
            if (this.state == 1) {
                this.state = 2;
            }
            this.lifecycleImpact = 2;
        } else if (this.state != 1) {
            this.state = state;
        }
    }

    /**
     * The state (as {@link #state} counts them) that a view shows now; a visible view that is
     * fully transparent counts as invisible.
     */
    public static int stateOf(View view) {
        // This check comes first: a visible view with alpha 0 gives 4, while a gone view with
        // alpha 0 falls through to 3.
        if (view.getAlpha() == 0.0f && view.getVisibility() == View.VISIBLE) {
            return 4;
        }
        switch (view.getVisibility()) {
            case View.VISIBLE:
                return 2;
            case View.INVISIBLE:
                return 4;
            default:
                return 3;
        }
    }
}
