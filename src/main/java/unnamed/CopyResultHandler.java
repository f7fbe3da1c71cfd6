/*
 * Routes the outcome of attachment copies to one of two owners, chosen by mode. With a non-zero
 * mode, errors go to a HeartBeatStore. Each successful copy then deletes its source URI through
 * the AttachmentCopyViewModel's attachment store, but only while a copy is in progress and write
 * permission exists. With mode zero, errors are dropped and each success is sent through the
 * IntentProcessingIntentService's ChangeNotifier as a finished BugreportUpdate.
 */
package unnamed;

import android.net.Uri;

import com.google.android.apps.betterbug.filebug.IntentProcessingIntentService;

/** A callback to process the result of copying files. */
public final class CopyResultHandler
    implements FileCopyCallback {

  /**
   * A HeartBeatStore when mode is non-zero, and the user input id String when mode is zero; the
   * casts below depend on this pairing.
   */
  final Object callback;
  final Object owner;

  // Non-zero: owner is an AttachmentCopyViewModel; zero: owner is an IntentProcessingIntentService.
  private final int mode;

  public CopyResultHandler(Object owner, Object callback,
      int mode) {
    this.mode = mode;
    this.callback = callback;
    this.owner = owner;
  }

  @Override
  public final void onError(Exception exception) {
    // In mode zero a copy error has no effect.
    if (mode != 0) {
      HeartBeatStore statusHolder = (HeartBeatStore) callback;
      statusHolder.setException(exception);
    }
  }

  @Override
  public final void onSuccess(AttachmentInfo attachmentInfo) {
    if (mode != 0) {
      AttachmentCopyViewModel copyViewModel = (AttachmentCopyViewModel) owner;
      // If no copy is in progress, the source is left in place.
      if (!copyViewModel.copyInProgress) {
        return;
      }

      Uri uri = attachmentInfo.uri;
      // A missing permission and a failed delete both only log; the copy result itself is kept.
      if (!copyViewModel.attachmentStore.hasWritePermission(uri)) {
        (AttachmentCopyViewModel.logger.atWarning())
                .withLogSite(
                    "com/google/android/apps/betterbug/filebug/AttachmentCopyViewModel$1",
                    "onUriCopied",
                    84,
                    "AttachmentCopyViewModel.java")
            .log("No permission to delete %s", uri);
        return;
      }
      if (!copyViewModel.attachmentStore.deleteUri(uri)) {
        (AttachmentCopyViewModel.logger.atWarning())
                .withLogSite(
                    "com/google/android/apps/betterbug/filebug/AttachmentCopyViewModel$1",
                    "onUriCopied",
                    86,
                    "AttachmentCopyViewModel.java")
            .log("Couldn't delete attachment %s", uri);
      }
    } else {
      ChangeNotifier eventLogger =
          ((IntentProcessingIntentService) owner).changeNotifier;
      // With no notifier set, the success is not reported anywhere.
      if (eventLogger != null) {
        BugreportUpdate builder = new BugreportUpdate();
        builder.type = 2;
        builder.setUserInputIds(AnswerList.of((String) callback /* value */));
        builder.setFinished(true);
        // The cast requires the attachment to be a BugAttachmentParcelable, which is the type
        // IntentFileCopier passes to onSuccess.
        builder.attachment = (BugAttachmentParcelable) attachmentInfo;
        eventLogger.send(builder.build());
      }
    }
  }
}
