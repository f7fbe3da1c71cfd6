package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * This is a utility for converting times into user readable strings.
 */
public final class TimeToTextUtil {
  private static final LoggerFactory logger =
      LoggerFactory.getLogger("com/google/android/apps/betterbug/util/time/TimeToTextUtil");

  private final Resources resources;

  public TimeToTextUtil(@ApplicationContext Context context) {
    this.resources = context.getResources();
  }

  /**
   * Calculates the minutes from Instant.now() until minutesFromNow minutes after timeSeconds.
   *
   * @param timeSeconds The time in epoch seconds.
   * @param minutesFromNow The minutes away from timeSeconds.
   * @return The minutes from Instant.now() until the given time.
   */
  public static int getMinutesFromNow(long timeSeconds, int minutesFromNow) {
    // Seconds are subtracted before the conversion to minutes, so the sub-second part of now is
    // dropped and the division truncates toward zero. With timeSeconds 600 s in the past and
    // minutesFromNow 30, the result is 20. With a target 90 s in the past, it is -1. Multiplying
    // by 60L keeps the product in long arithmetic.
    return (int)
        ((Instant.ofEpochSecond(timeSeconds)
                .plusSeconds(minutesFromNow * 60L)
                .minusSeconds(Instant.now().getEpochSecond())
                .toEpochMilli())
            / 60000L);
  }

  /**
   * Returns the GMT offset string e.g. "GMT-08:00" given a gmt offset e.g. -28800000.
   */
  public static String formatGmtOffset(int gmtOffset) {
    // Math.abs is needed because Java's % keeps the dividend's sign. For -12600000: hours -3 and
    // minutes -210 % 60 = -30 give "GMT-03:30". For 19800000 the result is "GMT+05:30". An offset
    // of zero gives "GMT+00:00".
    String hhmm =
        String.format(
            "%02d:%02d",
            Math.abs(gmtOffset / (1000 * 60 * 60)), Math.abs((gmtOffset / (1000 * 60)) % 60));
    return "GMT" + (gmtOffset >= 0 ? "+" : "-") + hhmm;
  }

  /**
   * Get date text in a format of "MMM dd, yyyy" from input time.
   *
   * @param timeSeconds The time in epoch seconds.
   * @return The user friendly date text.
   */
  public static String getDateText(long timeSeconds) {
    // The zone is the system default at call time. Locale.ENGLISH fixes the month abbreviations
    // whatever the device language.
    ZoneId zoneId = ZoneId.systemDefault();
    String text =
        Instant.ofEpochSecond(timeSeconds)
            .atZone(zoneId)
            .format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH));
    logger.atInfo().log(
        "getDateText, timeSeconds = %d, zoneId = %s, text = %s", timeSeconds, zoneId, text);
    return text;
  }

  /**
   * Get user friendly time text in a format of "hh:mm:ss a" (e.g. 10:00:00 PM)
   * from input time.
   *
   * @param timeSeconds The time in epoch seconds.
   * @return The user friendly time text (e.g. 10:00:00 PM).
   */
  public static String getTimeText(long timeSeconds) {
    // hh is a 12-hour clock, so the AM/PM marker from a carries the half of the day.
    // Locale.ENGLISH keeps that marker as AM/PM.
    ZoneId zoneId = ZoneId.systemDefault();
    String text =
        Instant.ofEpochSecond(timeSeconds)
            .atZone(zoneId)
            .format(DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.ENGLISH));
    logger.atInfo().log(
        "getTimeText, timeSeconds = %d, zoneId = %s, text = %s", timeSeconds, zoneId, text);
    return text;
  }

  /**
   * Get elapsed time string text from timestamp to Instant.now() in the format of
   * a user-friendly string. Returns a short text when the elapsed time is at most
   * one minute.
   *
   * @param resources The resources.
   * @param timeSeconds The time in epoch seconds.
   */
  public static String getElapsedText(Resources resources, long timeSeconds) {
    long currentTimeMillis = Instant.now().toEpochMilli();
    int timeDeltaInSeconds = (int) (currentTimeMillis / 1000L - timeSeconds);
    if (timeDeltaInSeconds < 0) {
      return resources.getString(R.string.few_seconds_ago);
    }
    if (timeDeltaInSeconds > 365 * 24 * 60 * 60 /* year */) {
      logger.atInfo().log("getElapsedText - Filed more than a year ago, clock.currentTimeMillis = "
          + "%d, target timeSeconds = %d",
          currentTimeMillis, timeSeconds);
      return resources.getString(R.string.filed_more_than_a_year_ago);
    } else if (timeDeltaInSeconds > 30 * 24 * 60 * 60 /* month */) {
      int months = timeDeltaInSeconds / (30 * 24 * 60 * 60 /* month */);
      return resources.getQuantityString(R.plurals.months_ago_value,
          months, months);
    } else if (timeDeltaInSeconds > 7 * 24 * 60 * 60 /* week */) {
      int weeks = timeDeltaInSeconds / (7 * 24 * 60 * 60 /* week */);
      return resources.getQuantityString(R.plurals.weeks_ago_value,
          weeks, weeks);
    } else if (timeDeltaInSeconds > 24 * 60 * 60 /* day */) {
      int days = timeDeltaInSeconds / (24 * 60 * 60 /* day */);
      return resources.getQuantityString(R.plurals.days_ago_value,
          days, days);
    } else if (timeDeltaInSeconds > 60 * 60 /* hour */) {
      int hours = timeDeltaInSeconds / (60 * 60 /* hour */);
      return resources.getQuantityString(R.plurals.hours_ago_value,
          hours, hours);
    } else if (timeDeltaInSeconds > 60 /* minute */) {
      int minutes = timeDeltaInSeconds / 60 /* minute */;
      return resources.getQuantityString(R.plurals.minutes_ago_value,
          minutes, minutes);
    } else {
      return resources.getString(R.string.few_seconds_ago);
    }
  }

  /**
   * Get elapsed time in the format of user-friendly string from timestamp to
   * {@code Instant.now()}. Returns a short text when the elapsed time is at most
   * one minute.
   *
   * @param timeSeconds The time in epoch seconds.
   */
  public String getElapsedText(long timeSeconds) {
    long currentTimeMillis = Instant.now().toEpochMilli();
    int timeDeltaInSeconds = (int) (currentTimeMillis / 1000L - timeSeconds);
    if (timeDeltaInSeconds < 0) {
      return resources.getString(R.string.few_seconds_ago);
    }
    if (timeDeltaInSeconds > 365 * 24 * 60 * 60 /* year */) {
      logger.atInfo().log(
          "getElapsedText - Filed more than a year ago, clock.currentTimeMillis = %d, "
              + "target timeSeconds = %d",
          currentTimeMillis, timeSeconds);
      return resources.getString(R.string.filed_more_than_a_year_ago);
    } else if (timeDeltaInSeconds > 30 * 24 * 60 * 60 /* month */) {
      int months = timeDeltaInSeconds / (30 * 24 * 60 * 60 /* month */);
      return resources.getQuantityString(R.plurals.months_ago_value, months, months);
    } else if (timeDeltaInSeconds > 7 * 24 * 60 * 60 /* week */) {
      int weeks = timeDeltaInSeconds / (7 * 24 * 60 * 60 /* week */);
      return resources.getQuantityString(R.plurals.weeks_ago_value, weeks, weeks);
    } else if (timeDeltaInSeconds > 24 * 60 * 60 /* day */) {
      int days = timeDeltaInSeconds / (24 * 60 * 60 /* day */);
      return resources.getQuantityString(R.plurals.days_ago_value, days, days);
    } else if (timeDeltaInSeconds > 60 * 60 /* hour */) {
      int hours = timeDeltaInSeconds / (60 * 60 /* hour */);
      return resources.getQuantityString(R.plurals.hours_ago_value, hours, hours);
    } else if (timeDeltaInSeconds > 60 /* minute */) {
      int minutes = timeDeltaInSeconds / 60 /* minute */;
      return resources.getQuantityString(R.plurals.minutes_ago_value, minutes, minutes);
    } else {
      return resources.getString(R.string.few_seconds_ago);
    }
  }

  /**
   * Gets the text for subtitle in file info details. It's a combination of
   * date, and time. E.g. May 10, 01:20 AM.
   *
   * @param timeSeconds The time in epoch seconds.
   */
  public static String getFileInfoSubtitleText(long timeSeconds) {
    ZoneId zoneId = ZoneId.systemDefault();
    String text =
        Instant.ofEpochSecond(timeSeconds)
            .atZone(zoneId)
            .format(DateTimeFormatter.ofPattern("MMM dd, hh:mm a", Locale.ENGLISH));
    logger.atInfo().log(
        "getFileInfoSubtitleText, timeSeconds = %d, zoneId = %s, text = %s", timeSeconds, zoneId,
        text);
    return text;
  }

  /**
   * Get formatted text of the last reboot timestamp in the device or GMT time zone.
   *
   * @param useDeviceTimeZone Whether to use device time zone, or GMT time zone.
   * @return The user friendly timestamp text represents the reboot time.
   */
  public static String getTimestampText(boolean useDeviceTimeZone) {
    // Boot time is now minus elapsedRealtime, which counts from boot including deep sleep. HH is
    // 24-hour and OOOO prints the offset as "GMT+08:00".
    ZoneId zoneId = useDeviceTimeZone ? ZoneId.systemDefault() : ZoneId.of("GMT");
    // To get the reboot timestamp.
    long elapsedTimeMills = SystemClock.elapsedRealtime();
    long timestampMills =
        Instant.now().minusMillis(elapsedTimeMills).toEpochMilli();
    String text =
        Instant.ofEpochMilli(timestampMills)
            .atZone(zoneId)
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS OOOO", Locale.ENGLISH));
    logger.atInfo().log(
        "getTimestampText: timeMills = %d, zoneId = %s, text = %s", timestampMills, zoneId, text);
    logger.atInfo().log("Reboot time = %s (%s)", timestampMills, text);
    return text;
  }
}
