/*
 * Reacts to a pick in the issue type menu, where the item id is the IssueType number. Picking the
 * type that is already set does nothing. Otherwise the new type is stored, and the report
 * builder's steps, body, cross-device fields, model name, link code and expected component text
 * are reset or derived from it. The form sections are refreshed, and the input is saved both
 * before and after these builder changes.
 */
package unnamed;

import android.os.Build;
import android.view.MenuItem;

import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

import java.util.Collections;
import java.util.UUID;

public final class IssueTypeMenuListener implements MenuItemSelectedListener {
   public final IssueReportFormActivity activity;

   public IssueTypeMenuListener(IssueReportFormActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onMenuItemSelected(MenuItem item) {
      MenuItem menuItem = item;
      int id = menuItem.getItemId();
      IssueReportFormActivity activity = this.activity;
      IssueType selectedType = IssueType.forNumber(id);
      if (activity.issueType == selectedType) {
         return;
      }

      // With the choose-target-for-result flag on, APP_ISSUE launches the result launcher and
      // returns before issueType changes. Other types hide the type and component view and clear
      // attachments.
      IssueType appIssue = IssueType.APP_ISSUE;
      boolean isAppIssue = selectedType.equals(appIssue);
      if (FeatureFlags.isChooseTargetForResultEnabled()) {
         if (isAppIssue) {
            activity.activityResultLauncher.launch(BetterBugIntentsAndImages.createChooseTargetForResultIntent());
            return;
         }

         activity.issueTypeAndComponentView.setVisible(false);
         activity.clearAttachments();
      }

      activity.issueType = selectedType;
      // The details field takes the chosen menu item's title.
      activity.detailsEditText.setText(menuItem.getTitle());
      // This first save stores the new type before the builder fields below are reset.
      activity.saveCurrentInputToDatabase();
      boolean isCrossDevice = activity.issueType.equals(IssueType.CROSS_DEVICE_ISSUE);
      activity.fromDeeplink = isCrossDevice;
      ProtoBuilder builder = activity.userInputBuilder;
      if (!builder.message.isMutable()) {
         builder.copyOnWrite();
      }

      // Steps and body go back to the IssueReport default values, so text typed for the previous
      // type is dropped.
      IssueReport defaults = IssueReport.defaultInstance;
      ((IssueReport)builder.message).stepsText = defaults.stepsText;
      if (!builder.message.isMutable()) {
         builder.copyOnWrite();
      }

      ((IssueReport)builder.message).bodyText = defaults.bodyText;
      activity.showSubmitError();
      activity.updateIssueTypeSection();
      activity.updateLayout();
      activity.updateImportantInformationFields();
      activity.updateOptionalInformationFields();
      Logger logger = IssueReportFormActivity.LOGGER;
      (logger.atInfo()).withSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleChangeIssueTypeAction", 3342, "IssueReportFormActivity.java").log("Update issue type = %s", activity.issueType.name());
      // With the flag off, APP_ISSUE starts the choose-target activity, passing a report built
      // after the resets above.
      if (!FeatureFlags.isChooseTargetForResultEnabled() && activity.issueType.equals(appIssue)) {
         activity.startActivity(BetterBugIntentsAndImages.createChooseTargetIntentWithInput((IssueReport)activity.userInputBuilder.build()));
      }

      if (!isCrossDevice) {
         // For any type other than cross-device, each history entry goes to SwitchConsumer kind 20
         // through an unmodifiable view.
         Collections.unmodifiableList(((IssueReport)activity.userInputBuilder.message).historyList).stream().forEach(new SwitchConsumer(activity, 20));
      }

      builder = activity.userInputBuilder;
      if (!builder.message.isMutable()) {
         builder.copyOnWrite();
      }

      ProtoMessage message = builder.message;
      ((IssueReport)message).crossDevice = isCrossDevice;
      if (!message.isMutable()) {
         builder.copyOnWrite();
      }

      ((IssueReport)builder.message).crossDeviceReport = isCrossDevice;
      // Cross-device reports record this device's Build.MODEL, and all other types store an empty
      // model name.
      String model;
      if (isCrossDevice) {
         model = Build.MODEL;
      } else {
         model = "";
      }

      if (!builder.message.isMutable()) {
         builder.copyOnWrite();
      }

      ((IssueReport)builder.message).modelName = model;
      // With no uuid yet and cross-device chosen, a new random UUID and a 6-character link code
      // are made. With a uuid already present, only the link code is remade: 6 characters for
      // cross-device, 4 otherwise. With no uuid and a different type, both stay unchanged.
      if (((IssueReport)activity.userInputBuilder.message).crossDeviceIssueUuid.isEmpty() && isCrossDevice) {
         ProtoBuilder sessionBuilder = activity.userInputBuilder;
         String sessionId = UUID.randomUUID().toString();
         if (!sessionBuilder.message.isMutable()) {
            sessionBuilder.copyOnWrite();
         }

         ProtoMessage sessionMessage = sessionBuilder.message;
         ((IssueReport)sessionMessage).crossDeviceIssueUuid = sessionId;
         if (!sessionMessage.isMutable()) {
            sessionBuilder.copyOnWrite();
         }

         ((IssueReport)sessionBuilder.message).linkCode = ErrorLogUtil.randomString(6);
      } else if (!((IssueReport)activity.userInputBuilder.message).crossDeviceIssueUuid.isEmpty()) {
         if (isCrossDevice) {
            ProtoBuilder sessionBuilder = activity.userInputBuilder;
            if (!sessionBuilder.message.isMutable()) {
               sessionBuilder.copyOnWrite();
            }

            ((IssueReport)sessionBuilder.message).linkCode = ErrorLogUtil.randomString(6);
         } else {
            ProtoBuilder sessionBuilder = activity.userInputBuilder;
            if (!sessionBuilder.message.isMutable()) {
               sessionBuilder.copyOnWrite();
            }

            ((IssueReport)sessionBuilder.message).linkCode = ErrorLogUtil.randomString(4);
         }
      }

      ProtoBuilder componentBuilder = activity.userInputBuilder;
      if (!componentBuilder.message.isMutable()) {
         componentBuilder.copyOnWrite();
      }

      ((IssueReport)componentBuilder.message).componentEdited = false;
      String originalComponent = activity.attachmentLoader.toDisplayString();
      if (!componentBuilder.message.isMutable()) {
         componentBuilder.copyOnWrite();
      }

      ((IssueReport)componentBuilder.message).expectedText = originalComponent;
      (logger.atInfo()).withSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleChangeIssueTypeAction", 3375, "IssueReportFormActivity.java").log("onMenuItemClickListener: originalComponent = %s", ((IssueReport)activity.userInputBuilder.message).expectedText);
      activity.updateHeaderText();
      activity.updateCompanionHint();
      // This second save stores all the builder changes made after the first one.
      activity.saveCurrentInputToDatabase();
   }
}
