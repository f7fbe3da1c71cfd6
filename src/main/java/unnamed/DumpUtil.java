/*
 * Keeps a DatabaseHelper passed to the constructor and exposes two compiled patterns whose named
 * groups capture the text around each match.
 */
package unnamed;

import java.util.regex.Pattern;

/** Regex patterns for dump related operations. */
public final class DumpUtil {
  public static final LoggerFactory LOGGER =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/util/DumpUtil");

  public DumpUtil(DatabaseHelper dumpInfo) {
    this.dumpInfo = dumpInfo;
  }

  public final DatabaseHelper dumpInfo;

  /**
   * The pattern needs a literal space and newline after each label; dumpUuid takes exactly 36
   * non-space characters, followed by an https line.
   */
  public static final Pattern RAMDUMP_UUID_PATTERN =
      Pattern.compile(
          "(?<begin>.*)Ramdump UUID: \n"
              + "(?<dumpUuid>\\S{36}) \n"
              + "https://.+");

  public static final Pattern DUPLICATED_ISSUE_PATTERN =
      Pattern.compile("^(?<begin>\\[Duplicated with b/)(?<mainIssueId>\\d+)(?<end>\\] .+)$");
}
