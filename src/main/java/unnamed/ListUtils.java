package unnamed;

/** Names of telemetry request codes, for logs. */
public final class ListUtils {
  private ListUtils() {}

  /**
   * The name of a telemetry type code (1 to 4, see UserInputUtil.mapIssueCategory), which is the
   * detected issue type one code higher.
   */
  public static String telemetryTypeName(int type) {
    return CodeUtil.issueTypeName(type + 1);
  }

  /** The name of a drawing engine view's transparency code (1 transparent, 2 opaque). */
  public static String nameOf(int viewTransparency) {
    switch (viewTransparency) {
      case 1:
        return "TRANSPARENT";
      case 2:
        return "OPAQUE";
      default:
        return "null";
    }
  }
}
