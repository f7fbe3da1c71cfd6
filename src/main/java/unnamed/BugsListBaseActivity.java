/*
 * Base activity that applies star and vote changes optimistically. Each listener method first sets
 * the flag on the issue object, then submits an IssueStarToggleTask on the UploadHelper's
 * executor, and passes the wrapped future and the issue to FutureCallbacks with one of three
 * callbacks. Those callbacks undo the flag on failure or on a false result. onCreate must run
 * before any toggle, because futureCallbacks is created and the callbacks are registered there,
 * and issueRepository must be assigned by then too. Subclasses supply the known-issue listener and
 * the watchlist listener list that the callbacks refresh.
 */
package unnamed;

import android.os.Bundle;

public abstract class BugsListBaseActivity extends BetterBugBaseActivity implements KnownIssueStarListener, BugsStarListener {
    public static final ClassLogger logger2 = ClassLogger.forClassName("com/google/android/apps/betterbug/bugslistbase/BugsListBaseActivity");
    private FutureCallbacks futureCallbacks;
    public UploadHelper issueRepository;
    /**
     * Each callback is built once per activity, registered in onCreate, and the same instance is
     * passed to every listen call.
     */
    private final AsyncCallback knownIssueStarCallback = new KnownIssueStarCallback(this);
    private final AsyncCallback watchlistStarCallback = new WatchlistIssueStarCallback(this);
    private final AsyncCallback watchlistVoteCallback = new WatchlistIssueVoteCallback(this);

    @Override
    protected void injectComponent(ComponentHolder componentHolder) {
        throw null;
    }

    public abstract KnownIssueListener getKnownIssueListener();

    public abstract AnswerList getWatchlistIssues();

    @Override
    public final void onKnownIssueStarChanged(KnownIssue knownIssue, boolean z) {
        // The flag changes before the request so the UI shows the new state at once; the callback
        // flips it back if the request fails.
        knownIssue.isStarred = z;
        UploadHelper uploadHelper = this.issueRepository;
        // The last task argument is 2 here, 1 for the watchlist star and 0 for the watchlist vote.
        // The issue is passed along so the callback receives it as its first argument.
        this.futureCallbacks.listen(new HeartBeatStore(uploadHelper.executor.submit(new IssueStarToggleTask(uploadHelper, knownIssue.issueId, z, 2))), this.knownIssueStarCallback, knownIssue);
    }

    @Override
    public final void onBugStarChanged(WatchlistIssue watchlistIssue, boolean z) {
        watchlistIssue.starred = z;
        UploadHelper uploadHelper = this.issueRepository;
        this.futureCallbacks.listen(new HeartBeatStore(uploadHelper.executor.submit(new IssueStarToggleTask(uploadHelper, watchlistIssue.issueId, z, 1))), this.watchlistStarCallback, watchlistIssue);
    }

    @Override
    public final void onBugStarUpdated(WatchlistIssue watchlistIssue, boolean z) {
        watchlistIssue.voted = z;
        UploadHelper uploadHelper = this.issueRepository;
        this.futureCallbacks.listen(new HeartBeatStore(uploadHelper.executor.submit(new IssueStarToggleTask(uploadHelper, watchlistIssue.issueId, z, 0))), this.watchlistVoteCallback, watchlistIssue);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Until this line futureCallbacks is null, so a toggle before onCreate would throw a
        // NullPointerException.
        this.futureCallbacks = FutureCallbacks.create(this);
        this.futureCallbacks.register(2131363240, this.knownIssueStarCallback);
        this.futureCallbacks.register(2131363241, this.watchlistStarCallback);
        this.futureCallbacks.register(2131363242, this.watchlistVoteCallback);
    }
}
