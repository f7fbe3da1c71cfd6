/*
 * Static checks over an IssueReport's status, issue type, tags, text and flags. getStatus ranks a
 * pending upload above the action-required test. The draft checks combine isDraftStatus with
 * isAttachExisting, so every DRAFT report is exactly one of isDraft or isAttachedDraft.
 */
package unnamed;

/** Reads the state of a bug detail (a stored report shown in the bugs list). */
public final class BugDetailUtil {

  private BugDetailUtil() {}

  /**
   * The list status of a detail: 2 while its upload is pending, 1 when the issue was assigned back
   * to the user (action-required state 3) and the action-required feature is on, else 0.
   */
  public static int getStatus(IssueReport bugDetail) {
    // Checked first, so a pending upload shows 2 even when action is also required.
    if (UserInputUtil.isPendingUpload(bugDetail)) {
      return 2;
    }
    // The flag is tested first, so decodeState is not called while the feature is off.
    if (FeatureFlags.isActionRequiredEnabled()
        && ErrorLogUtil.decodeState(bugDetail.actionRequiredState) == 3) {
      return 1;
    }
    return 0;
  }

  /** Whether the detail is a draft of a new report (not one attached to an existing issue). */
  public static boolean isDraft(IssueReport bugDetail) {
    return isDraftStatus(bugDetail) && !isAttachExisting(bugDetail);
  }

  /** Whether the detail is a draft with no events merged under it. */
  public static boolean isStandaloneDraft(IssueReport bugDetail) {
    return isDraft(bugDetail) && bugDetail.tagsList.isEmpty();
  }

  /** Whether the detail is a draft attached to an existing issue. */
  public static boolean isAttachedDraft(IssueReport bugDetail) {
    return isDraftStatus(bugDetail) && isAttachExisting(bugDetail);
  }

  /** Whether the detail is a draft that names the issue it goes to (its target id). */
  public static boolean isLinkedDraft(IssueReport bugDetail) {
    return isDraftStatus(bugDetail) && !bugDetail.actualText.isEmpty();
  }

  public static boolean isEscalated(IssueReport bugDetail) {
    return bugDetail.escalated;
  }

  /** Whether the detail waits in the queue again after an upload attempt that did not go through. */
  public static boolean isThrottled(IssueReport bugDetail) {
    // Needs both a QUEUED status and at least one past attempt; a fresh QUEUED report with 0
    // attempts is not throttled.
    return IssueStatus.forNumber(bugDetail.status) == IssueStatus.QUEUED && bugDetail.uploadAttempts > 0;
  }

  /** Whether other details' child events can match this one by its event name. */
  public static boolean matchesChildEventNames(IssueReport bugDetail) {
    return !bugDetail.issueUrl.isEmpty();
  }

  /**
   * The result is compared with ==, so any status other than DRAFT reads as false.
   */
  private static boolean isDraftStatus(IssueReport bugDetail) {
    return IssueStatus.forNumber(bugDetail.status) == IssueStatus.DRAFT;
  }

  private static boolean isAttachExisting(IssueReport bugDetail) {
    return IssueType.forNumber(bugDetail.issueType) == IssueType.ATTACH_EXISTING;
  }
}
