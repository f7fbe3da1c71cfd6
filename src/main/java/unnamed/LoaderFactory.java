/*
 * Fetches an issue's comments on demand: each load asks the provider for an upload helper, has it
 * fetch the issue's info and comments, and returns the entry list of the result. An empty fetch
 * becomes an exception rather than an empty list.
 */
package unnamed;

import java.util.Optional;

/**
 * Loads the comments of an issue from the issue tracker, through the upload helper, for the
 * comments screen's view model. The list it gives holds one {@link LogEntry} per comment.
 */
public final class LoaderFactory extends Loader {
    private final ChtProvider uploadHelperProvider;

    /** The context provider is taken for the binding's shape; fetching needs no context. */
    public LoaderFactory(ContextProvider contextProvider, ChtProvider uploadHelperProvider) {
        super(null, null, null);
        this.uploadHelperProvider = uploadHelperProvider;
    }

    /** Fetches the issue's comments; a failed fetch throws, so the load reports FAILURE. */
    @Override
    public Object load(String issueId) {
        // The helper is requested from the provider on every load, not once in the constructor.
        UploadHelper uploadHelper = (UploadHelper) uploadHelperProvider.get();
        Optional issueInfo = uploadHelper.fetchIssueInfoAndComments(issueId);
        if (issueInfo.isEmpty()) {
            throw new IllegalStateException("Could not fetch the comments of issue " + issueId);
        }
        // The present value is cast to Event, and its entry list is returned as it stands.
        return ((Event) issueInfo.get()).logEntries;
    }
}
