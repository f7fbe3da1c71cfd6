package unnamed;

/** The screen that hosts the bug detail form ({@link bki}): it saves and sends the form's report. */
public interface bkh {
  /** The form left the screen; the host saves {@code userInput} as a draft. */
  void onFragmentPaused(IssueReport userInput);

  /** The next save shows its toast again. */
  void enableSavedToast();

  /** The user sends {@code userInput}; the host checks its attachments and submits it. */
  void showAttachmentWarningDialog(IssueReport userInput);
}
