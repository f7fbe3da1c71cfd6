/*
 * Sends the incident-report-ready broadcast straight to IncidentReportReceiver and then inspects
 * the job scheduler and the incident manager. With the uploader flag forced on, the receiver must
 * schedule job 30 for IncidentReportUploaderJobService, needing charging and an unmetered network.
 * With the flag at false, a pending report seeded in the shadow incident manager must be removed,
 * and no job 30 may be pending.
 */
package com.google.android.apps.betterbug.incidentuploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.IncidentManager;
import android.os.Looper;
import android.os.Parcel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowIncidentManager;
import org.robolectric.util.ReflectionHelpers;
import unnamed.ExperimentalFeatureFlags;

/** A ready incident report schedules the upload job; with uploads off the reports go. */
@RunWith(RobolectricTestRunner.class)
public class IncidentReportsTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @After
  public void restoreFlag() {
    // The flag object is static and shared, so the value forced in one test is reset after every
    // test.
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableIncidentUploader, "defaultValue", false);
  }

  /**
   * Naming the component sends the broadcast to the receiver class directly; idling the main
   * looper then runs its onReceive before the test looks at the results.
   */
  private void reportReady() {
    app.sendBroadcast(new Intent("android.intent.action.INCIDENT_REPORT_READY")
        .setComponent(new ComponentName(app, IncidentReportReceiver.class)));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void readyReportSchedulesTheUploadOnChargingAndUnmeteredNetwork() {
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableIncidentUploader, "defaultValue", true);
    reportReady();
    JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(30);
    assertNotNull(job);
    assertEquals(IncidentReportUploaderJobService.class.getName(), job.getService().getClassName());
    assertTrue(job.isRequireCharging());
    assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, job.getNetworkType());
  }

  @Test
  public void withUploadsOffTheReportsAreDeletedAndNothingIsScheduled() {
    // Fills the parcel that the IncidentReport constructor reads: a long, the privacy policy and
    // an int 0, written in the order in which they are read back. setDataPosition(0) rewinds the
    // parcel so reading starts at the beginning.
    Parcel parcel = Parcel.obtain();
    parcel.writeLong(1L);
    parcel.writeInt(IncidentManager.PRIVACY_POLICY_AUTO);
    parcel.writeInt(0);
    parcel.setDataPosition(0);
    ShadowIncidentManager incidents = Shadow.extract(app.getSystemService(IncidentManager.class));
    Uri uri = Uri.parse("content://android.os.IncidentManager/pending?id=1");
    incidents.addIncidentReport(uri, new IncidentManager.IncidentReport(parcel));
    reportReady();
    // The report list is filtered by the receiver's class name, which is the same name the seeded
    // report is expected to be listed under.
    assertTrue(app.getSystemService(IncidentManager.class).getIncidentReportList(IncidentReportReceiver.class.getName()).isEmpty());
    assertNull(app.getSystemService(JobScheduler.class).getPendingJob(30));
  }
}
