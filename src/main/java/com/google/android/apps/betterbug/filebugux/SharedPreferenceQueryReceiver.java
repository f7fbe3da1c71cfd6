/*
 * Answers a broadcast asking for the stored map of bug report file paths. When the action matches
 * and other user profiles exist, it reads the JSON map from shared preferences and folds in a
 * single legacy path under a fixed key if one is stored. It then returns the JSON string as result
 * data with RESULT_OK. Any other action, or the absence of other profiles, leaves the result
 * unset.
 */
package com.google.android.apps.betterbug.filebugux;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONObject;

import unnamed.PrefsUtil;
import unnamed.BugreportMapParser;
import unnamed.FluentLogger;
import unnamed.BugReportIntents3;

public class SharedPreferenceQueryReceiver extends BroadcastReceiver {
  private static final FluentLogger logger =
      FluentLogger.forName(
          "com/google/android/apps/betterbug/filebugux/SharedPreferenceQueryReceiver");

  @Override
  public final void onReceive(Context context, Intent intent) {
    logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebugux/SharedPreferenceQueryReceiver", "onReceive", 28, "SharedPreferenceQueryReceiver.java").log("Receiving broadcast intent action: %s", intent.getAction());
    // A null action is ignored and no result is set.
    if (intent.getAction() != null) {
      SharedPreferences sharedPreferences = PrefsUtil.getSharedPreferences(context);
      if (intent.getAction().equals("com.google.android.apps.betterbug.intent.action.QUERY_BUGREPORT_ABSOLUTE_PATH_MAP")) {
        if (!BugReportIntents3.hasOtherUserProfiles(context)) {
          logger.atWarning().withInjectedLogSite("com/google/android/apps/betterbug/filebugux/SharedPreferenceQueryReceiver", "onReceive", 37, "SharedPreferenceQueryReceiver.java").log("Illegal situation");
          return;
        }
        // Both keys default to an empty string, so with nothing stored the reply is RESULT_OK with
        // empty data.
        String bugreportAbsolutePathMapInfo = sharedPreferences.getString("KEY_DEFERRED_CONSENT_BUGREPORT_ABSOLUTE_PATH_MAP", "");
        String legacyBugreportAcsolutePath = sharedPreferences.getString("KEY_SUW_BUGREPORT_ABSOLUTE_PATH_DEFER_CONSENT", "");
        if (!legacyBugreportAcsolutePath.isEmpty()) {
          logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebugux/SharedPreferenceQueryReceiver", "onReceive", 51, "SharedPreferenceQueryReceiver.java").log("Adding legacy bugreport %s", legacyBugreportAcsolutePath);
          // The stored JSON is parsed to a map and the legacy path is put under a fixed key,
          // replacing any entry with that key. The map is then serialized back, so the reply
          // carries both sources.
          Map<String, String> bugreportPaths = BugreportMapParser.parseJsonToMap(bugreportAbsolutePathMapInfo);
          bugreportPaths.put("setup_bugreport-name-legacy", legacyBugreportAcsolutePath);
          bugreportAbsolutePathMapInfo = new JSONObject(bugreportPaths).toString();
        }
        setResultCode(Activity.RESULT_OK);
        setResultData(bugreportAbsolutePathMapInfo);
      }
    }
  }

}
