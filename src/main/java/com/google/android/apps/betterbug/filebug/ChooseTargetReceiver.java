/*
 * Answers an ordered broadcast that asks for app info. For the APP_INFO action it fetches a list
 * of AppInfo messages on the injected executor and waits at most five seconds. It returns the list
 * as one byte array under EXTRA_KEY_APP_INFO in the result extras. The array holds the entries
 * back to back, each a varint byte length followed by the message bytes, so a reader can split it
 * without a separate count. A failed fetch, a null result or a write IOException leaves empty
 * extras and the result code unchanged, and each fetch outcome is recorded as a metric.
 */
package com.google.android.apps.betterbug.filebug;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.apps.common.inject.HasComponent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.ErrorLogUtil;
import unnamed.ServiceCallable;
import unnamed.AppComponent;
import unnamed.AppInfo;
import unnamed.AppInfoUtil;
import unnamed.LogEventCode;
import unnamed.MetricsLogger;
import unnamed.LoggerFactory;
import unnamed.ProtoWriter;
import unnamed.ProtoWriterImpl;

public class ChooseTargetReceiver extends BroadcastReceiver {
   private static final LoggerFactory LOG = LoggerFactory.getLogger("com/google/android/apps/betterbug/filebug/ChooseTargetReceiver");
   public AppInfoUtil settings;
   MetricsLogger eventLogger;
   /**
    * All three fields are overwritten from the application component on every broadcast whose
    * action is non-null, before the action itself is checked.
    */
   ExecutorService executor;

   @Override
   public final void onReceive(Context context, Intent intent) {
      LOG.atInfo().atSite("com/google/android/apps/betterbug/filebug/ChooseTargetReceiver", "onReceive", 50, "ChooseTargetReceiver.java").log("Receives the intent: %s", intent.getAction());
      if (intent.getAction() == null) {
         return;
      }
      // The application context must implement HasComponent and yield an AppComponent, or these
      // casts throw ClassCastException.
      AppComponent appComponent = (AppComponent) ((HasComponent) context.getApplicationContext()).getComponent();
      // begin injections
      ExecutorService executorService = appComponent.getExecutorService();
      this.executor = executorService;
      AppInfoUtil appInfoUtil = appComponent.getAppInfoUtil();
      this.settings = appInfoUtil;
      MetricsLogger metricsLogger = appComponent.getMetricsLogger();
      this.eventLogger = metricsLogger;
      // end injections
      if (!intent.getAction().equals("com.google.android.apps.betterbug.intent.action.APP_INFO")) {
         return;
      }
      List<? extends AppInfo > appInfo = null;
      Future appInfoListener = executor.submit(new ServiceCallable(this, 5));
      try {
         // Blocks the receiver thread for up to 5000 ms; the unchecked cast assumes the callable
         // returns a list of AppInfo.
         appInfo = ((List<? extends AppInfo > ) appInfoListener.get(5000, TimeUnit.MILLISECONDS));
         this.eventLogger.log(LogEventCode.CHOOSE_TARGET_RECEIVER_REQUEST_APP_INFO_OK);
      } catch (ExecutionException | InterruptedException | TimeoutException ex) {
         ErrorLogUtil.logError(LOG.atWarning(), "failed getting app info", "com/google/android/apps/betterbug/filebug/ChooseTargetReceiver", "onReceive", '>', "ChooseTargetReceiver.java", ex);
         this.eventLogger.log(LogEventCode.CHOOSE_TARGET_RECEIVER_REQUEST_APP_INFO_FAILED);
      }
      // Also null if the callable itself returned null, and in either case the caller gets empty
      // extras and keeps the result code it already had; an empty list instead falls through and
      // yields an empty array with RESULT_OK.
      if (appInfo == null) {
         setResultExtras(new Bundle());
         return;
      }
      Bundle bundle = new Bundle();
      try(ByteArrayOutputStream byteArray = new ByteArrayOutputStream()){
         // Each entry is written length-delimited
         for (AppInfo info : appInfo) {
            final int serializedSize;
            // A negative size throws IllegalStateException, which the IOException handler below
            // does not catch.
            if (info.isSizeCacheDisabled() ) {
               serializedSize = info.getSerializedSize(null);
               if (serializedSize < 0) {
                  throw new IllegalStateException(ErrorLogUtil.concat(serializedSize, "serialized size must be non-negative, was "));
               }
            } else {
               // The low 31 bits of memoizedSize cache the size, all ones meaning not yet
               // computed, and the sign bit is kept intact; example: 0xFFFFFFFF masks to
               // MAX_VALUE, the size computes to 40, and 0x80000028 is stored.
               int cachedSize = info.memoizedSize & Integer.MAX_VALUE;
               if (cachedSize == Integer.MAX_VALUE) {
                  cachedSize = info.getSerializedSize(null);
                  if (cachedSize < 0) {
                     throw new IllegalStateException(ErrorLogUtil.concat(cachedSize, "serialized size must be non-negative, was "));
                  }
                  info.memoizedSize = info.memoizedSize & Integer.MIN_VALUE | cachedSize;
               }
               serializedSize = cachedSize;
            }
            // For a 40-byte message the varint prefix takes 1 byte, so the preferred buffer size
            // is computed from 41 bytes of output.
            int computeUInt32SizeNoTag = ProtoWriter.computeUInt32SizeNoTag(serializedSize);
            int bufferSize = ProtoWriter.computePreferredBufferSize(computeUInt32SizeNoTag + serializedSize);
            ProtoWriter writer = new ProtoWriterImpl(byteArray, bufferSize);
            writer.writeUInt32NoTag(serializedSize);
            info.writeTo(writer);
            // Flushing pushes this entry's buffered bytes into byteArray before the next writer is
            // created and before toByteArray reads it.
            writer.flush();
         }
         bundle.putByteArray("EXTRA_KEY_APP_INFO", byteArray.toByteArray());
         LOG.atInfo().atSite("com/google/android/apps/betterbug/filebug/ChooseTargetReceiver", "onReceive", 77, "ChooseTargetReceiver.java").log("result: %s app info size of %s.", appInfo.size(), byteArray.toByteArray().length);
         // RESULT_OK is set only when every entry was written.
         setResultCode(Activity.RESULT_OK);
         setResultExtras(bundle);
      } catch (IOException ex) {
         ErrorLogUtil.logError(LOG.atWarning(), "IOException when preparing app info.", "com/google/android/apps/betterbug/filebug/ChooseTargetReceiver", "onReceive", 'R', "ChooseTargetReceiver.java", ex);
         setResultExtras(new Bundle());
      }
   }
}
