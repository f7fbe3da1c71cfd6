/*
 * Converts between the app's enum codes and their wire numbers, mostly by adding or taking away
 * one or two and mapping negative numbers to 0. It also names codes for logs, runs the file-bug
 * state loop and reads boolean preferences.
 */
package unnamed;

/** Names of the app's enum codes, for logs and error messages. */
public final class CodeUtil {
  private CodeUtil() {}

  /**
   * Runs the file-bug flow from {@code state}: each state is entered in turn until one stays (its
   * enter returns itself); that one is the result.
   */
  public static State transition(State state, StateContext context) {
    State current = state;
    State next = current.enter(context);
    // Compares by identity: the loop ends only when enter returns the same instance. If A enters
    // to B and B enters to B, the result is B; states that pass control round a cycle never end
    // the loop.
    while (next != current) {
      current = next;
      next = current.enter(context);
    }
    return current;
  }

  /**
   * The code of an enum's wire number as the messages keep it (the number plus one), or 0 for a
   * negative number, which names no value.
   */
  public static int toCode(int number) {
    // For example, 0 gives 1, 4 gives 5 and -1 gives 0.
    return number < 0 ? 0 : number + 1;
  }

  /**
   * The wire number of a severity code (1 an unrecognized number, 2 unspecified, then 3 to 8): the
   * code less two.
   */
  public static int severityNumber(int severity) {
    // Code 3 gives 1 and code 2 gives 0; code 1, an unrecognized number, gives -1.
    return severity == 1 ? -1 : severity - 2;
  }

  /** The severity code of a wire number (see {@link #severityNumber}), or 0 for a negative one. */
  public static int severityValue(int number) {
    // The inverse of severityNumber for numbers 0 and up: 1 gives 3, and 3 back through
    // severityNumber gives 1.
    return number < 0 ? 0 : number + 2;
  }

  /**
   * The code of a reproduction frequency, report source or reboot type wire number: the number
   * plus two (2 is unspecified), or 0 for a negative number.
   */
  public static int frequencyValue(int number) {
    // For example, 0 gives 2 (unspecified) and 5 gives 7.
    return number < 0 ? 0 : number + 2;
  }

  /** The wire number of a report source code (2 unspecified, up to 7): the code less two. */
  public static int sourceNumber(int code) {
    // No special case for code 1: code 2 gives 0, code 7 gives 5 and code 1 gives -1.
    return code - 2;
  }

  /**
   * The wire number of an AI analysis status code (1 an unrecognized number, 2 unspecified, then
   * one code per status, such as 7 and 8): the code less two.
   */
  public static int aiAnalysisStatusNumber(int status) {
    // Code 7 gives 5 and code 8 gives 6.
    return status == 1 ? -1 : status - 2;
  }

  /** The AI analysis status code of a wire number (the inverse of the above), or 0 for a negative one. */
  public static int aiAnalysisStatusForNumber(int number) {
    return number < 0 ? 0 : number + 2;
  }

  /** The name of an AI analysis status code, by its wire number. */
  public static String aiAnalysisStatusName(int code) {
    // Code 7 gives "AI_ANALYSIS_STATUS_5", and code 1 gives "AI_ANALYSIS_STATUS_-1".
    return "AI_ANALYSIS_STATUS_" + aiAnalysisStatusNumber(code);
  }

  /**
   * The code of a report flow wire number (3 for AI analysis, 6 for human review): the number plus
   * two, or 0 for a negative number.
   */
  public static int reportFlow(int number) {
    // Number 1 gives code 3 and number 4 gives code 6.
    return number < 0 ? 0 : number + 2;
  }

  /**
   * The wire number of an entry point or report flow code (2 unspecified, then one code per value,
   * see {@link #reportFlow}): the code less two.
   */
  public static int fromIndex(int code) {
    // Inverse of reportFlow: code 3 gives 1 and code 6 gives 4.
    return code - 2;
  }

  /** The code of an attach-mode wire number: the number plus two, or 0 for a negative number. */
  public static int attachModeValue(int number) {
    // Number 0 gives 2, and -1 gives 0.
    return number < 0 ? 0 : number + 2;
  }

  /**
   * The name of a detected issue type code (see ErrorLogUtil.issueTypeNumber): 1 is an
   * unrecognized number, 2 the unspecified type.
   */
  public static String issueTypeName(int type) {
    switch (type) {
      case 1:
        return "UNRECOGNIZED";
      case 2:
        return "ISSUE_TYPE_UNSPECIFIED";
      case 3:
        return "JAVA_CRASH";
      case 4:
        return "NATIVE_CRASH";
      case 5:
        return "ANR";
      default:
        // Code 0 and codes above 5 give the text "null", not a null reference.
        return "null";
    }
  }

  /** The name of a severity code (see {@link #severityNumber}) as its wire number: S0 for 0. */
  public static String severityName(int code) {
    // Code 2 gives "S0", code 5 gives "S3" and code 1 gives "S-1".
    return "S" + severityNumber(code);
  }

  /** The name of a reproduction frequency code (see {@link #frequencyValue}) as its wire number. */
  public static String frequencyName(int code) {
    // Code 2 gives "FREQUENCY_0"; codes below 2 give negative suffixes, such as "FREQUENCY_-1" for
    // 1.
    return "FREQUENCY_" + (code - 2);
  }

  /**
   * Whether the boolean setting {@code name} is on in the app's default preferences (where the
   * developer options write them); off when it was never set.
   */
  public static boolean readFlag(android.content.Context context, String name) {
    // The false default covers both a name that was never written and a cleared setting.
    return PrefsUtil.getDefaultSharedPreferences(context).getBoolean(name, false);
  }
}
