/*
 * Reacts to the setup-wizard-finished broadcast by writing one info log line tagged with this
 * receiver's name; it starts no work and changes no state.
 */
package com.google.android.apps.betterbug.setupwizard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.LogTags;
import unnamed.LoggerFactory;
import unnamed.PredicateGroup;
import unnamed.ProfileFeatures;

/** Receiver for post setup wizard actions. */
public class SetupWizardFinishedBroadcastReceiver extends BroadcastReceiver {
  private static final LoggerFactory LOGGER =
      LoggerFactory.create("com/google/android/apps/betterbug/setupwizard/SetupWizardFinishedBroadcastReceiver");

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Reads the shared predicate group; the value is not used here.
    PredicateGroup predicates = ProfileFeatures.crossProfileRequired;
    // The LogTags.TAG value is the receiver's name spelled with a lowercase w, which log searches
    // must match.
    LOGGER.atInfo().with(LogTags.TAG, "SetupwizardFinishedBroadcastReceiver").withLogSite(
        "com/google/android/apps/betterbug/setupwizard/SetupWizardFinishedBroadcastReceiver",
        "onReceive",
        46,
        "SetupWizardFinishedBroadcastReceiver.java").log("Disable collect setup wizard bugreport for non internal version");
  }
}
