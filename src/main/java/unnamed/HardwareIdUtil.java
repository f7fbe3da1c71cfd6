/*
 * Builds the list of device identity messages, adding the serial number only when the app can read
 * it and it is a real value.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's hardware identities that a bug carries to the tracker: its serial number (type 1)
 * when the app may read it. The device's accounts follow them as entries of type 5.
 */
public final class HardwareIdUtil {
  public HardwareIdUtil(@ApplicationContext Context context) {
  }

  public List<ScreenMetrics> getIdentities() {
    List<ScreenMetrics> identities = new ArrayList<>();
    String serial;
    try {
      // Throws SecurityException when the app lacks permission to read the serial; the list is
      // then returned empty.
      serial = Build.getSerial();
    } catch (SecurityException e) {
      return identities;
    }
    // Null, empty and Build.UNKNOWN serials are skipped, so the list holds either nothing or
    // exactly one identity.
    if (serial != null && !serial.isEmpty() && !Build.UNKNOWN.equals(serial)) {
      hzp builder = ScreenMetrics.defaultInstance.t();
      builder.o();
      // The fields are written on the message that the builder holds, and the builder's result is
      // what gets added.
      ScreenMetrics identity = (ScreenMetrics) builder.b;
      identity.type = 1;
      identity.bitField0 |= 3;
      identity.accountName = serial;
      identities.add((ScreenMetrics) builder.l());
    }
    return identities;
  }
}
