/*
 * Looks up the fragment tagged BugDetailFragment and refreshes it only if it is a bki; a missing
 * or other fragment leaves the screen unchanged, and kind is not kept.
 */
package unnamed;

import android.app.Fragment;

import com.google.android.apps.betterbug.filebug.FileBugActivity;

/** Shows the filing screen's form again after the flags changed. */
public final class bgg implements Runnable {
  private final FileBugActivity activity;

  public bgg(FileBugActivity activity, int kind) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Fragment form = activity.getFragmentManager().findFragmentByTag("BugDetailFragment");
    if (form instanceof bki) {
      ((bki) form).refresh();
    }
  }
}
