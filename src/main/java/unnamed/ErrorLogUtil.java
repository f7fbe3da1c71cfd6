/*
 * Static helpers with no shared mutable state: most enum decoders range-check a wire number and
 * add an offset, the encoders subtract two and map code 1 to -1, and the rest build strings, chain
 * log calls or set fragment view states.
 */
package unnamed;

/**
 * Writes a failure to a started log statement: site, cause and message in one call. Also turns the
 * app's enum codes (an unrecognized value 1, then one code per wire number from 2 on) into their
 * wire numbers and back.
 */
public final class ErrorLogUtil {
  private ErrorLogUtil() {}

  /** Appends a value to a message prefix, e.g. concat(7, "Unsupported request code: "). */
  public static String concat(Object value, String prefix) {
    return prefix + value;
  }

  /**
   * The wire number of a cross-device type code (1 an unrecognized number, 2 unspecified, then one
   * code per type): the code less two.
   */
  public static int toCrossDeviceTypeNumber(int type) {
    // Code 5 gives 3; code 0 is not special-cased and gives -2.
    return type == 1 ? -1 : type - 2;
  }

  /** The bytes that uploading the report sends for its attachments: their file sizes added up. */
  public static long estimateBugSize(IssueReport report) {
    // The attachments are read from report.ccList; with none the size is 0.
    long size = 0L;
    for (Attachment attachment : report.ccList) {
      size += attachment.fileSize;
    }
    return size;
  }

  /** Whether the text has something in it: not null and not empty. */
  public static boolean isUsable(String text) {
    return text != null && !text.isEmpty();
  }

  /** The value with a text before and after it, e.g. surround(parent, "ViewParent ", " failed"). */
  public static String surround(Object value, String prefix, String suffix) {
    return prefix + value + suffix;
  }

  /**
   * The wire number of a detected issue type code (2 unspecified, 3 Java crash, 4 native crash,
   * 5 ANR): the code less two. Code 1 stands for an unrecognized number and gives -1.
   */
  public static int issueTypeNumber(int type) {
    // E.g. code 4, a native crash, gives 2.
    return type == 1 ? -1 : type - 2;
  }

  /** The detected issue type code of a wire number, or 0 for a number that names no type. */
  public static int issueTypeFromNumber(int number) {
    // Numbers 0 to 3 are valid; number 3 gives code 5, an ANR, and 4 gives 0.
    return number >= 0 && number <= 3 ? number + 2 : 0;
  }

  /** The wire number of a report type code, by the same rule as {@link #issueTypeNumber}. */
  public static int reportTypeNumber(int type) {
    // Shares the offset rule, so a change to issueTypeNumber changes report numbers too.
    return issueTypeNumber(type);
  }

  /**
   * The telemetry type code (1 to 4, see UserInputUtil.mapIssueCategory) of a wire number, which
   * is the code less one; 0 for a number that names no type.
   */
  public static int telemetryTypeFromNumber(int number) {
    // Number 0 gives code 1 and 3 gives code 4; 4 and up give 0.
    return number >= 0 && number <= 3 ? number + 1 : 0;
  }

  /**
   * The wire number of a state code (2 unspecified, then 3 and 4, such as pending and done): the
   * code less two; code 1, an unrecognized number, gives -1.
   */
  public static int encodeState(int state) {
    // E.g. code 4 gives 2 and code 2 gives 0.
    return state == 1 ? -1 : state - 2;
  }

  /** The progress state code of a wire number, or 0 for a number that names no state. */
  public static int decodeState(int number) {
    // The inverse of encodeState for numbers 0 to 2: number 2 gives code 4, and 3 gives 0.
    return number >= 0 && number <= 2 ? number + 2 : 0;
  }

  /**
   * The device id type code (2 unknown, 3 Bluetooth MAC address, 4 email account; see
   * TeresaProtos.deviceIdTypeName) of a wire number, or 0 for a number that names no type.
   */
  public static int forNumber(int number) {
    // Number 1 gives code 3, the Bluetooth MAC address type; 3 and up give 0.
    return number >= 0 && number <= 2 ? number + 2 : 0;
  }

  /**
   * The dedicated field type code (1 unspecified, 2 open text, 3 single choice, 4 multiple
   * choice, 5 app picker) of a wire number, which is the code less one; 0 for a number that names
   * no type.
   */
  public static int fieldTypeForNumber(int number) {
    // Number 4 gives code 5, the app picker; 5 and up give 0.
    return number >= 0 && number <= 4 ? number + 1 : 0;
  }

  /**
   * The chain attaches the cause, then the site, then logs the message; logError, logException and
   * logFailure only forward here, so all four write the same record.
   */
  public static void logWithCause(
      LogRecord record, String message, String className, String methodName, int line,
      String fileName, Throwable cause) {
    record.withCause(cause).withLogSite(className, methodName, line, fileName).log(message);
  }

  public static void logError(
      LogRecord record, String message, String className, String methodName, int line,
      String fileName, Throwable cause) {
    logWithCause(record, message, className, methodName, line, fileName, cause);
  }

  public static void logException(
      LogRecord record, String message, String className, String methodName, int line,
      String fileName, Throwable cause) {
    logWithCause(record, message, className, methodName, line, fileName, cause);
  }

  public static void logFailure(
      LogRecord record, String message, String className, String methodName, int line,
      String fileName, Throwable cause) {
    logWithCause(record, message, className, methodName, line, fileName, cause);
  }

  /**
   * The connected device type code (1 unspecified, 2 car kit, 3 hearable, 4 wearable, 5 others,
   * 6 speaker) of a wire number, which is the code less one; 0 for a number that names no type.
   */
  public static int typeOf(int number) {
    // Number 5 gives code 6, the speaker; 6 and up give 0.
    return number >= 0 && number <= 5 ? number + 1 : 0;
  }

  /** The wire number of an enum code (1 unrecognized gives -1, then code 2 is number 0, ...). */
  public static int encodeEnum(int code) {
    // Code 2 gives 0 and code 5 gives 3; code 0 gives -2.
    return code == 1 ? -1 : code - 2;
  }

  /** The enum code of a wire number (number 0 is code 2, ...), or 0 for a negative number. */
  public static int decodeEnum(int number) {
    // No upper bound is checked, so any non-negative number gives a code, e.g. 100 gives 102.
    return number >= 0 ? number + 2 : 0;
  }

  /** The names of the connected devices whose reports go with a report, one to a line. */
  public static String formatHistory(java.util.List<String> deviceNames) {
    // An empty list gives an empty string; each name after the first follows a newline, with none
    // at the end, and a null name is written as null.
    return String.join("\n", deviceNames);
  }

  /**
   * The state code of an issue's sync answer ({@link Stats#kind}: 0 unspecified, 1 exists, 2
   * deleted, 3 not found, 4 matched as a duplicate), which is the number plus one; 0 for a number
   * that names no state.
   */
  public static int stateForNumber(int number) {
    // Number 4, matched as a duplicate, gives code 5; 5 and up give 0.
    return number >= 0 && number <= 4 ? number + 1 : 0;
  }

  /** In the role of the maker of fragment containers' {@link ContainerOperations}. */
  static final ErrorLogUtil CONTROLLER_FACTORY = new ErrorLogUtil();

  /** A new tracker of the fragment operations in the container. */
  public static ContainerOperations createController(android.view.ViewGroup container, ErrorLogUtil factory) {
    // Each call makes a new ContainerOperations for the container, so trackers are never shared
    // between calls.
    return new ContainerOperations(container);
  }

  /**
   * Puts a fragment's view in the state (1 removed, 2 visible, 3 gone, 4 invisible): removed takes
   * it out of its parent, visible adds it to the container first when it has no parent.
   */
  public static void applyTransition(int state, android.view.View view, android.view.ViewGroup container) {
    // State 1 removes the view only when its parent is a ViewGroup; states 0 and above 4 change
    // nothing.
    if (state == 1) {
      if (view.getParent() instanceof android.view.ViewGroup) {
        ((android.view.ViewGroup) view.getParent()).removeView(view);
      }
    } else if (state == 2) {
      // Adding only a parentless view keeps addView from throwing for a view that already has a
      // parent.
      if (view.getParent() == null) {
        container.addView(view);
      }
      view.setVisibility(android.view.View.VISIBLE);
    } else if (state == 3) {
      view.setVisibility(android.view.View.GONE);
    } else if (state == 4) {
      view.setVisibility(android.view.View.INVISIBLE);
    }
  }

  /** The state (as {@link #applyTransition} counts them) of a view of the visibility. */
  public static int stateFromVisibility(int visibility) {
    // GONE and any unknown value map to 3, so passing the result to applyTransition hides such a
    // view with GONE.
    switch (visibility) {
      case android.view.View.VISIBLE:
        return 2;
      case android.view.View.INVISIBLE:
        return 4;
      default:
        return 3;
    }
  }

  /** Whether the device runs API 31 (Android 12) or later. */
  public static boolean isAtLeastS() {
    return android.os.Build.VERSION.SDK_INT >= 31;
  }

  /** A random code of {@code length} upper-case letters and digits, such as a device link code. */
  public static String randomString(int length) {
    // Each of the 36 symbols is drawn uniformly by SecureRandom, so length 6 gives 36^6 =
    // 2,176,782,336 possible codes.
    String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    java.security.SecureRandom random = new java.security.SecureRandom();
    // A negative length makes the StringBuilder constructor throw NegativeArraySizeException;
    // length 0 gives an empty string.
    StringBuilder code = new StringBuilder(length);
    for (int i = 0; i < length; i++) {
      code.append(chars.charAt(random.nextInt(chars.length())));
    }
    return code.toString();
  }
}
