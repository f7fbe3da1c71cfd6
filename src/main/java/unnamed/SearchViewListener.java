/*
 * Adapts a SearchView in ChooseTargetActivity: once the view is ready, its magnifier icon becomes
 * a back arrow with an accessibility label and click handler. Each query change is passed to the
 * filter of every adapter shown, both personal and work adapters when the activity has profiles,
 * otherwise only the single-profile adapter.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.support.v7.widget.SearchView;
import android.widget.ImageView;

import com.google.android.apps.betterbug.filebug.ChooseTargetActivity;

public final class SearchViewListener implements TextListener {
	public final ChooseTargetActivity activity;
	final SearchView searchView;

	public SearchViewListener(final ChooseTargetActivity activity, final SearchView searchView) {
		this.searchView = searchView;
		this.activity = activity;
	}
	
	@Override
	public void onSearchViewReady() {
		//lupa
		final ImageView imageView = (ImageView) searchView.findViewById(R.id.search_mag_icon);
		imageView.setImageResource(R.drawable.quantum_ic_keyboard_arrow_left_white_24);
		imageView.setContentDescription(activity.getString(R.string.accessibility_navigation_arrow));
		imageView.setOnClickListener(new ClickDispatcher(this, 15, null));
	}
	
	@Override
	public void onQueryTextChanged(final String query) {
	    if (activity.hasProfiles) {
	      activity.personalProfileAdapter.filter.filter(query);
	      activity.workProfileAdapter.filter.filter(query);
	      return;
	    }
	    activity.singleProfileAdapter.filter.filter(query);
	}
	
}
