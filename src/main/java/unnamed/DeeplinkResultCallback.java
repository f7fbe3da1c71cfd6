/*
 * Handles copy results for DeeplinkHandlerService. Errors are stored in the HeartBeatStore. When
 * notifyOnSuccess is set, each copied source URI is deleted through the service; otherwise the
 * source is kept.
 */
package unnamed;

import com.google.android.apps.betterbug.filebug.DeeplinkHandlerService;

final class DeeplinkResultCallback implements FileCopyCallback {
  public DeeplinkResultCallback(
      DeeplinkHandlerService service,
      boolean notifyOnSuccess,
      HeartBeatStore callback) {
    this.notifyOnSuccess = notifyOnSuccess;
    this.callback = callback;
    this.service = service;
  }

  final boolean notifyOnSuccess;
  final HeartBeatStore callback;
  final DeeplinkHandlerService service;

  @Override
  public final void onError(Exception exception) {
    callback.setException(exception);
  }

  @Override
  public final void onSuccess(AttachmentInfo attachmentInfo) {
    if (notifyOnSuccess) {
      service.deleteUri(attachmentInfo.uri);
    }
  }
}
