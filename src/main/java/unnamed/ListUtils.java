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
}
