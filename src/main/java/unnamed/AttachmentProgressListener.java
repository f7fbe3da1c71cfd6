/*
 * Converts sent-byte counts against a total fixed at construction before forwarding them to the
 * callback.
 */
package unnamed;

/** Hands an attachment transfer's progress, as a percentage of its size, and its end to its callback. */
public final class AttachmentProgressListener {
    private final TeresaAttachmentUploadCallback callback;
    private final long totalBytes;

    public AttachmentProgressListener(TeresaAttachmentUploadCallback callback, long totalBytes) {
        this.callback = callback;
        this.totalBytes = totalBytes;
    }

    void onProgress(long sentBytes) {
        // Example: 50 of 200 bytes gives 25; counts past the total clamp to 100, and a total of
        // zero or less reports 100 without dividing.
        callback.onProgress(totalBytes <= 0 ? 100f : Math.min(100f, sentBytes * 100f / totalBytes));
    }

    void onComplete() {
        callback.onSuccess();
    }
}
