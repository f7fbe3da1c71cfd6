/*
 * Does the whole job body in one pass on the thread that runs it. It first rebuilds the on-device
 * deduping table, then loads this build's unreported entries from the store and logs how many
 * there are. It then scans their timestamps for the newest one inside the scanning range, saves
 * that time to preferences when one is found, and finishes the job.
 */
package unnamed;

import android.app.job.JobParameters;
import android.os.Build;

import com.google.android.apps.betterbug.autodedup.ScanDropBoxManagerEntryJobService;

import java.time.Instant;
import java.util.List;

/**
 * A task run for {@link ScanDropBoxManagerEntryJobService#onStartJob(JobParameters)}: stores the new
 * drop box entries, then records the time of the newest unreported entry of this build that is
 * within the scanning range (read by the clear jobs), and finishes the job.
 */
public final class ScanDropBoxEntriesTask implements Runnable {
  private final ScanDropBoxManagerEntryJobService service;
  private final JobParameters jobParameters;

  public ScanDropBoxEntriesTask(ScanDropBoxManagerEntryJobService service, JobParameters jobParameters) {
    this.service = service;
    this.jobParameters = jobParameters;
  }

  @Override
  public final void run() {
    service.scanner.buildOnDeviceDedupingTable();
    List<FeedbackDetails> entries =
        EntryListConverter.toDropBoxEntries(service.store.queryUnreportedDropBoxEntry(Build.FINGERPRINT));
    ScanDropBoxManagerEntryJobService.logger.atInfo()
        .withInjectedLogSite("com/google/android/apps/betterbug/autodedup/ScanDropBoxManagerEntryJobService",
            "onStartJob", 77, "ScanDropBoxManagerEntryJobService.java")
        .log("Loaded %d entries from database.", entries.size());
    long now = Instant.now().toEpochMilli();
    // -1 marks that nothing has qualified yet.
    long latest = -1;
    for (FeedbackDetails entry : entries) {
      // An entry with no imeInfo is read as the default record.
      EventRecord record = entry.imeInfo == null ? EventRecord.defaultInstance : entry.imeInfo;
      // An entry counts when its age is under the range and it is newer than the best so far. With
      // a one-hour range, an entry 10 minutes old is kept and one 2 hours old is skipped.
      if (now - record.timestampMillis < AutoDetectingControlAccess.getAutoDetectedEntriesScanningRangeMillis()
          && record.timestampMillis > latest) {
        latest = record.timestampMillis;
      }
    }
    // Only a positive time is saved, so when nothing qualifies, the value stored by an earlier run
    // stays as it was.
    if (latest > 0) {
      // apply writes the preference asynchronously, so the job can finish before the value reaches
      // disk.
      PrefsUtil.getPreferences(service).edit().putLong("KEY_LATEST_DETECTED_ISSUE_TIMESTAMP", latest).apply();
    }
    // Passing false tells JobScheduler that this run needs no reschedule.
    service.jobFinished(jobParameters, false);
  }
}
