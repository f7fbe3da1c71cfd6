/*
 * Runs a one-step suspendable fetch of an issue's status. b builds a fresh copy through c and
 * starts it with bP. The first bP call submits a DispatchCallable to the upload helper's executor
 * and returns COROUTINE_SUSPENDED. The future's listener turns the result or the failure into one
 * outcome and passes it to e, and a later bP call with label set returns that result.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

/**
 * Fetches the status of an issue for the form in the background: 1 when the issue is resolved,
 * 2 when it is assigned to the signed-in user, 0 otherwise, and null when the issue cannot be
 * fetched (see {@link DispatchCallable}).
 */
final class IssueStatusLookup extends jsv implements jts {
    private final IssueReportFormViewModel model;
    private final String issueId;
    private int label;

    /** {@code kind} is the compiled form's index of this block among the form's blocks. */
    IssueStatusLookup(IssueReportFormViewModel model, String issueId, jsd continuation, int kind) {
        super(2, continuation);
        this.model = model;
        this.issueId = issueId;
    }

    @Override
    public Object b(Object scope, Object continuation) {
        // c makes a new instance whose label is 0, so every b call starts at the submitting branch
        // instead of the resumed one.
        return ((IssueStatusLookup) c(scope, (jsd) continuation)).bP(jqr.a);
    }

    @Override
    public Object bP(Object result) {
        // A nonzero label means the fetch was already submitted, so this call only hands back its
        // outcome and never submits a second time.
        if (label != 0) {
            // Resumed with the fetched status, or the failure of the fetch.
            jcw.A(result);
            return result;
        }
        // Set before submitting, so any re-entry after the listener fires takes the resumed branch
        // above.
        label = 1;
        UploadHelper helper = model.uploadHelper;
        ListenableFuture<Object> status = helper.executor.submit(new DispatchCallable(issueId, helper, 2));
        status.addListener(() -> {
            Object outcome;
            try {
                outcome = status.get();
            } catch (ExecutionException e) {
                // get() wraps the callable's own failure in ExecutionException, so its cause is
                // passed on, not the wrapper.
                outcome = jcw.z(e.getCause());
            } catch (InterruptedException | RuntimeException e) {
                // Interruption and a cancelled future's CancellationException, a RuntimeException,
                // are passed on whole.
                outcome = jcw.z(e);
            }
            e(outcome);
        }, jsj.a.dispatcher);
        return jsk.COROUTINE_SUSPENDED;
    }

    @Override
    public jsd c(Object scope, jsd continuation) {
        return new IssueStatusLookup(model, issueId, continuation, 4);
    }
}
