/*
 * Local flag client. setProperties keeps bytes in an in-memory map and returns an already settled
 * task, doWrite runs the given call synchronously against this object, and commit always reports
 * success through the executor.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * The flag configuration client. With no configuration server, it keeps what is written to it on
 * the device, and a commit succeeds at once: the flags keep the defaults written in the code.
 */
public final class PhenotypeApiClient {
    /** The properties written for each configuration package. */
    final Map<String, Object> properties = new ConcurrentHashMap<>();

    /** Stores a configuration package's properties as encoded bytes. */
    public ResultSource setProperties(String configPackage, byte[] encodedProperties) {
        // A later write for the same package replaces the earlier bytes; ConcurrentHashMap rejects
        // a null package or null bytes with NullPointerException.
        properties.put(configPackage, encodedProperties);
        return ResultSource.forResult(null);
    }

    /** Whether the service is at least the given version; the on-device client serves every version. */
    public boolean isApkVersionAtLeast(int minVersion) {
        return true;
    }

    /** A task that fails because the service cannot take the call. */
    public static ResultSource apiUnavailableTask() {
        return ResultSource.forException(new UnsupportedOperationException("API unavailable"));
    }

    /** Runs a write call against this client. */
    public ResultSource doWrite(ApiCallLambda call) {
        // Runs on the caller's thread, and whatever task the call returns is handed back
        // unchanged.
        return call.run(this);
    }

    /**
     * Commits the flags for an account ("" for the logged-out user) and reports the outcome to the
     * callback on the executor. The local commit cannot fail, so one attempt is made.
     */
    public void commit(String account, Executor executor, PhenotypeCommitCallback callback, int maxAttempts,
            long delayMillis) {
        // The callback runs on the executor's thread, not the caller's, unless the executor runs
        // tasks in place; account is not read.
        executor.execute(() -> callback.onCommit(true));
    }
}
