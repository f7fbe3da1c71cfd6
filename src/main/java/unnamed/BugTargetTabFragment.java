/*
 * Shows a grid of bug targets and copes with the adapter arriving before or after the view exists.
 * setBugTargetAdapter wires the adapter straight into the RecyclerView when rootView is set;
 * otherwise it parks the adapter in pendingAdapter. onCreateView sets rootView and then applies
 * and clears any parked adapter. configureRecyclerView does the wiring and works only while
 * rootView is non-null.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class BugTargetTabFragment extends FragmentBase {
    private static final FluentLogger LOGGER = FluentLogger.forClassName("com/google/android/apps/betterbug/filebug/TargetTabFragment");
    /**
     * Holds an adapter handed over before the view was inflated, and is null once applied or when
     * none is waiting. Only the latest early adapter is kept, since a second early call overwrites
     * the first.
     */
    private ChooseTargetAdapter pendingAdapter;
    /**
     * Stays null until onCreateView runs, and setBugTargetAdapter uses that null to decide whether
     * to cache.
     */
    private View rootView;

    private final void configureRecyclerView(ChooseTargetAdapter chooseTargetAdapter) {
        View view = this.rootView;
        if (view != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager();
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(chooseTargetAdapter);
            // Registers an insets listener that pads the list, with the extra padding computed
            // from the fragment's context; requireContext throws if the fragment is not attached.
            MiscUtils.setWindowInsetsListenerWithPadding(recyclerView, FeatureToggle.dp25ToPx(requireContext()));
            return;
        }
        // Reached only when no view exists; the adapter passed here is dropped, not cached, so
        // caching happens only through setBugTargetAdapter.
        LOGGER.atWarning().withInjectedLogSite("com/google/android/apps/betterbug/filebug/TargetTabFragment", "configureRecyclerView", 47, "TargetTabFragment.java").log("Null rootView, aborting.");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.choose_target_fragment, viewGroup, false);
        this.rootView = view;
        if (this.pendingAdapter != null) {
            LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebug/TargetTabFragment", "onCreateView", 29, "TargetTabFragment.java").log("Applying cached adapter.");
            configureRecyclerView(this.pendingAdapter);
            // Cleared after use, so a later onCreateView on a recreated view does not attach this
            // adapter again.
            this.pendingAdapter = null;
        }
        return view;
    }

    public final void setBugTargetAdapter(ChooseTargetAdapter chooseTargetAdapter) {
        if (this.rootView != null) {
            configureRecyclerView(chooseTargetAdapter);
        } else {
            LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebug/TargetTabFragment", "setBugTargetAdapter", 40, "TargetTabFragment.java").log("Caching adapter: rootView not ready.");
            this.pendingAdapter = chooseTargetAdapter;
        }
    }
}
