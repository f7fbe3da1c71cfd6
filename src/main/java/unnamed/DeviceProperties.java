package unnamed;

import android.os.Build;
import android.os.SystemProperties;

import java.util.Optional;

/** Static class used to read properties specific to the device we're running on. */
public final class DeviceProperties {
  private static final LoggerFactory LOGGER =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/util/DeviceProperties");

  /** SoC revision names, indexed by the revision number from system properties. */
  static final AnswerList SOC_REVISIONS = AnswerList.of("A0", "A1", "B0", "B1");

  /**
   * Returns the SoC revision read from the "ro.boot.hw.soc.rev" system property, or -1 if it
   * can't be parsed.
   */
  public static int getSocRevision() {
    // "0" means A0, "1" means A1.
    String socRev = SystemProperties.get("ro.boot.hw.soc.rev");
    (LOGGER
            .atInfo())
        .withInjectedLogSite(
            "com/google/android/apps/betterbug/util/DeviceProperties",
            "getSocRevFromSystemProperty",
            91,
            "DeviceProperties.java")
        .log("SoC revision system property: %s", socRev);
    try {
      // An unset or non-numeric property fails to parse and ends as -1. A negative number such as
      // "-2" parses and is returned as is.
      return Integer.parseInt(socRev);
    } catch (NumberFormatException e) {
      ((LOGGER.atWarning()).withCause(e))
              .withInjectedLogSite(
                  "com/google/android/apps/betterbug/util/DeviceProperties",
                  "getSocRevFromSystemProperty",
                  96,
                  "DeviceProperties.java")
          .log("Failed to parse SoC Rev: %s", socRev);
    }
    return -1;
  }

  static Optional<String> getBrambleBoard() {
    if (Build.BOARD.equals("bramble")) {
      // The flag is read but not used; the result is always empty.
      PredicateGroup unused = ProfileFeatures.crossProfileRequired;
    }
    return Optional.empty();
  }

  /** Gets the SoC family and revision, or empty if undetermined. */
  static String getSocName() {
    int revision = getSocRevision();
    // Only revisions 0 through size-1 map to a name. For example, 2 gives the family name followed
    // by "B0", while -1 or 4 gives "".
    return revision >= 0 && revision < ((ArrayAnswerList) SOC_REVISIONS).size
        ? String.format("%s %s", "Zuma", SOC_REVISIONS.get(revision))
        : "";
  }

  static boolean isCheetahUltrasonic() {
    return Build.PRODUCT.equals("cheetah_ultrasonic");
  }

  public static boolean isHuskyOrShiba() {
    return Build.BOARD.equals("husky") || Build.BOARD.equals("shiba");
  }

  public static boolean isBoePanelDevice() {
    // Matching the panel driver alone is not enough; the ultrasonic product with the same driver
    // is excluded.
    return SystemProperties.get("ro.boot.primary_panel_drv").equals("panel-boe-nt37290")
        && !Build.PRODUCT.equals("cheetah_ultrasonic");
  }
}
