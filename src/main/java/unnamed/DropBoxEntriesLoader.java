/*
 * Runs a dropbox scan that refreshes the on-device dedup table, then reads the unreported dropbox
 * entries stored for the current build fingerprint and returns only those that are recent and
 * still carry that fingerprint. Each entry and each rejection is logged with its fields, so the
 * log shows why an entry was dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.google.android.apps.common.inject.annotation.ActivityContext;

import java.util.ArrayList;

/** {@code AsyncTaskLoader} to scan for drop box logs from store. */
public final class DropBoxEntriesLoader extends ahl {
  /**
   * Used only at the start of each load, before the database query, so the query sees whatever the
   * scan stored.
   */
  private final DropBoxDeduper scanner;

  private final DatabaseHelper issueStore;

  private static final geb log =
      geb.k("com/google/android/apps/betterbug/autodedup/DropBoxEntriesAsyncLoader");

  /**
   * @param context  context
   * @param issueStore issue store
   * @param scanner dropbox scanner
   */
  public DropBoxEntriesLoader(
      @ActivityContext Context context,
      DatabaseHelper issueStore,
      DropBoxDeduper scanner) {
    super(context);
    this.issueStore = issueStore;
    this.scanner = scanner;
  }

  @Override
  public final void h() {
    c();
  }

  @Override
  public final ArrayList<FeedbackDetails> a() {
    // Scans for any new drop box entries to store on app load.
    scanner.buildOnDeviceDedupingTable();

    final ArrayList<FeedbackDetails> entries =
        // Look for drop box logs with build information matching the current build.
        EntryListConverter.toDropBoxEntries(issueStore.queryUnreportedDropBoxEntry(Build.FINGERPRINT));
    ((gdz) ((gdz) log.d()).i("com/google/android/apps/betterbug/autodedup/DropBoxEntriesAsyncLoader", "loadInBackground", 51, "DropBoxEntriesAsyncLoader.java")).r("Loaded %d entries from database.", entries.size());
    ArrayList<FeedbackDetails> fragments = new ArrayList<>();
    for (int i = 0, size = entries.size(); i < size; ++i) {
      FeedbackDetails entry = entries.get(i);
      ((gdz) ((gdz) log.d()).i("com/google/android/apps/betterbug/autodedup/DropBoxEntriesAsyncLoader", "loadInBackground", 55, "DropBoxEntriesAsyncLoader.java")).G("Entry with build fingerprint <%s>, title <%s>, subject <%s>, process name <%s>", entry.description, entry.screenshotPath, entry.buildId, entry.summary);
      // A missing event record falls back to the default instance, so the age check below never
      // dereferences null.
      EventRecord event = entry.imeInfo == null ? EventRecord.defaultInstance : entry.imeInfo;
      ((gdz) ((gdz) log.d()).i("com/google/android/apps/betterbug/autodedup/DropBoxEntriesAsyncLoader", "loadInBackground", 59, "DropBoxEntriesAsyncLoader.java")).F("DropboxEntry content, tag <%s>, package <%s>, timestamp <%s>", event.name, event.label, event.timestampMillis);
      // Filter drop box logs older than configured time window.
      if (event.timestampMillis < System.currentTimeMillis() - AutoDetectingControlAccess.getAutoDetectedEntriesScanningRangeMillis()) {
        ((gdz) ((gdz) log.f()).i("com/google/android/apps/betterbug/autodedup/DropBoxEntriesAsyncLoader", "loadInBackground", 64, "DropBoxEntriesAsyncLoader.java")).s("Entry content created at {%s}, too old", event.timestampMillis);
        // Age cut-off: with now = 10,000,000 ms and a scanning range of 3,600,000 ms, an entry
        // stamped 6,000,000 is older than 6,400,000 and is skipped.
        continue;
      }
      // equals is called on the stored description, which holds the build fingerprint, so this
      // line expects it to be non-null.
      if (!entry.description.equals(Build.FINGERPRINT)) {
        ((gdz) ((gdz) log.f()).i("com/google/android/apps/betterbug/autodedup/DropBoxEntriesAsyncLoader", "loadInBackground", 69, "DropBoxEntriesAsyncLoader.java")).t("Fingerprint doesn't match {%s}", entry.description);
        continue;
      }

      // Survivors keep the order the converter returned them in.
      fragments.add(entry);
    }
    ((gdz) ((gdz) log.d()).i("com/google/android/apps/betterbug/autodedup/DropBoxEntriesAsyncLoader", "loadInBackground", 74, "DropBoxEntriesAsyncLoader.java")).r("Loaded %d filtered entries from database.", fragments.size());
    // The result is a new list and may be empty; it never contains an entry rejected by either
    // check above.
    return fragments;
  }
}
