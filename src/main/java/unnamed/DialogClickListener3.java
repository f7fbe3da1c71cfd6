/*
 * Handles a dialog button click by running the branch chosen by action, casting host to the type
 * that branch needs. Actions 0 to 10 expect an IssueReportFormActivity, 11 a MarkupActivity, 12 a
 * SettingsFragment, and 13 and every other value a Context. A host of the wrong type fails the
 * cast. The which argument is never read. Branches that edit the report follow one pattern: call
 * copyOnWrite when the builder's message isn't mutable, set one IssueReport field, then call
 * presenter.submitContinue so submission resumes with the new value.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.Toast;

import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.apps.betterbug.imagemarkup.MarkupActivity;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {
   private final int action;
   public final Object host;

   /**
    * The host goes first and the action second, so callers must pass them in that order.
    */
   public DialogClickListener3(Object host, int action) {
      this.action = action;
      this.host = host;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.action) {
      case 0:
         ((IssueReportFormActivity)this.host).setSubmitting(false);
         return;
      case 1: {
         IssueReportFormActivity activity = (IssueReportFormActivity)this.host;
         // titleText holds the draft's user input id, which the capture service receives.
         String draftId = ((IssueReport)activity.userInputBuilder.message).titleText;
         // The capture service is told to prepare before the form closes, and it gets the draft id
         // as an extra.
         activity.startService(ScreenCaptureHelper.screenCapturingServiceIntent().setAction("com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_PREPARE").putExtra("EXTRA_DRAFT_USER_INPUT_ID", draftId));
         (IssueReportFormActivity.LOGGER.atInfo()).withSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleCapturingScreenshotAction", 3973, "IssueReportFormActivity.java").log("Update to CAPTURING: %s", ((IssueReport)activity.userInputBuilder.message).titleText);
         ProtoBuilder builder = activity.userInputBuilder;
         IssueStatus status = IssueStatus.CAPTURING;
         if (!builder.message.isMutable()) {
            builder.copyOnWrite();
         }

         ((IssueReport)builder.message).status = status.getNumber();
         // Status CAPTURING is saved to the database before the task is removed, so the stored
         // draft carries it after the activity ends.
         activity.saveCurrentInputToDatabase();
         activity.closeMenus();
         activity.finishAndRemoveTask();
         return;
      }
      case 2: {
         IssueReportFormActivity activity = (IssueReportFormActivity)this.host;
         // Action 2 logs that photo logs were allowed, then opens the photos activity. Action 3
         // logs the denial and continues submitting without it.
         activity.eventLogger.logEvent(LogEventCode.ALLOW_PHOTOS_LOGS);
         activity.startPhotosActivity();
         return;
      }
      case 3: {
         IssueReportFormActivity activity = (IssueReportFormActivity)this.host;
         activity.eventLogger.logEvent(LogEventCode.DENY_PHOTOS_LOGS);
         activity.presenter.submitContinue();
         return;
      }
      case 4: {
         IssueReportFormActivity activity = (IssueReportFormActivity)this.host;
         ProtoBuilder builder = activity.userInputBuilder;
         // Actions 4 and 8 set the first prompt flag true and false, and 6 and 7 do the same for
         // the second. Each ends by continuing the submission so the presenter sees the new value.
         if (!builder.message.isMutable()) {
            builder.copyOnWrite();
         }

         ((IssueReport)builder.message).firstPromptAccepted = true;
         activity.presenter.submitContinue();
         return;
      }
      case 5: {
         Object host = this.host;
         IssueReportFormActivity activity = (IssueReportFormActivity)host;
         // Copies the report's errorDetails to the clipboard under the label "error details", then
         // confirms with a short toast.
         activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("error details", ((IssueReport)activity.userInputBuilder.message).errorDetails));
         Toast.makeText((Context)host, 2131953535, Toast.LENGTH_SHORT).show();
         return;
      }
      case 6: {
         IssueReportFormActivity activity = (IssueReportFormActivity)this.host;
         ProtoBuilder builder = activity.userInputBuilder;
         if (!builder.message.isMutable()) {
            builder.copyOnWrite();
         }

         ((IssueReport)builder.message).secondPromptAccepted = true;
         activity.presenter.submitContinue();
         return;
      }
      case 7: {
         IssueReportFormActivity activity = (IssueReportFormActivity)this.host;
         ProtoBuilder builder = activity.userInputBuilder;
         if (!builder.message.isMutable()) {
            builder.copyOnWrite();
         }

         ((IssueReport)builder.message).secondPromptAccepted = false;
         activity.presenter.submitContinue();
         return;
      }
      case 8: {
         IssueReportFormActivity activity = (IssueReportFormActivity)this.host;
         ProtoBuilder builder = activity.userInputBuilder;
         if (!builder.message.isMutable()) {
            builder.copyOnWrite();
         }

         ((IssueReport)builder.message).firstPromptAccepted = false;
         activity.presenter.submitContinue();
         return;
      }
      case 9:
         ((IssueReportFormActivity)this.host).presenter.submitContinue();
         return;
      case 10: {
         IssueReportFormActivity activity = (IssueReportFormActivity)this.host;
         // The choice is logged before sendOnMobileNetwork is set true and submission continues.
         activity.eventLogger.logEvent(LogEventCode.DETAIL_MOBILE_NETWORK_SEND_ANYWAY);
         ProtoBuilder builder = activity.userInputBuilder;
         if (!builder.message.isMutable()) {
            builder.copyOnWrite();
         }

         ((IssueReport)builder.message).sendOnMobileNetwork = true;
         activity.presenter.submitContinue();
         return;
      }
      case 11: {
         MarkupActivity markupActivity = (MarkupActivity)this.host;
         // Logs the cancel, then closes the markup screen.
         markupActivity.eventLogger8.logEvent(LogEventCode.IMAGE_MARKUP_CANCELLED);
         markupActivity.finish();
         return;
      }
      case 12: {
         Object host = this.host;
         SettingsFragment fragment = (SettingsFragment)host;
         // When signed in, the queued-input upload starts at once. Otherwise listeners are attached
         // to a silent sign-in instead.
         if (fragment.signInManager.isSignedIn()) {
            ((FragmentBase)host).getHostActivity().startService(BetterBugHelper.uploadQueuedUserInputsIntent());
            return;
         }

         // The success listener gets the fragment and kind 3, and the failure listener gets kind
         // 4.
         ResultSource result = fragment.signInManager.pickDefaultAccount();
         result.addSuccessListener(new ResultDispatcher2(host, 3));
         result.addFailureListener(new FailureDispatcher(4));
         return;
      }
      case 13:
         (DeveloperOptionsUtil.LOGGER.atInfo()).withSite("com/google/android/apps/betterbug/util/DeveloperOptionsUtil", "showEnableDialogInUserBuild", 100, "DeveloperOptionsUtil.java").log("User likes to enable the Developer Options in User Build");
         // Action 13 logs the choice and sends the user to the device info settings screen.
         DeveloperOptionsUtil.openDeviceInfoSettings((Context)this.host);
         return;
      default: {
         Logger logger = DeveloperOptionsUtil.LOGGER;
         (logger.atInfo()).withSite("com/google/android/apps/betterbug/util/DeveloperOptionsUtil", "showEnableDialogInUserdebugBuild", 71, "DeveloperOptionsUtil.java").log("User likes to enable the Developer Options in Userdebug Build");
         // Any other action first checks for WRITE_SECURE_SETTINGS. If it is granted,
         // development_settings_enabled is written as 1 directly. If not, the device info settings
         // screen is opened instead.
         String[] permissions = {"android.permission.WRITE_SECURE_SETTINGS"};
         Context context = (Context)this.host;
         if (PermissionUtil.hasAllPermissions(context, permissions)) {
            Settings.Secure.putInt(context.getContentResolver(), "development_settings_enabled", 1);
            (logger.atInfo()).withSite("com/google/android/apps/betterbug/util/DeveloperOptionsUtil", "showEnableDialogInUserdebugBuild", 74, "DeveloperOptionsUtil.java").log("Developer Options is enabled in Userdebug Build");
            return;
         }

         (logger.atInfo()).withSite("com/google/android/apps/betterbug/util/DeveloperOptionsUtil", "showEnableDialogInUserdebugBuild", 76, "DeveloperOptionsUtil.java").log("The WRITE_SECURE_SETTINGS permission isn't granted, try to do enablement manually");
         DeveloperOptionsUtil.openDeviceInfoSettings(context);
         return;
      }
      }
   }
}
