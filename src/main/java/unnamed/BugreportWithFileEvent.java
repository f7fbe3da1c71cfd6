/*
 * Holds a user input id, a bug report file name and a TimestampedNote in final fields. Equality
 * compares all three field by field, and the hash mixes them with the multiplier 1000003.
 */
package unnamed;

public final class BugreportWithFileEvent {
  public final String userInputId;
  public final String bugreportWithTraceFileName;
  public final TimestampedNote winscopeTraceFileInfo;

  /**
   * Always throws a NullPointerException, so every usable instance comes from the three-argument
   * constructor.
   */
  public BugreportWithFileEvent() {
    throw null;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BugreportWithFileEvent) {
      BugreportWithFileEvent bugreportWithFileEvent = (BugreportWithFileEvent) o;
      // Calls equals on the receiver's own fields, so those must be non-null; the other object's
      // fields may be null and then simply fail to match.
      if (userInputId.equals(bugreportWithFileEvent.userInputId)
          && bugreportWithTraceFileName.equals(bugreportWithFileEvent.bugreportWithTraceFileName)
          && winscopeTraceFileInfo.equals(bugreportWithFileEvent.winscopeTraceFileInfo)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int i = 1000003;
    int hashCode = (((1000003 ^ userInputId.hashCode()) * 1000003)
            ^ bugreportWithTraceFileName.hashCode())
        * 1000003;
    // The note's hash comes from q() directly when I() is true; otherwise aW is read, filled with
    // q() when it is zero, and reused afterwards.
    hzv message = (hzv) winscopeTraceFileInfo;
    if (message.I()) {
      i = message.q();
    } else {
      int i2 = message.aW;
      if (i2 == 0) {
        i2 = message.q();
        message.aW = i2;
      }
      i = i2;
    }
    return hashCode ^ i;
  }

  @Override
  public final String toString() {
    return "BugreportWithFileEvent{userInputId=" + userInputId + ", bugreportWithTraceFileName="
        + bugreportWithTraceFileName + ", winscopeTraceFileInfo=" + winscopeTraceFileInfo + "}";
  }

  public BugreportWithFileEvent(
      String userInputId,
      String bugreportWithTraceFileName,
      TimestampedNote winscopeTraceFileInfo) {
    this.userInputId = userInputId;
    this.bugreportWithTraceFileName = bugreportWithTraceFileName;
    this.winscopeTraceFileInfo = winscopeTraceFileInfo;
  }
}
