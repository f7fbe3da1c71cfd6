/*
 * Shows the url string as a snackbar message through a new activity, then finishes the task's
 * activities. Mode 0 and any other mode take the same steps.
 */
package unnamed;

import android.app.Activity;

public final class UrlRedirect implements ActivityHandler {
   private final int mode;
   public final String url;

   public UrlRedirect(String url, int mode) {
      this.mode = mode;
      this.url = url;
   }

   @Override
   public final void handle(Activity activity) {
      if (this.mode != 0) {
         // The url is used as the message text and is not opened.
         activity.startActivity(BetterBugIntentsAndImages.snackbarMessageIntent(this.url));
         activity.finishAffinity();
      } else {
         activity.startActivity(BetterBugIntentsAndImages.snackbarMessageIntent(this.url));
         activity.finishAffinity();
      }
   }
}
