package unnamed;

/**
 * Codes of the report's enum fields, as the texts and the tracker take them: a code is the wire
 * number plus two (code 2 is the unspecified value), and a number that names no value gives 0.
 */
public final class EnumUtils {
  /** Severity wire numbers run from 0 (unspecified) to 6. */
  private static final int SEVERITY_COUNT = 7;
  /** Reproduction frequency wire numbers run from 0 (unspecified) to 5. */
  private static final int REPRO_FREQUENCY_COUNT = 6;

  private EnumUtils() {}

  /** The severity code of a wire number. */
  public static int toSeverity(int number) {
    return number >= 0 && number < SEVERITY_COUNT ? number + 2 : 0;
  }

  /** The reproduction frequency code of a wire number. */
  public static int toReproFrequency(int number) {
    return number >= 0 && number < REPRO_FREQUENCY_COUNT ? number + 2 : 0;
  }
}
