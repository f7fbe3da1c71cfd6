/*
 * Handles the end of one of two loads for the filing screen, chosen by kind, and ignores updates
 * that are still loading. Kind 0 registers each copied file with the form's registry on success,
 * then refreshes the form's list. Any other kind hides the drafts progress bar, stores a loaded
 * draft's bytes in the screen's intent, and then runs the screen's init.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.filebug.FileBugActivity;

import java.util.List;

/**
 * Takes the loads that the filing screen starts: with kind 0 the attachments that a deep link's
 * files were copied into (added to the form {@code target}), with kind 1 the draft that the screen
 * was opened for (the screen then starts with it; {@code target} is the saved state).
 */
public final class blt implements LoadableListener {
  private final FileBugActivity activity;
  private final Object target;
  private final int kind;

  public blt(FileBugActivity activity, Object target, int kind) {
    this.activity = activity;
    this.target = target;
    this.kind = kind;
  }

  @Override
  public void onChanged(Object value) {
    LoadResult result = (LoadResult) value;
    if (result.state == LoadableState.LOADING) {
      return;
    }
    // Kind 0 does nothing on failure, so the form keeps its current attachments.
    if (kind == 0) {
      if (result.state == LoadableState.SUCCESS) {
        bki form = (bki) target;
        for (Object copied : (List) result.data) {
          AttachmentInfo info = (AttachmentInfo) copied;
          form.an.registerNewAttachment(
              activity.getComponent().getBugReportFileUtil(), info.uri, info.sourceUri, info.path,
              info.fileName);
        }
        form.refresh();
      }
      return;
    }
    activity.findViewById(R.id.drafts_loading_progressbar).setVisibility(View.GONE);
    if (result.state == LoadableState.SUCCESS && result.data != null) {
      activity.getIntent().putExtra("KEY_SAVED_USER_INPUT", ((IssueReport) result.data).toByteArray());
    }
    // Init runs even when the draft failed to load or was empty, so the screen starts either way.
    activity.doInit((Bundle) target);
  }
}
