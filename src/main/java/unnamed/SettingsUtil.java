/*
 * Reads the secure ANDROID_ID setting and parses it as an unsigned hex number into a long.
 */
package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;

/** Reads device settings. */
public final class SettingsUtil {
  private SettingsUtil() {}

  /** The device's Android id (a hex string in secure settings) as a number; 0 when unset. */
  public static long getAndroidId(ContentResolver resolver) {
    String androidId = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
    try {
      // Unsigned parsing accepts up to 16 hex digits. A value above Long.MAX_VALUE comes back as a
      // negative long instead of failing.
      return androidId == null ? 0L : Long.parseUnsignedLong(androidId, 16);
    } catch (NumberFormatException e) {
      // Text that is not valid hex also gives 0, so a 0 result cannot tell an unset id from a
      // malformed one.
      return 0L;
    }
  }
}
