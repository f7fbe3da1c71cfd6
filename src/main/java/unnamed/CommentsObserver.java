/*
 * Maps each posted LoadResult onto the comments screen's progress indicator, loading layout, list,
 * content layout and navigation.
 */
package unnamed;

import com.google.android.apps.betterbug.bugcomments.ShowAllCommentsActivity;

import android.view.View;

import java.util.List;

/**
 * Shows on the comments screen what its load task reports: the loading state while it runs, then
 * the comments in the list, or only the end of the loading state when the load failed.
 */
public final class CommentsObserver implements LoadableListener {
    private final ShowAllCommentsActivity activity;

    public CommentsObserver(ShowAllCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The value must be a LoadResult; any other object throws ClassCastException here.
        LoadResult result = (LoadResult) value;
        boolean loading = result.state == LoadableState.LOADING;
        // Progress and the loading layout are set for every state, so SUCCESS and FAILURE both
        // hide them.
        activity.showProgress(loading);
        activity.loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (result.state == LoadableState.SUCCESS) {
            // On SUCCESS the value is taken as the list of comments, and a new adapter replaces
            // any earlier one. Only then is the content shown and navigation refreshed.
            activity.commentsList.setAdapter(new ItemAdapter(activity, (List) result.value));
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.refreshNavState();
        } else if (result.state == LoadableState.FAILURE) {
            ShowAllCommentsActivity.LOGGER.atWarning().withCause(result.error)
                    .log("Failed to load the comments.");
        }
    }
}
