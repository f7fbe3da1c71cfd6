/*
 * Maps type wire numbers to codes and codes to names through one table indexed by the code less
 * two.
 */
package unnamed;

/**
 * The tracker's issue types. A type code is the wire number plus two; code 2 is the unspecified
 * type, which an issue without a type has.
 */
public final class EnumUtil {
  private static final String[] TYPE_NAMES = {
    "TYPE_UNSPECIFIED", "BUG", "FEATURE_REQUEST", "CUSTOMER_ISSUE", "INTERNAL_CLEANUP", "PROCESS",
    "VULNERABILITY"
  };

  private EnumUtil() {}

  /** The type code of a wire number, or 0 for a number that names no type. */
  public static int fromNumber(int number) {
    // Seven names make numbers 0 to 6 valid; number 1 gives code 3, which nameOf turns into BUG.
    return number >= 0 && number < TYPE_NAMES.length ? number + 2 : 0;
  }

  /** The name of a type code, "UNRECOGNIZED" for code 1 and an unknown one. */
  public static String nameOf(int code) {
    // Code 0 also gives UNRECOGNIZED.
    return code >= 2 && code - 2 < TYPE_NAMES.length ? TYPE_NAMES[code - 2] : "UNRECOGNIZED";
  }
}
