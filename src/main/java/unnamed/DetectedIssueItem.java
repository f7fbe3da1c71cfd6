package unnamed;

/**
 * A detected issue shown by {@link DetectedIssueViewHolder}.
 */
interface DetectedIssueItem {

  public int getPosition();

  /**
   * The boxed Long type permits null, so unboxing without a check can throw.
   */
  public Long getIssueId();

  public String getTitle();

  public FeedbackDetails getIssue();

  public boolean matchesFilter(String pattern);

  /**
   * Dismisses this detected issue.
   */
  public void dismiss();

  /**
   * Attempts to add details to this detected issue.
   */
  public void addDetails();

  /**
   * Attempts to view the error details of this detected issue.
   */
  public void viewErrorDetails();
}
