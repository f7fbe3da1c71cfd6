/*
 * Receives each copied attachment as it finishes and at most one copy failure.
 */
package unnamed;

public interface FileCopyCallback {
  void onError(Exception ioException);

  void onSuccess(AttachmentInfo attachmentInfo);
}
