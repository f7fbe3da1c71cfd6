/*
 * Wraps the UploadResponse of a finished transfer, set once by code in the package.
 */
package unnamed;

/** What a finished {@link UploadTransfer} gives back. */
public final class TransferResult {
    public final UploadResponse response;

    TransferResult(UploadResponse response) {
        this.response = response;
    }
}
