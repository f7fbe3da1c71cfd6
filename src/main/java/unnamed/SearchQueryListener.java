/*
 * Forwards each query change to the search adapter's filter, which filters asynchronously and
 * publishes later. When other feedback is enabled, it also switches between the results list and
 * another view.
 */
package unnamed;

import android.text.TextUtils;

import android.view.View;
import com.google.android.apps.betterbug.bugsearch.SearchIssueActivity;

public final class SearchQueryListener implements TextListener {
    final SearchIssueActivity activity;
    public SearchQueryListener(SearchIssueActivity searchIssueActivity) {
        this.activity = searchIssueActivity;
    }

    @Override
    public final void onQueryChanged(String str) {
        SearchIssueActivity searchIssueActivity = this.activity;
        // An empty query in issue-picking mode passes null, and the filter then returns
        // every bug unfiltered.
        if (searchIssueActivity.fromSelectIssue && TextUtils.isEmpty(str)) {
            searchIssueActivity.adapter.filter.filter(null);
        } else {
            searchIssueActivity.adapter.filter.filter(str);
        }
        // The list is shown while picking an issue or when the query is non-empty. Otherwise the
        // empty query hides the list and shows the view with the given id in its place.
        if (FeedbackFlagsControl.isOtherFeedbackEnabled()) {
            if (searchIssueActivity.fromSelectIssue || !TextUtils.isEmpty(str)) {
                searchIssueActivity.recyclerView.setVisibility(View.VISIBLE);
                searchIssueActivity.findViewById(2131362397).setVisibility(View.GONE);
                return;
            }
            searchIssueActivity.recyclerView.setVisibility(View.GONE);
            searchIssueActivity.findViewById(2131362397).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onQuerySubmitted() {
    }
}
