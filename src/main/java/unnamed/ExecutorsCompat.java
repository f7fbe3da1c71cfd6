/*
 * Static helpers around futures and executors: a blocking read that outlasts interrupts, wrappers
 * that make an executor hand back ListenableFutures, futures already done or failed, and listeners
 * that gather several results or route one result to a callback. Each ready-made future comes from
 * a fresh ResultCompleter that is set or failed before it is returned. sendRequest stands apart:
 * it runs one transport round trip on a new thread of its own.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Helpers for {@link ListenableFuture}s. */
public final class ExecutorsCompat {
    private ExecutorsCompat() {}

    /**
     * The value of the future, waited for through interrupts (the thread's interrupt is kept);
     * its failure is thrown as an ExecutionException.
     */
    public static Object getResult(java.util.concurrent.Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            // An interrupt is only recorded and the wait restarted, so the method leaves only with
            // the value or an ExecutionException; for example, two interrupts mean three get()
            // calls, then one re-interrupt in finally.
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            // The flag is set again after the loop, not inside it, because an interrupted thread
            // would make the next get() throw at once and the loop would spin.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The service, wrapped so that the work submitted to it hands back ListenableFutures. */
    public static ListeningExecutor listening(java.util.concurrent.ExecutorService service) {
        return new ListeningExecutor(service);
    }

    /** The same as {@link #listening}. */
    public static ListeningExecutor wrap(java.util.concurrent.ExecutorService service) {
        return listening(service);
    }

    /** A future already complete with the value. */
    public static ListenableFuture immediateFuture(Object value) {
        ResultCompleter completer = new ResultCompleter();
        completer.set(value);
        return completer.future;
    }

    /**
     * Posts the request to the URL through the transport on a worker thread, and tells the
     * callback the answer, read as {@code responseClass}, or the failure.
     */
    public static void sendRequest(String url, AccountInfoRequest request, AccountInfoCallback callback,
            Class<AccountInfoResponse> responseClass, Transport transport) {
        // A new thread for each request, so both callbacks run on that thread, not on the
        // caller's.
        new Thread(() -> {
            AccountInfoResponse response;
            try {
                // Any exception from posting, parsing or the cast goes to onFailure; onSuccess is
                // called outside the try, so an exception it throws is not reported as a failure.
                response = responseClass.cast(AccountInfoResponse.fromJson(transport.post(url, request.toJson())));
            } catch (Exception e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(response);
        }, "sendRequest").start();
    }

    /** The two futures taken together, to run work once both are done. */
    public static CombinedFuture combine(ListenableFuture first, ListenableFuture second) {
        return new CombinedFuture(first, second);
    }

    /** A future already failed with the exception. */
    public static ListenableFuture failedFuture(Throwable failure) {
        ResultCompleter completer = new ResultCompleter();
        // Fails the completer's future directly instead of going through set.
        completer.future.completeExceptionally(failure);
        return completer.future;
    }

    /**
     * One future of the values of all the futures, as a list in their order; it fails with the
     * first failure among them.
     */
    public static ListenableFuture asFuture(java.util.List<?> futures) {
        ResultCompleter completer = new ResultCompleter();
        Object[] values = new Object[futures.size()];
        // Counts the futures still pending; the listener that brings it to zero publishes the
        // list.
        java.util.concurrent.atomic.AtomicInteger left = new java.util.concurrent.atomic.AtomicInteger(values.length);
        // With no futures no listener ever runs, so the empty list has to be set here or the
        // result would never complete.
        if (values.length == 0) {
            completer.set(java.util.Collections.emptyList());
        }
        for (int i = 0; i < values.length; i++) {
            int index = i;
            ListenableFuture future = (ListenableFuture) futures.get(i);
            // Runnable::run runs each listener on whatever thread calls it, so values is written
            // from several threads; each index is written once, and the atomic decrement makes
            // those writes visible to the thread that builds the list.
            future.addListener(() -> {
                try {
                    values[index] = future.get();
                } catch (ExecutionException e) {
                    // The cause, not the wrapper, fails the result; a failed future never
                    // decrements left, so the list is never set afterwards.
                    completer.future.completeExceptionally(e.getCause());
                    return;
                } catch (InterruptedException | RuntimeException e) {
                    completer.future.completeExceptionally(e);
                    return;
                }
                // With three futures, the third to succeed takes left from 1 to 0 and sets [v0,
                // v1, v2] in list order, whatever order they finished in.
                if (left.decrementAndGet() == 0) {
                    completer.set(java.util.Arrays.asList(values));
                }
            }, Runnable::run);
        }
        return completer.future;
    }

    /**
     * Tells the callback, on the executor, the future's value once it is done, or the cause of its
     * failure.
     */
    public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
        // Unwraps as asFuture does: an ExecutionException passes its cause, any other exception
        // from get() passes as it is, and onSuccess runs outside the try.
        future.addListener(() -> {
            Object value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (InterruptedException | RuntimeException e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(value);
        }, executor);
    }
}
