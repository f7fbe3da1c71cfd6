/*
 * Holds in-memory state for bug report requests: one pending bug report reference, the user input
 * ids attached to it, ids the user dismissed, and a Boolean progress flag. Ids are added by
 * setPendingBugreportReference, which also sets the reference, or by addPendingUserInput.
 * clearUserInputInProcess drops the reference and the ids together. The dismissed set is separate
 * and changes only through dismissUserInput and restoreUserInput. Nothing is persisted, so each
 * new instance starts empty.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Tracks pending bug reports and user inputs.
 */
public final class BugReportProgressManager {
  public static final geb LOG =
      geb.k("com/google/android/apps/betterbug/util/BugReportProgressManager");
  public final AtomicReference currentUserInputId;
  private final Context context;
  public final HashSet dismissedUserInputIds;
  private final AtomicReference pendingBugreportReference;
  public final HashSet pendingUserInputIds;
  public final AtomicReference progressFlag;

  public BugReportProgressManager(@ApplicationContext Context context) {
    this.context = context;
    this.pendingBugreportReference = new AtomicReference(null);
    this.pendingUserInputIds = new HashSet();
    this.currentUserInputId = new AtomicReference(null);
    // Starts false; hasQueuedRequest and isInProgress both read this same flag.
    this.progressFlag = new AtomicReference(false);
    this.dismissedUserInputIds = new HashSet();
  }

  public final NotificationChannel getNotificationChannel() {
    Context context = this.context;
    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
    // Channels are created before the lookup because getNotificationChannel returns null for a
    // channel that does not exist yet.
    NotificationHelper.createNotificationChannels(context);
    return notificationManager.getNotificationChannel(
        NotificationHelper.getChannelId(1));
  }

  public final String getNotificationChannelId() {
    // Returns the id NotificationHelper.getChannelGroupId gives for the group index of 1.
    return NotificationHelper.getChannelGroupId(
        NotificationHelper.getChannelGroupIndex(1));
  }

  public final String getPendingBugreportReference() {
    Object obj = this.pendingBugreportReference.get();
    return (String)obj;
  }

  public final String getCurrentUserInputId() {
    Object obj = this.currentUserInputId.get();
    return (String)obj;
  }


  public final List getPendingUserInputIdList() {
    ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BugReportProgressManager",
        "getPendingUserInputIdList",101,"BugReportProgressManager.java"))
        .t("get list from pendingUserInputSet %s", this.pendingUserInputIds);
    // Returns a copy, so callers can iterate while the set changes; its order follows the HashSet
    // and is not stable.
    return new ArrayList(this.pendingUserInputIds);
  }

  public final void dismissUserInput(String id) {
    // Adding an id that is already dismissed changes nothing, and restoreUserInput of an absent id
    // is likewise a no-op.
    this.dismissedUserInputIds.add(id);
  }

  /**
   * mark the current bug report process is pending
   */
  public final void addPendingUserInput(String userInputId) {
    ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BugReportProgressManager",
        "addPendingUserInput",54,"BugReportProgressManager.java"))
        .C("add pending userInputId (%s) to pendingUserInputSet %s",
            userInputId, this.pendingUserInputIds);
    this.pendingUserInputIds.add(userInputId);
  }

  /**
   * mark the pending userInputIds as consumed
   */
  public final void clearUserInputInProcess() {
    // clear the pending userInputIds
    ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BugReportProgressManager",
        "clearUserInputInProcess",83,"BugReportProgressManager.java"))
        .t("clear userInputIds in pendingUserInputSet %s", this.pendingUserInputIds);
    this.pendingBugreportReference.set(null);
    // dismissedUserInputIds and progressFlag are left untouched.
    this.pendingUserInputIds.clear();
  }

  /**
   *  restore dismissed state
   */
  public final void restoreUserInput(String id) {
    this.dismissedUserInputIds.remove(id);
  }

  public final void resetProgressFlag() {
    this.progressFlag.set(false);
  }

  public final void setPendingBugreportReference(String bugreportReference, String userInputId) {
    ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BugReportProgressManager",
        "setPendingBugreportReferenceWithUserInputId",45,"BugReportProgressManager.java"))
        .F("set pending bug report reference with (bugreportReference: %s, userInputId: %s) to "
                + "pendingUserInputSet %s",
            bugreportReference, userInputId, this.pendingUserInputIds);
    this.pendingBugreportReference.set(bugreportReference);
    // The reference is replaced, but ids accumulate: ids from earlier calls stay until
    // clearUserInputInProcess.
    this.pendingUserInputIds.add(userInputId);
  }

  public final boolean isUserInputDismissed(String userInputId) {
    return this.dismissedUserInputIds.contains(userInputId);
  }

  public final boolean hasPendingBugreport() {
    return this.pendingBugreportReference.get() != null;
  }

  /** Whether the bug report under this reference is the one still pending. */
  public final boolean isBugreportPending(String bugreportReference) {
    // A null reference never matches, even when no report is pending.
    return bugreportReference != null
        && bugreportReference.equals(this.pendingBugreportReference.get());
  }

  public final boolean isPendingUserInput(String userInputId) {
    return this.pendingUserInputIds.contains(userInputId);
  }

  /** Whether a bug report was asked for while another was running (the progress flag). */
  public final boolean hasQueuedRequest() {
    return (Boolean) this.progressFlag.get();
  }

  /**
   * Takes the waiting request: clears the flag and asks the app's bug report receiver, as the
   * shortcut does, for a new report.
   */
  public final void startQueuedRequest() {
    resetProgressFlag();
    // setPackage limits delivery to receivers in this app's own package.
    context.sendBroadcast(
        new Intent("com.google.android.apps.betterbug.intent.BUGREPORT_REQUESTED")
            .setPackage(context.getPackageName()));
  }

  public final boolean isInProgress() {
    Object obj = this.progressFlag.get();
    return (Boolean)obj;
  }
}
