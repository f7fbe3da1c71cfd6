/*
 * A MetricsLogger subclass with one instance per process, created lazily. getInstance builds it on
 * the first call and keeps the application context, which the network and upload checks read.
 * recordEvent and process both pass their data to the inherited record method. The upload checks
 * combine a flag from the default SharedPreferences with the network or battery state.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.net.NetworkCapabilities;

/**
 * The process-wide recorder of timed calls (an event code, a result code and the call's times),
 * one more name of the metrics path; {@link MetricsLogger} keeps the events. It also tells the
 * detected-issue scans whether the device is online.
 */
public class BugTracker extends MetricsLogger {
  /**
   * Volatile, so the double-checked lock in getInstance publishes a fully set-up tracker.
   */
  private static volatile BugTracker instance;
  /**
   * Set only by getInstance; the public constructors leave it null.
   */
  private Context context;
  /** The usage loggers, looked up when first used. */
  public jpz<UsageLoggerHolder> b;
  /** Runs the card presenters' frame work. */
  public Scheduler scheduler;

  BugTracker() {}

  /** Other versions' bindings pass these; the recorder keeps its events in MetricsLogger and needs none of them. */
  public BugTracker(TrackerSettings settings, OptionalValue first, OptionalValue second) {}

  public BugTracker(Object instance) {}

  public BugTracker(java.util.Map values) {}

  public static BugTracker getInstance(Context context) {
    // The first check takes no lock, so calls after creation never synchronize.
    if (instance == null) {
      synchronized (BugTracker.class) {
        if (instance == null) {
          BugTracker tracker = new BugTracker();
          // Keeps the application context rather than the caller's, so a short-lived Activity that
          // is passed in is not held for the life of the process.
          tracker.context = context.getApplicationContext();
          // Published only after context is set, so other threads never see a tracker without one.
          instance = tracker;
        }
      }
    }
    return instance;
  }

  /**
   * Keeps the call's event code with its result code (0 for success); the details give the wall
   * clock start and end in milliseconds and the elapsed-realtime start.
   */
  public void recordEvent(int code, int result, long startMillis, long endMillis, long startElapsedRealtime) {
    // The times are folded into one details string; for example, (5, 0, 100, 250, 40) records
    // start=100 end=250 elapsedRealtime=40 under code 5 with result 0.
    record(code, result, "start=" + startMillis + " end=" + endMillis + " elapsedRealtime=" + startElapsedRealtime);
  }

  /**
   * Keeps the query that a card of the messages screen made (with the screen's view helpers, host,
   * result listener and state); the query asks nothing more of the screen.
   */
  public Object process(CardQuery query, ViewDeps viewDeps, Object host, Object listener, kbw state, jsd continuation) {
    // Records under code 0 with result 0, passing the query object itself as the details.
    record(0, 0, query);
    // Returns the same constant for every query.
    return jqr.a;
  }

  /** Whether the active network reaches the internet. */
  public boolean isConnected() {
    ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
    // With no ConnectivityManager, the capabilities count as null and the check returns false.
    NetworkCapabilities capabilities =
        connectivityManager == null ? null : connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
    return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
  }

  /** Whether the active network is metered (it may cost the user to send data over it). */
  public boolean isActiveNetworkMetered() {
    ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
    // False when the ConnectivityManager service is unavailable.
    return connectivityManager != null && connectivityManager.isActiveNetworkMetered();
  }

  /** Whether the active network is cellular. */
  public boolean isCellularConnected() {
    ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
    NetworkCapabilities capabilities =
        connectivityManager == null ? null : connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
    return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
  }

  /** Whether the active network is Wi-Fi. */
  public boolean isWifiConnected() {
    ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
    NetworkCapabilities capabilities =
        connectivityManager == null ? null : connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
    return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
  }

  /**
   * Whether the user's upload-only-on-unmetered-Wi-Fi setting (on by default) holds uploads back:
   * it is on and the active network is metered.
   */
  public boolean isUploadOnlyOverUnmeteredWifiNetworkUnableToMeet() {
    // The true default makes this the limiting setting on a fresh install, so any metered network
    // holds uploads back until the user turns the setting off.
    return PrefsUtil.getDefaultSharedPreferences(context).getBoolean("KEY_UPLOAD_ONLY_ON_UNMETERED_WIFI_NETWORK", true)
        && context.getSystemService(ConnectivityManager.class).isActiveNetworkMetered();
  }

  /**
   * Whether the user's upload-only-while-charging setting (off by default) holds uploads back: it
   * is on and the device is not charging.
   */
  public boolean isUploadOnlyWhileChargingUnableToMeet() {
    // Because the default is false, the charging state matters only after the user turns the
    // setting on.
    return PrefsUtil.getDefaultSharedPreferences(context).getBoolean("KEY_UPLOAD_ONLY_WHILE_CHARGING", false)
        && !context.getSystemService(BatteryManager.class).isCharging();
  }
}
