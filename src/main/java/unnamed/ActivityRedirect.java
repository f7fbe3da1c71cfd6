/*
 * Maps an integer kind to what happens when an activity is handed over, set once at construction.
 * Depending on kind, handle opens the bugs list, shows a snackbar message, or does nothing, and
 * every branch that opens a new activity then calls finishAffinity. Starting the new activity
 * before finishing keeps the app showing a screen while the current task's activities close.
 */
package unnamed;

import android.app.Activity;

public final class ActivityRedirect implements ActivityHandler {
   private final int kind;

   public ActivityRedirect(int kind) {
      this.kind = kind;
   }

   @Override
   public final void handle(Activity activity) {
      switch(this.kind) {
      case 0:
         // The boolean extra tells the bugs list it was reached right after the issue report form
         // was submitted.
         activity.startActivity(BetterBugIntentsAndImages.createBugsListIntent().putExtra("EXTRA_REDIRECTED_AFTER_SUBMITTING_ISSUE_REPORT_FORM", true));
         activity.finishAffinity();
         return;
      case 1:
         // Kind 1 closes the task's activities without opening anything.
         activity.finishAffinity();
         return;
      case 2:
      // Kinds 2, 3, 8 and any unlisted value return without starting or finishing anything.
      case 3: {
         RedirectAction action = RedirectAction.FINISH_REDIRECT;
         return;
      }
      case 4: {
         RedirectAction action = RedirectAction.FINISH_REDIRECT;
         // Kinds 4 to 7 differ only in which string resource becomes the snackbar message.
         activity.startActivity(BetterBugIntentsAndImages.snackbarMessageIntent(activity.getString(2131953330)));
         activity.finishAffinity();
         return;
      }
      case 5: {
         RedirectAction action = RedirectAction.FINISH_REDIRECT;
         activity.startActivity(BetterBugIntentsAndImages.snackbarMessageIntent(activity.getString(2131953329)));
         activity.finishAffinity();
         return;
      }
      case 6: {
         RedirectAction action = RedirectAction.FINISH_REDIRECT;
         activity.startActivity(BetterBugIntentsAndImages.snackbarMessageIntent(activity.getString(2131953557)));
         activity.finishAffinity();
         return;
      }
      case 7: {
         RedirectAction action = RedirectAction.FINISH_REDIRECT;
         activity.startActivity(BetterBugIntentsAndImages.snackbarMessageIntent(activity.getString(2131953331)));
         activity.finishAffinity();
         return;
      }
      case 8:
      default: {
         RedirectAction action = RedirectAction.FINISH_REDIRECT;
         return;
      }
      }
   }
}
