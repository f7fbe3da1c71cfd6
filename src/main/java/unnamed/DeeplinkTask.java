/*
 * A Runnable whose kind picks one of three jobs. Kind 0 copies each shared URI into the deeplink
 * files folder under a unique name and turns the copy into a user-qualified FileProvider content
 * URI, optionally deleting the source. It then completes the pending result with the new URI list,
 * or fails it on the first runtime error. Kind 1 hands the URIs to a cache copier whose callback
 * reports through the same pending result. Any other kind builds footer content from the presenter
 * and binds it to a view.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.UserHandle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.filebug.DeeplinkHandlerService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DeeplinkTask implements Runnable {

  /**
   * Used for kinds 0 and 1: target is the service, data the URI list, flag whether sources are
   * deleted, and callback the pending result.
   */
  public DeeplinkTask(DeeplinkHandlerService service, List<Uri> uris, boolean deleteAttachments, HeartBeatStore pendingResult, int i) {
      this.kind = i;
      this.target = service;
      this.data = uris;
      this.flag = deleteAttachments;
      this.callback = pendingResult;
  }

  /**
   * Used for footer binding; the last argument is stored as the kind, so it must be neither 0 nor
   * 1 to reach the footer branch.
   */
  public DeeplinkTask(FooterPresenter presenter, Object callback, View view, boolean enabled, int retries) {
      this.kind = retries;
      this.callback = presenter;
      this.data = callback;
      this.target = view;
      this.flag = enabled;
  }

@Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RuntimeException tRuntimeError;
                Object pendingResult = this.callback;
                // Index of the URI being processed; every path through the loop advances it by
                // one.
                int mBackoff = 0;
                try {
                    ArrayList callback = new ArrayList<>();
                    ArrayList uri = (ArrayList) this.data;
                    while (true) {
                        // Once the index passes the end, every URI has been tried and the
                        // collected URIs complete the result; skipped URIs are simply left out.
                        if (mBackoff >= uri.size()) {
                            ((HeartBeatStore) pendingResult).setResult(callback);
                            return;
                        }
                        Uri iterator = (Uri) uri.get(mBackoff);
                        // The name comes from the file manager, falling back to the URI's last
                        // path segment when it is empty.
                        String info = ((DeeplinkHandlerService) this.target).fileManager.getFileNameFromUri(iterator);
                        if (TextUtils.isEmpty(info)) {
                            info = iterator.getLastPathSegment();
                        }
                        // getName strips any directory part, so 'a/b/log.txt' becomes 'log.txt'
                        // and the copy stays inside the deeplink folder.
                        String fileName = new File(info).getName();
                        // Empty, '.' and '..' do not name a file in the folder, so the URI is
                        // skipped with a warning.
                        if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
                            DeeplinkHandlerService.LOGGER.atWarning().withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "copyIntentFilesToDeeplinkFolder", 1398, "DeeplinkHandlerService.java").log("invalid file name %s", info);
                            mBackoff++;
                            continue;
                        }
                        File newFile = new File(((DeeplinkHandlerService) this.target).fileManager.getDeeplinkFilesDir(), fileName);
                        try {
                            // A file already present under this name is kept, and the copy goes
                            // to a new name with a numeric prefix.
                            for (int suffix = 1; !newFile.createNewFile(); suffix++) {
                                // For example, if 'log.txt' exists, the loop tries '1_log.txt',
                                // then '2_log.txt', until createNewFile succeeds.
                                newFile = new File(((DeeplinkHandlerService) this.target).fileManager.getDeeplinkFilesDir(), suffix + "_" + fileName);
                            }
                        } catch (IOException ioException) {
                            // An IOException while reserving a name skips only this URI.
                            DeeplinkHandlerService.LOGGER.atWarning().withCause(ioException).withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "copyIntentFilesToDeeplinkFolder", 1398, "DeeplinkHandlerService.java").log("cannot create file %s", newFile);
                            mBackoff++;
                            continue;
                        }
                        // A failed copy adds no URI and leaves the source in place.
                        if (((DeeplinkHandlerService) this.target).fileManager.copyUriToFile(iterator, newFile)) {
                            DeeplinkHandlerService.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "copyIntentFilesToDeeplinkFolder", 1402, "DeeplinkHandlerService.java").log("Add copied file to uri list.");
                            String packageName = ((DeeplinkHandlerService) this.target).getString(R.string.sharing_provider_authority);
                            Uri uriForFile = FileProvider.getUriForFile((Context) this.target, packageName, newFile);
                            UserHandle userToSwitchTo = android.os.Process.myUserHandle();
                            if ("content".equals(uriForFile.getScheme())) {
                                Uri.Builder appendedUri = uriForFile.buildUpon();
                                appendedUri.encodedAuthority(userToSwitchTo.getIdentifier() + "@" + uriForFile.getEncodedAuthority());
                                callback.add(appendedUri.build());
                            } else {
                                // This IllegalArgumentException is caught below as a
                                // RuntimeException and fails the whole result.
                                throw new IllegalArgumentException(String.format("Given URI [%s] is not a content URI: ", uriForFile));
                            }
                            // The source is only deleted once it has been copied.
                            if (this.flag) {
                                ((DeeplinkHandlerService) this.target).deleteUri(iterator);
                            }
                        }
                        mBackoff++;
                    }
                } catch (RuntimeException tError) {
                    // Any runtime failure ends the loop, and the URIs gathered so far are dropped.
                    tRuntimeError = tError;
                }
                ((HeartBeatStore) pendingResult).setException(tRuntimeError);
                return;
            case 1:
                DeeplinkHandlerService deeplinkHandlerService = (DeeplinkHandlerService) this.target;
                Context applicationContext = deeplinkHandlerService.getApplication().getApplicationContext();
                BugReportFileUtil fileManagerRef = deeplinkHandlerService.fileManager;
                List tUriList = (List) this.data;
                boolean retrySuccessRef = this.flag;
                HeartBeatStore pendingResultRef = (HeartBeatStore) this.callback;
                // The copier's return value goes to trySetResult, while DeeplinkResultCallback
                // gets the same pending result and the flag.
                pendingResultRef.trySetResult(IntentFileCopier.copyUrisToCache(applicationContext, fileManagerRef, tUriList, new DeeplinkResultCallback(deeplinkHandlerService, retrySuccessRef, pendingResultRef)));
                return;
            default:
                Object obj = this.data;
                FooterPresenter presenter = (FooterPresenter) this.callback;
                CustomFooter customFooter = presenter.createFooter(obj);
                FooterBarContent footerBarContent = FooterPresenter.buildContent(customFooter, this.flag);
                // currentKey is updated to the new footer's key before binding, and bind receives
                // it as the query.
                presenter.currentKey = customFooter.key;
                FooterOptions view = presenter.options;
                String query = presenter.currentKey;
                FooterViews.bind((View) this.target, query, footerBarContent, view);
                return;
        }
    }

    /**
     * 0 copies to the deeplink folder, 1 copies to the cache, and any other value binds a footer.
     */
    private final int kind;
    /**
     * run casts callback, data and target to different types per kind, so pairing a constructor
     * with the wrong kind fails with a ClassCastException.
     */
    public final Object callback;
    public final Object data;
    public final Object target;
    public final boolean flag;

}
