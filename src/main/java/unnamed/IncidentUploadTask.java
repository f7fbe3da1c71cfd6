/*
 * Runnable that lists pending incident reports from IncidentManager, uploads each one over a
 * blocking unary RPC, and hands the retry decision to callback.setResult. A single EventRecord2
 * builder is filled once with device and account fields and then gets a new payload per report
 * before each build, so all reports in a run share that header. Reports whose privacy policy is
 * not explicit must first pass a per-day limit kept in the networkMonitor store. After a
 * successful upload, or a failure not worth retrying, the report is deleted from IncidentManager;
 * the static retryCount on the job service caps transient retries across runs.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.IncidentManager;

import com.google.android.apps.betterbug.incidentuploader.IncidentReportReceiver;
import com.google.android.apps.betterbug.incidentuploader.IncidentReportUploaderJobService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**  Uploads pending incident reports and reports whether a retry is needed. */
public final class IncidentUploadTask implements Runnable {
  /**
   * Owning job service; it supplies the incident manager, config, networkMonitor store, uploader,
   * clock and the shared uploadDisabled flag.
   */
  public final IncidentReportUploaderJobService service;
  /**
   * Gets setResult(false) on the early exits and, after the loop, whether any report was kept for
   * retry.
   */
  public final HeartBeatStore callback;

  public IncidentUploadTask(IncidentReportUploaderJobService service, HeartBeatStore callback) {
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // Stays null if listing throws, so the empty check below handles both a failure and the case
    // of no reports.
    List<Uri> uris = null;
    try {
      // Lists only the reports addressed to IncidentReportReceiver's class.
      uris = service.incidentManager.getIncidentReportList(IncidentReportReceiver.class.getName());
    } catch (RuntimeException e) {
      ErrorLogUtil.logWithCause(
          IncidentReportUploaderJobService.logger.atSevere(),
          "Failed to get incident reports.",
          "com/google/android/apps/betterbug/incidentuploader/IncidentReportUploaderJobService",
          "uploadIncidentReport",
          '\u00d3',
          "IncidentReportUploaderJobService.java",
          e);
    }

    // Returns before anything is counted or sent to clock, so no rescheduling is requested.
    if (uris == null || uris.isEmpty()) {
      IncidentReportUploaderJobService.logger.atSevere().withInjectedLogSite(
              "com/google/android/apps/betterbug/incidentuploader/IncidentReportUploaderJobService",
              "uploadIncidentReport",
              215,
              "IncidentReportUploaderJobService.java")
          .log("No incident reports to upload. They are likely deleted already.");
      callback.setResult(false);
      return;
    }
    ProtoBuilder event = EventRecord2.DEFAULT_INSTANCE.toBuilder();
    long androidId = SettingsUtil.getAndroidId(service.getContentResolver());
    // Each field write first makes sure the builder's instance is mutable, then sets the field and
    // its presence bit in bitField0 (1 android id, 2 fingerprint, 4 version code, 8 payload, 0x10
    // account).
    if (!event.instance.isMutable()) {
      event.copyOnWrite();
    }
    EventRecord2 record = (EventRecord2) event.instance;
    record.bitField0 |= 1;
    record.androidId = androidId;
    String fingerprint = Build.FINGERPRINT;
    if (!event.instance.isMutable()) {
      event.copyOnWrite();
    }
    record = (EventRecord2) event.instance;
    // getClass() dereferences the value, so a null fingerprint throws NullPointerException before
    // it is stored.
    fingerprint.getClass();
    record.bitField0 |= 2;
    record.fingerprint = fingerprint;
    long gmsVersion;
    try {
      // Version code of the package named here, looked up with flags 0; a missing package is
      // logged and recorded as 0.
      gmsVersion =
          service.getPackageManager().getPackageInfo("com.google.android.gms", 0).getLongVersionCode();
    } catch (PackageManager.NameNotFoundException e) {
      ErrorLogUtil.logWithCause(
          IncidentReportUploaderJobService.logger.atSevere(),
          "Failed to find gmscore package",
          "com/google/android/apps/betterbug/incidentuploader/IncidentReportUploaderJobService",
          "getGmsVersion",
          '\u0098',
          "IncidentReportUploaderJobService.java",
          e);
      gmsVersion = 0L;
    }
    if (!event.instance.isMutable()) {
      event.copyOnWrite();
    }
    record = (EventRecord2) event.instance;
    record.bitField0 |= 4;
    record.gmsVersion = gmsVersion;
    // The account name is set only when config reports a signed-in user; otherwise bit 0x10 stays
    // clear.
    if (service.config.isSignedIn()) {
      String accountName = service.config.getAccountName();
      if (!event.instance.isMutable()) {
        event.copyOnWrite();
      }
      record = (EventRecord2) event.instance;
      accountName.getClass();
      record.bitField0 |= 0x10;
      record.accountName = accountName;
    }
    // count tallies reports whose content was read and whose upload was attempted;
    // shouldReschedule turns true when any report is kept for a transient retry.
    int count = 0;
    boolean shouldReschedule = false;
    // Reset on each run so the limit event at the end reflects only this run.
    service.uploadDisabled = false;
    for (Uri uri : uris) {
      IncidentManager.IncidentReport report;
      try {
        // A throw here aborts the whole run with setResult(false) and leaves the remaining reports
        // for a later run; a null report only skips this one.
        report = service.incidentManager.getIncidentReport(uri);
      } catch (RuntimeException e) {
        IncidentReportUploaderJobService.logger.atSevere().withCause(e).withInjectedLogSite(
                "com/google/android/apps/betterbug/incidentuploader/IncidentReportUploaderJobService",
                "uploadIncidentReport",
                244,
                "IncidentReportUploaderJobService.java")
            .log("Failed to get incident report %s.", uri);
        callback.setResult(false);
        return;
      }

      if (report == null) {
        IncidentReportUploaderJobService.logger.atSevere().withInjectedLogSite(
                "com/google/android/apps/betterbug/incidentuploader/IncidentReportUploaderJobService",
                "uploadIncidentReport",
                250,
                "IncidentReportUploaderJobService.java")
            .log("Failed to get incident report");
        continue;
      }

      // Only reports without an explicit privacy policy are subject to the daily limit; explicit
      // ones go straight to reading.
      if (report.getPrivacyPolicy() != IncidentManager.PRIVACY_POLICY_EXPLICIT) {
        long now = System.currentTimeMillis();
        // Reads every row of the upload log into entries; the finally block closes the cursor even
        // when a null uri throws.
        Cursor cursor = service.networkMonitor.queryIncidentReport();
        ArrayList entries;
        try {
          if (!cursor.moveToFirst()) {
            entries = new ArrayList<>(0);
          } else {
            entries = new ArrayList<>(cursor.getCount());
            boolean hasNext;
            do {
              int id = CursorUtils.getInt(cursor, Column.ID_COLUMN);
              long timestamp = CursorUtils.getLong(cursor, IncidentReportColumns.timestamp);
              String entryUri = CursorUtils.getString(cursor, IncidentReportColumns.uri);
              if (entryUri == null) {
                throw new NullPointerException("Null uri");
              }
              entries.add(new IncidentReportEntry(id, timestamp, entryUri));
              hasNext = cursor.moveToNext();
            } while (hasNext);
          }
        } finally {
          cursor.close();
        }
        // Entries older than a day no longer count towards the upload limit.
        List expired =
            (List) entries.stream()
                .filter(new IncidentAgePredicate(now))
                .collect(Collectors.toList());
        // Expired rows are deleted from the store, but entries still holds them, hence the
        // subtraction below.
        for (Object expiredEntry : expired) {
          service.networkMonitor.deleteIncidentReport(((IncidentReportEntry) expiredEntry).uri);
        }
        boolean shouldUpload = false;
        // Example: with a limit of 5, 7 logged rows and 3 expired, 4 remain, which is under the
        // limit, so this uri is inserted; with 5 live rows the report is refused and
        // uploadDisabled is set.
        if (entries.size() - expired.size() >= FeatureFlags.getMaximumIncidentReportUploadPerDay()) {
          IncidentReportUploaderJobService.logger.atInfo().withInjectedLogSite(
                  "com/google/android/apps/betterbug/incidentuploader/IncidentReportUploaderJobService",
                  "shouldUpload",
                  175,
                  "IncidentReportUploaderJobService.java")
              .logLong("Incident report limit reached. Max=%d", FeatureFlags.getMaximumIncidentReportUploadPerDay());
          service.uploadDisabled = true;
        } else {
          // The report is uploaded only if the insert reports success; a false result leads to
          // deletion, as in the over-limit case.
          shouldUpload = service.networkMonitor.insertIncidentReport(uri.toString());
        }
        if (!shouldUpload) {
          try {
            // Refused reports are deleted from IncidentManager rather than left pending; a failed
            // delete is only logged.
            service.incidentManager.deleteIncidentReports(uri);
          } catch (RuntimeException e) {
            IncidentReportUploaderJobService.logger.atSevere().withCause(e).withInjectedLogSite(
                    "com/google/android/apps/betterbug/incidentuploader/IncidentReportUploaderJobService",
                    "uploadIncidentReport",
                    258,
                    "IncidentReportUploaderJobService.java")
                .log("Failed to delete incident report %s", uri);
          }
          continue;
        }
      }

      // The finally block closes the stream on every path, including the continue after a null
      // stream or a read failure.
      InputStream is = null;
      // Reads the incident reports.
      try {
        is = report.getInputStream();
        if (is == null) {
          IncidentReportUploaderJobService.logger.atSevere().withInjectedLogSite(
                  "com/google/android/apps/betterbug/incidentuploader/IncidentReportUploaderJobService",
                  "uploadIncidentReport",
                  265,
                  "IncidentReportUploaderJobService.java")
              .log("Failed to read incident report");
          continue;
        }
        // The whole stream is read into a ByteBlob and wrapped in a Payload that replaces any
        // payload left from the previous report.
        ProtoBuilder payloadProto = Payload.defaultInstance.toBuilder();
        ByteBlob data = ByteBlob.readFrom(is);
        if (!payloadProto.instance.isMutable()) {
          payloadProto.copyOnWrite();
        }
        Payload payload = (Payload) payloadProto.instance;
        data.getClass();
        payload.bitField0 |= 1;
        payload.data = data;
        if (!event.instance.isMutable()) {
          event.copyOnWrite();
        }
        EventRecord2 eventProto = (EventRecord2) event.instance;
        Payload builtPayload = (Payload) payloadProto.build();
        builtPayload.getClass();
        eventProto.payload = builtPayload;
        eventProto.bitField0 |= 8;
      } catch (IOException e) {
        IncidentReportUploaderJobService.logger.atSevere().withCause(e).withInjectedLogSite(
                "com/google/android/apps/betterbug/incidentuploader/IncidentReportUploaderJobService",
                "uploadIncidentReport",
                271,
                "IncidentReportUploaderJobService.java")
            .log("Failed to read an incident report");
        continue;
      } finally {
        IncidentReportUploaderJobService.closeQuietly(is);
      }
      // Counted before the RPC, so failed uploads are included in the total.
      count++;
      IssueServiceClient uploader = service.uploadComponent;
      // Snapshot of the shared builder, carrying this report's payload.
      EventRecord2 request = (EventRecord2) event.build();
      // A channel is obtained for each report and shut down in the finally block after the call.
      uploader.channel = uploader.getChannel();
      UploadIncidentResponse result;
      try {
        ServiceStub stub = uploader.sendWithApiKey(uploader.channel);
        RpcChannel rpcChannel = stub.channel;
        RpcMethod method = TeresaProtos.uploadIncidentMethod;
        // The method descriptor is created lazily, with double-checked locking on
        // TeresaProtos.class, and cached in the static field for later calls.
        if (method == null) {
          synchronized (TeresaProtos.class) {
            method = TeresaProtos.uploadIncidentMethod;
            if (method == null) {
              RpcMethodBuilder methodBuilder = RpcMethod.newBuilder();
              methodBuilder.type = RpcMethodType.UNARY;
              methodBuilder.fullMethodName =
                  RpcMethod.generateFullMethodName(
                      "java.com.google.wireless.android.tools.betterbug.protos.TeresaService",
                      "UploadIncident");
              methodBuilder.sampleToLocalTracing();
              EventRecord2 requestPrototype = EventRecord2.DEFAULT_INSTANCE;
              ExtensionRegistry registry = ProtoMarshallers.extensionRegistry;
              methodBuilder.requestMarshaller = new ProtoMarshaller(requestPrototype);
              UploadIncidentResponse responsePrototype = UploadIncidentResponse.defaultInstance;
              methodBuilder.responseMarshaller = new ProtoMarshaller(responsePrototype);
              method = methodBuilder.build();
              TeresaProtos.uploadIncidentMethod = method;
            }
          }
        }
        // Blocks until the server replies; any RuntimeException, including RPC failures, is logged
        // and turned into a null result.
        result =
            (UploadIncidentResponse)
                RpcCalls.blockingUnaryCall(rpcChannel, method, stub.callOptions, request);
      } catch (RuntimeException e) {
        IssueServiceClient.logger.atWarning().withCause(e).withInjectedLogSite(
                "com/google/android/apps/betterbug/upload/serverutil/TeresaUploader",
                "uploadIncident",
                106,
                "TeresaUploader.java")
            .log("UploadIncident failed: ");
        result = null;
      } finally {
        uploader.channel.shutdown();
      }
      // Success needs both a response and its success flag; the report is then deleted.
      if (result != null && result.success) {
        IncidentReportUploaderJobService.logger.atInfo().withInjectedLogSite(
                "com/google/android/apps/betterbug/incidentuploader/IncidentReportUploaderJobService",
                "uploadIncidentReport",
                282,
                "IncidentReportUploaderJobService.java")
            .log("Incident report uploaded %s", uri);
        try {
          service.incidentManager.deleteIncidentReports(uri);
        } catch (RuntimeException e) {
          IncidentReportUploaderJobService.logger.atSevere().withCause(e).withInjectedLogSite(
                  "com/google/android/apps/betterbug/incidentuploader/IncidentReportUploaderJobService",
                  "uploadIncidentReport",
                  286,
                  "IncidentReportUploaderJobService.java")
              .log("Failed to delete incident report %s", uri);
        }
      } else {
        IncidentReportUploaderJobService.logger.atSevere().withInjectedLogSite(
                "com/google/android/apps/betterbug/incidentuploader/IncidentReportUploaderJobService",
                "uploadIncidentReport",
                289,
                "IncidentReportUploaderJobService.java")
            .log("Upload incident report failed. %s", result != null ? result.errorMessage : "");
        // Without a response, or on a transient error within the retry budget, keep the report.
        boolean retry = true;
        if (result != null) {
          // An error code with no StatusCode mapping is treated as OK, which is not transient, so
          // the report is deleted.
          StatusCode errorCode = StatusCode.forNumber(result.errorCode);
          if (errorCode == null) {
            errorCode = StatusCode.OK;
          }
          // Example: with retryCount at 2, an UNAVAILABLE error gives a retry and raises the count
          // to 3; the next such failure, in this run or a later one, deletes the report. A null
          // result skips this check and is always retried.
          retry = IncidentReportUploaderJobService.retryCount < 3
              && (errorCode == StatusCode.DEADLINE_EXCEEDED
                  || errorCode == StatusCode.UNAVAILABLE);
        }
        if (!retry) {
          try {
            service.incidentManager.deleteIncidentReports(uri);
          } catch (RuntimeException e) {
            IncidentReportUploaderJobService.logger.atSevere().withCause(e).withInjectedLogSite(
                    "com/google/android/apps/betterbug/incidentuploader/IncidentReportUploaderJobService",
                    "uploadIncidentReport",
                    299,
                    "IncidentReportUploaderJobService.java")
                .log("Failed to delete incident report %s", uri);
          }
        } else {
          shouldReschedule = true;
          // The static counter is shared by all runs and reports and is never reset in this code.
          IncidentReportUploaderJobService.retryCount++;
        }
      }
    }

    // uploadDisabled is set only when the daily limit refused a report during this run.
    if (service.uploadDisabled) {
      service.clock.logEvent(LogEventCode.INCIDENT_REPORT_HIT_UPLOAD_LIMIT);
    }

    // Logs the number of upload attempts, including failed ones.
    service.clock.logCount(22, count);
    // true asks the caller to run again for the reports kept for retry.
    callback.setResult(shouldReschedule);
  }
}
