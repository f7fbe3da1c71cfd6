/*
 * Routes a view click to one of twenty indexed behaviours chosen by an integer fixed at
 * construction, so one listener class serves dialog buttons, a drawer toggle, search and toolbar
 * widgets, attachment tiles, bottom sheets, the bugs list, cross-device screens, an app picker and
 * the photo viewer. Each constructor stores a target object and an index. onClick switches on the
 * index, casts the target to the type that branch expects and calls into it. Nothing checks that
 * the index and the target type match, so a mismatched pair fails with ClassCastException only
 * when the view is clicked. Indexes outside 0 to 19 fall to the default branch, which dismisses a
 * DialogHost.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.Preference;

import com.google.android.apps.betterbug.attachment.AttachmentTile;
import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import com.google.android.apps.betterbug.filebug.CrossDeviceIssueOnReceivingDeviceActivity;
import com.google.android.apps.betterbug.filebug.DedicatedFieldContainer;
import com.google.android.apps.betterbug.filebug.PhotoViewActivity;
import com.google.android.apps.betterbug.filebugux.DynamicIssueCategoryViewLayout;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

import java.util.List;

/**
 * A click listener that dispatches a click to one of several targets, selected by an index.
 */
public final class ClickDispatcher implements View.OnClickListener {
  /**
   * The object the chosen branch acts on; its runtime type must match what that branch casts it
   * to.
   */
  final Object target;
  /**
   * Selects the switch branch in onClick and never changes after construction.
   */
  private final int clickId;

  public ClickDispatcher(Object object, int id) {
    this.clickId = id;
    this.target = object;
  }

  /**
   * Called when a view has been clicked.
   *
   * @param v The view that was clicked.
   */
  @Override
  public final void onClick(View v) {
    switch (this.clickId) {
      case 0:
        DialogInterfaceHolder controller = (DialogInterfaceHolder) this.target;
        Message message = null;
        // A button message is sent only when the clicked view is that button and a message was set
        // for it; a click on any other view sends neither.
        if (v == controller.positiveButton && controller.positiveMessage != null) {
          // Message.obtain copies the stored message, so the stored one is left intact and can be
          // copied again on the next click.
          message = Message.obtain(controller.positiveMessage);
        } else if (v == controller.negativeButton && controller.negativeMessage != null) {
          message = Message.obtain(controller.negativeMessage);
        }
        if (message != null) {
          message.sendToTarget();
        }
        // Sent on every click in this branch, after any button message, with what set to 1 and the
        // dialog as its object.
        controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
        return;
      case 1:
        DrawerToggle toggle = (DrawerToggle) this.target;
        DrawerLayout drawerLayout = toggle.drawerLayout;
        // 8388611 is Gravity.START
        int lockMode = drawerLayout.a(8388611);
        View drawer = drawerLayout.d(8388611);
        // There are two outcomes. When no drawer is found or u reports false, a lockMode of 1
        // stops here and any other value reaches z. When u reports true, any lockMode but 2 calls
        // v, while 2 falls through to z.
        if (drawer == null || !drawerLayout.u(drawer)) {
          if (lockMode == 1) {
            return;
          }
        } else if (lockMode != 2) {
          drawerLayout.v();
          return;
        }
        drawerLayout.z();
        return;
      case 2:
        ((android.view.ActionMode) this.target).finish();
        return;
      case 3:
        SearchView searchView = (SearchView) this.target;
        // Five views are matched by identity in turn. A click on i does nothing, and a view
        // matching none of them breaks out of the switch with no action.
        if (v != searchView.c) {
          if (v != searchView.e) {
            if (v != searchView.d) {
              if (v != searchView.i) {
                if (v != searchView.a) {
                  break;
                } else {
                  searchView.c();
                  return;
                }
              } else {
                return;
              }
            } else {
              searchView.i();
              return;
            }
          } else {
            searchView.g();
            return;
          }
        } else {
          searchView.h();
          return;
        }
      case 4:
        ((Toolbar) this.target).j();
        return;
      case 5:
        ((Preference) this.target).b(v);
        return;
      case 6:
        AttachmentTile tile = (AttachmentTile) this.target;
        Attachment attachment = tile.attachment;
        // Tiles without an attachment ignore clicks.
        if (attachment == null) {
          return;
        }
        // The prefix checks run on the value from nullToEmpty; a type matching neither prefix
        // leaves intent null, so nothing is started.
        String mimeType = StringUtil.nullToEmpty(attachment.mimeType);
        Intent intent = null;
        // Images open in the app's own photo viewer by explicit class name, with no check that the
        // activity resolves.
        if (mimeType.startsWith("image/")) {
          String attachmentName = attachment.fileName;
          String photoUri = tile.attachmentUtil.getUriString(attachment);
          intent = new Intent()
              .setClassName("com.google.android.apps.betterbug", "com.google.android.apps.betterbug.filebug.PhotoViewActivity")
              .putExtra("EXTRA_PHOTO_URI", photoUri)
              .putExtra("EXTRA_PHOTO_NAME", attachmentName);
        } else if (mimeType.startsWith("video/")) {
          // Check if there is an activity that can handle video playback
          intent = new Intent("android.intent.action.QUICK_VIEW")
              .setDataAndType(tile.attachmentUtil.getUri(attachment), mimeType)
              .addFlags(1);
          PackageManager packageManager = tile.packageManager;
          List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
          // If nothing answers QUICK_VIEW, the intent is rebuilt as a plain VIEW for the same URI
          // and type.
          if (queryIntentActivities == null || queryIntentActivities.isEmpty()) {
            intent = new Intent("android.intent.action.VIEW")
                .setDataAndType(tile.attachmentUtil.getUri(attachment), mimeType)
                .addFlags(1);
          }
          // This second query checks whichever intent is now current; with no handler at all the
          // user gets a long toast and nothing starts.
          List<ResolveInfo> queryIntentActivities2 = packageManager.queryIntentActivities(intent, 0);
          if (queryIntentActivities2 == null || queryIntentActivities2.isEmpty()) {
            Toast.makeText(tile.getContext(), R.string.issue_report_no_application_on_device_to_perform_such_action, Toast.LENGTH_LONG).show();
            return;
          }
        }
        // A missing listener is only logged; the intent is still started below.
        if (tile.attachmentListener == null) {
          AttachmentTile.LOGGER.atWarning()
              .withLogSite("com/google/android/apps/betterbug/attachment/AttachmentTile", "onThumbnailViewClicked", 501, "AttachmentTile.java")
              .log("Attachment listener is null when tile view is clicked.");
        }
        if (intent != null) {
          tile.getContext().startActivity(intent);
          return;
        }
        return;
      case 7:
        CustomBottomSheet sheet = (CustomBottomSheet) this.target;
        // Mode 1 logs the dismiss event and every other mode logs the post-analysis close event;
        // the sheet is dismissed either way.
        if (sheet.mode == 1) {
          sheet.recordAction(LogEventCode.DISMISS_IN_PRE_ANALYSIS_SHEET);
        } else {
          sheet.recordAction(LogEventCode.CLOSE_IN_POST_ANALYSIS_SHEET);
        }
        sheet.dismiss();
        return;
      case 8:
        CustomBottomSheet closingSheet = (CustomBottomSheet) this.target;
        int currentMode = closingSheet.mode;
        // An event is logged only for these four mode and stage pairs; any other combination
        // dismisses the sheet with nothing recorded.
        if (currentMode == 1 && closingSheet.stage == 2) {
          closingSheet.recordAction(LogEventCode.DISMISS_IN_PRE_ANALYSIS_SHEET);
        } else if (currentMode == 2 && closingSheet.stage == 2) {
          closingSheet.recordAction(LogEventCode.CLOSE_IN_POST_ANALYSIS_SHEET);
        } else if (currentMode == 3 && closingSheet.stage == 3) {
          closingSheet.recordAction(LogEventCode.CLOSE_IN_DUPLICATION_FOUND_SHEET);
        } else if (currentMode == 4 && closingSheet.stage == 3) {
          closingSheet.recordAction(LogEventCode.CLOSE_IN_DUPLICATION_REJECTED_SHEET);
        }
        closingSheet.dismiss();
        return;
      case 9:
        Logger logger = BugsListBaseAdapter.logger;
        logger.atInfo()
            .withLogSite("com/google/android/apps/betterbug/bugslistbase/BugsListBaseAdapter", "showUndoDeleteSnackbar", 3193, "BugsListBaseAdapter.java")
            .log("Click Undo");
        logger.atInfo()
            .withLogSite("com/google/android/apps/betterbug/bugslistbase/BugsListBaseAdapter", "undoDeleteBug", 3086, "BugsListBaseAdapter.java")
            .log("Undo delete bug");
        BugsListBaseAdapter adapter = (BugsListBaseAdapter) this.target;
        BugReportProgressManager deleteStore = adapter.tempDeleteStore;
        // Undo clears both stored ids before the list is restored, then puts the selection back to
        // the position saved before the delete.
        deleteStore.currentUserInputId.set(null);
        TestProgressManager bugFlagStore = adapter.flagStore;
        bugFlagStore.bugreportId.set(null);
        adapter.selectedPosition = adapter.savedSelection;
        adapter.items.j(adapter.deletingItem);
        adapter.b.e(adapter.savedSelection, 1);
        BugsListActivity activity = adapter.activity;
        // Without an attached activity the list is restored, but recent issues are not reloaded.
        if (activity == null) {
          return;
        }
        activity.loadRecentIssues();
        return;
      case 10:
        GeminiStyleBottomSheet resultSheet = (GeminiStyleBottomSheet) this.target;
        resultSheet.logIssueAction(LogEventCode.CLOSE_AI_SEMANTIC_ANALYSIS_RESULT_FOUND_SHEET);
        resultSheet.dismiss();
        return;
      case 11:
        ((DialogHost) this.target).dismiss();
        return;
      case 12:
        AndroidAutoInstructionalDialogFragment autoDialog = (AndroidAutoInstructionalDialogFragment) this.target;
        autoDialog.host.logEvent(LogEventCode.ANDROID_AUTO_INSTRUCTIONAL_DIALOG_CONTINUED);
        AndroidAutoInstructionalDialogFragment.logger.atInfo()
            .withLogSite("com/google/android/apps/betterbug/filebug/AndroidAutoInstructionalDialogFragment", "onCreateDialog", 76, "AndroidAutoInstructionalDialogFragment.java")
            .log("Press the continue button");
        // The continue press is logged first, then the same view is forwarded to the fragment's
        // own listener if one is set; with none set, the click ends after logging.
        View.OnClickListener onClickListener = autoDialog.clickListener;
        if (onClickListener == null) {
          return;
        }
        onClickListener.onClick(v);
        return;
      case 13:
        AndroidAutoInstructionalDialogFragment cancelDialog = (AndroidAutoInstructionalDialogFragment) this.target;
        // Unlike continue, cancel dismisses the dialog itself instead of delegating.
        cancelDialog.host.logEvent(LogEventCode.ANDROID_AUTO_INSTRUCTIONAL_DIALOG_CANCELLED);
        AndroidAutoInstructionalDialogFragment.logger.atInfo()
            .withLogSite("com/google/android/apps/betterbug/filebug/AndroidAutoInstructionalDialogFragment", "onCreateDialog", 86, "AndroidAutoInstructionalDialogFragment.java")
            .log("Press the cancel button");
        cancelDialog.dismiss();
        return;
      case 14:
        ((DialogHost) this.target).dismiss();
        return;
      case 15:
        ((SearchViewListener) this.target).activity.openOptionsMenu();
        return;
      case 16:
        CrossDeviceIssueOnReceivingDeviceActivity receivingActivity = (CrossDeviceIssueOnReceivingDeviceActivity) this.target;
        receivingActivity.eventLogger.log(LogEventCode.CROSS_DEVICE_RECEIVE_WAKE_UP_REQUEST_DISMISS);
        receivingActivity.finish();
        return;
      case 17:
        CrossDeviceIssueOnReceivingDeviceActivity.LOG.atInfo()
            .withLogSite("com/google/android/apps/betterbug/filebug/CrossDeviceIssueOnReceivingDeviceActivity", "onCreate", 131, "CrossDeviceIssueOnReceivingDeviceActivity.java")
            .log("Tap cancel button");
        CrossDeviceIssueOnReceivingDeviceActivity cancellingActivity = (CrossDeviceIssueOnReceivingDeviceActivity) this.target;
        // Cancelling asks for confirmation first. Only the positive button gets a listener, built
        // around the activity with index 4, and the negative button gets none.
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(cancellingActivity);
        alertDialogBuilder.setTitle(R.string.cross_device_issue_confirm_cancel_title);
        alertDialogBuilder.setPositiveButton(R.string.cross_device_issue_cancel_confirm_agree, new DialogClickListener2(cancellingActivity, 4));
        alertDialogBuilder.setNegativeButton(R.string.cross_device_issue_cancel_confirm_deny, null);
        alertDialogBuilder.create().show();
        return;
      case 18:
        DedicatedFieldViewHolder fieldHolder = (DedicatedFieldViewHolder) this.target;
        DedicatedFieldContainer container = fieldHolder.dedicatedContainer;
        // Only one app-picking flow may run at a time; while another element is active, this click
        // is logged and ignored.
        if (container.activeElement != null) {
          DedicatedFieldContainer.logger.atWarning()
              .withLogSite("com/google/android/apps/betterbug/filebug/DedicatedFieldContainer$Element", "createView", 430, "DedicatedFieldContainer.java")
              .log("Already handling another app picking flow");
          return;
        }
        DedicatedFieldListener listener = container.fieldSet;
        DedicatedFieldContainer.logger.atInfo()
            .withLogSite("com/google/android/apps/betterbug/filebug/DedicatedFieldContainer$Element", "createView", 433, "DedicatedFieldContainer.java")
            .logFormatted("Launching app picker for additional question, dedicatedFieldAppPickerListener = %s", listener);
        // With no listener the element is not marked active, so a later click can still start a
        // flow.
        if (listener == null) { return; }
        // Marked active before the launch, so a second tap while the picker is open is rejected by
        // the guard above.
        container.activeElement = fieldHolder;
        DynamicIssueCategoryViewLayout.logger.atInfo().withLogSite("", "onAppPickerClicked", 155, "DynamicIssueCategoryViewLayout.java").log("onAppPickerClicked");
        // The launch goes through two owner hops. The listener's owner is cast to the layout, and
        // the owner of that layout's picker listener is cast to the form activity that holds the
        // launcher.
        DedicatedFieldListener pickerListener = ((DynamicIssueCategoryViewLayout) listener.owner).appPickerListener;
        IssueReportFormActivity.LOGGER.atInfo()
            .withLogSite("", "onDedicatedFieldContainerAppPickerClicked", 845, "IssueReportFormActivity.java")
            .log("onDedicatedFieldContainerAppPickerClicked");
        ((IssueReportFormActivity) pickerListener.owner).appPickerLauncher.launch(AppPickerRequests.create());
        return;
      case 19:
        PhotoViewActivity photoActivity = (PhotoViewActivity) this.target;
        // insetsApplied records the toggle state. True takes the hide path and false the show
        // path, and each path flips it.
        if (photoActivity.insetsApplied) {
          PhotoViewActivity.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/PhotoViewActivity", "toggle", 309, "PhotoViewActivity.java").log("toggle to hide system ui");
          if (photoActivity.appBar != null) {
            // The fade-out runs only when an app bar exists, but the state still flips.
            photoActivity.toolbarFadeOut.start();
          }
          photoActivity.insetsApplied = false;
          Handler handler = photoActivity.handler;
          // Both view runnables queued by an earlier show are removed so they cannot fire after
          // this hide; both toolbar runnables then run 300 ms later.
          handler.removeCallbacks(photoActivity.hideViewRunnable);
          handler.removeCallbacks(photoActivity.showViewRunnable);
          handler.postDelayed(photoActivity.hideToolbarRunnable, 300L);
          handler.postDelayed(photoActivity.showToolbarRunnable, 300L);
          return;
        }
        PhotoViewActivity.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/PhotoViewActivity", "toggle", 312, "PhotoViewActivity.java").log("toggle to show system ui");
        // The isAtLeastR result picks the path. True uses the window's insets controller and
        // setDecorFitsSystemWindows, and false sets visibility flags on the photo view.
        boolean isR = BugReportIntents3.isAtLeastR();
        if (isR) {
          WindowInsetsController insetsController = photoActivity.getWindow().getInsetsController();
          // getInsetsController can return null; the bars are then not shown explicitly, but the
          // decor setting below still applies.
          if (insetsController != null) {
            insetsController.show(WindowInsets.Type.systemBars());
          }
          photoActivity.getWindow().setDecorFitsSystemWindows(false);
        } else {
          // Lay the content out behind the status and navigation bars
          photoActivity.photoView.setSystemUiVisibility(1536);
        }
        photoActivity.insetsApplied = true;
        Handler handler2 = photoActivity.handler;
        // This mirrors the hide path. Queued toolbar runnables are cancelled, showViewRunnable
        // runs at once and hideViewRunnable follows 300 ms later.
        handler2.removeCallbacks(photoActivity.hideToolbarRunnable);
        handler2.removeCallbacks(photoActivity.showToolbarRunnable);
        handler2.post(photoActivity.showViewRunnable);
        handler2.postDelayed(photoActivity.hideViewRunnable, 300L);
        return;
      default:
        ((DialogHost) this.target).dismiss();
        return;
    }
  }

  /**
   * The byte array is never read, so this builds the same listener as the two-argument
   * constructor.
   */
  public ClickDispatcher(Object object, int id, byte[] overloadMarker) {
    this.clickId = id;
    this.target = object;
  }
}
