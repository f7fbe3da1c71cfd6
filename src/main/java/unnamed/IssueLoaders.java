/*
 * Four entry points that differ only in loader type and task type number; each starts a
 * TaskRunnable on the executor and returns a ResultSource at once.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Loads the issue lists of the home screen and the share dialog on an executor, each with its
 * loader, and hands back the result as a {@link ResultSource} that completes with the list.
 */
public final class IssueLoaders {
    private IssueLoaders() {}

    /** Loads the user's recently filed issues. */
    public static ResultSource loadRecentFiledIssues(
            Context context, RecentFiledIssuesAsyncLoader loader, Executor executor) {
        return load(context, loader, executor, 13);
    }

    /** Loads the top platform issues. */
    public static ResultSource loadTopPlatformIssues(
            Context context, TopPlatformIssuesAsyncLoader loader, Executor executor) {
        return load(context, loader, executor, 15);
    }

    /** Loads the top issues of first-party apps. */
    public static ResultSource loadTopAppIssues(
            Context context, TopAppIssuesAsyncLoader loader, Executor executor) {
        return load(context, loader, executor, 12);
    }

    /** Loads the top dogfood issues. */
    public static ResultSource loadTopDroidfoodIssues(
            Context context, TopDroidfoodIssuesAsyncLoader loader, Executor executor) {
        return load(context, loader, executor, 14);
    }

    /**
     * Runs the loader's task of the given TaskRunnable type on the executor; the task clears the
     * list's last-request time first, so the loader asks the server again.
     */
    private static ResultSource load(
            Context context, WatchlistIssuesLoader loader, Executor executor, int taskType) {
        // A fresh store for each call, so concurrent loads never share a result.
        HeartBeatStore store = new HeartBeatStore((byte[]) null);
        // If the executor rejects the task, execute throws and no result is returned.
        executor.execute(new TaskRunnable(store, context, loader, taskType));
        // Returned before the task has necessarily run, so callers must wait on the ResultSource
        // rather than expect the list right away.
        return (ResultSource) store.delegate;
    }
}
