/*
 * Classifies a report by its largest attachment, with a bug report taking precedence over the MIME
 * type.
 */
package unnamed;

/** The kind of a report's largest attachment, as the attachment metrics name it. */
public enum bsy {
  NONE,
  BUGREPORT,
  IMAGE,
  VIDEO,
  OTHER;

  /** The kind of the largest attachment of {@code userInput}, or {@link #NONE} without any. */
  public static bsy of(IssueReport userInput) {
    Attachment largest = null;
    for (Attachment attachment : userInput.ccList) {
      // Strict greater-than keeps the first of equal sizes; with a 10-byte image then a 30-byte
      // video, the result is VIDEO.
      if (largest == null || attachment.fileSize > largest.fileSize) {
        largest = attachment;
      }
    }
    if (largest == null) {
      return NONE;
    }
    if (largest.bugreport) {
      return BUGREPORT;
    }
    if (largest.mimeType.startsWith("image/")) {
      return IMAGE;
    }
    return largest.mimeType.startsWith("video/") ? VIDEO : OTHER;
  }
}
