/*
 * Keeps the UploadConfig that a transfer uses, fixed at construction.
 */
package unnamed;

/** The options that a {@link ResumableTransfer} runs with. */
public final class TransferOptions {
    final UploadConfig config;

    public TransferOptions(UploadConfig config) {
        this.config = config;
    }
}
