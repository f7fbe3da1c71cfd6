/*
 * Runs the operation on the calling thread and returns an already finished result. An IOException
 * becomes the failure, and any other exception propagates to the caller.
 */
package unnamed;

import java.io.IOException;

/** The client of the device's storage service: runs operations on the app's files. */
public final class StorageClient {
    /** Runs the operation; the task holds null once done, or the failure. */
    public ResultSource execute(RemoteOperation operation) {
        try {
            operation.run();
            return ResultSource.forResult(null);
        } catch (IOException e) {
            return ResultSource.forException(e);
        }
    }
}
