/*
 * Adapts a file-copy callback so that copy errors become the exception set on the wrapped store,
 * while successful copies are ignored.
 */
package unnamed;

public final class ErrorForwardingCallback implements FileCopyCallback {
    final HeartBeatStore listener;

    public ErrorForwardingCallback(HeartBeatStore heartBeatStore) {
        this.listener = heartBeatStore;
    }

    @Override
    public final void onError(Exception exc) {
        this.listener.setException(exc);
    }

    // Only failures are forwarded.
    @Override
    public final void onSuccess(AttachmentInfo attachmentInfo) {
    }
}
