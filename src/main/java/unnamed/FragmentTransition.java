/*
 * Works on one framework fragment through its activity and its manager. addViewToContainer finds a
 * container view by the fragment's id and adds the fragment's view to it. moveToExpectedState runs
 * the manager's pending transactions.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.ViewGroup;

/**
 * Holds a fragment whose view goes through a {@link FragmentTransitionRunnable}: puts the view
 * into its container, and brings the fragment to the state its transactions ask for.
 */
public final class FragmentTransition {
    public final Fragment fragment;

    public FragmentTransition(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Adds the fragment's view to the container view whose id the fragment was added with. */
    public void addViewToContainer() {
        // Needs the fragment's id to be its container view id, and needs an attached activity and
        // an already created view.
        ViewGroup container = (ViewGroup) fragment.getActivity().findViewById(fragment.getId());
        container.addView(fragment.getView());
    }

    /** Runs the fragment manager's pending transactions, which move the fragment to its state. */
    public void moveToExpectedState() {
        FragmentManager manager = fragment.getFragmentManager();
        // A fragment with no manager has nothing to run, so then this does nothing.
        if (manager != null) {
            manager.executePendingTransactions();
        }
    }
}
