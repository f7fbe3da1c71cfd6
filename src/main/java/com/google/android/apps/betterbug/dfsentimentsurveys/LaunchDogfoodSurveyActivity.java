/*
 * An activity with no UI that opens the dogfood sentiment survey link and then closes.
 * injectComponent fills the base class's fields from the component holder and also sets this
 * class's own metrics logger. onCreate logs a launch event and resolves the survey URL to an
 * activity that can view it. It starts that activity explicitly, logs an ActivityNotFoundException
 * instead of crashing, and finishes in every case.
 */
package com.google.android.apps.betterbug.dfsentimentsurveys;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import unnamed.AppVersionProvider;
import unnamed.BetterBugBaseActivity;
import unnamed.ComponentHolder;
import unnamed.ComponentProvider;
import unnamed.LoadableCollector;
import unnamed.LogEventCode;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;

/**
 * Activity that starts the dogfood sentiment survey by opening the survey URL.
 *
 * <p>There is no actual UI in this activity. It just opens up the survey and immediately finishes.
 */
public class LaunchDogfoodSurveyActivity extends BetterBugBaseActivity {
  private static final LoggerFactory logger3 =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/dfsentimentsurveys/LaunchDogfoodSurveyActivity");
  MetricsLogger eventLogger3;

  @Override
  public final int getNavDrawerState() {
    return 4;
  }

  @Override
  protected final void injectComponent(ComponentHolder componentHolder) {
    // Two providers are built from the same holder with indices 8 and 9, one for each supplier
    // field below.
    ComponentProvider intentSupplier = new ComponentProvider(componentHolder, 8);
    ComponentProvider promptSupplier = new ComponentProvider(componentHolder, 9);

    startupIntentSupplier = intentSupplier;
    promptEnabledSupplier = promptSupplier;
    startupTasksManager = componentHolder.getStartupTasksManager();
    surveyManager = componentHolder.getSurveyManager();
    signInManager = componentHolder.getSignInManager();
    stateHolder = new LoadableCollector();
    sessionState = componentHolder.getMetricsLogger();
    featureFlags = componentHolder.getFeatureFlags();
    updateManager = componentHolder.getUpdateManager();
    bugReportConfig = componentHolder.getBugReportConfig();
    backgroundExecutor = componentHolder.getBackgroundExecutor();
    eventLogger = componentHolder.getEventLogger();
    // Both sessionState and eventLogger3 come from getMetricsLogger; only eventLogger3 is used in
    // this class.
    eventLogger3 = componentHolder.getMetricsLogger();
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Logged before the launch attempt, so the event counts even when no activity can open the
    // link.
    eventLogger3.logEvent(LogEventCode.DOGFOOD_SENTIMENT_SURVEY_LAUNCH_VIA_NOTIFICATION);
    Uri dogfoodSurveyUrl = Uri.parse(AppVersionProvider.INSTANCE.get().getDogfoodSentimentSurveyLink());
    Intent intent = new Intent(Intent.ACTION_VIEW, dogfoodSurveyUrl);
    // Flags 0 asks for the single activity that would handle this view intent. Its package and
    // class are then set as an explicit component on the intent.
    ResolveInfo resolveInfo = this.getPackageManager().resolveActivity(intent, 0);
    intent.setComponent(
        new ComponentName(
            resolveInfo == null ? "" : resolveInfo.activityInfo.packageName,
            resolveInfo == null ? "" : resolveInfo.activityInfo.name));

    // A failed start is logged as a warning and not rethrown, so the activity does not crash.
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      logger3
          .atWarning()
          .withCause(e)
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/dfsentimentsurveys/LaunchDogfoodSurveyActivity",
              "onCreate",
              43,
              "LaunchDogfoodSurveyActivity.java")
          .log("Failed to start sentiment survey");
    } finally {
      // Runs after both success and failure, so the activity always finishes right after its
      // launch attempt.
      finish();
    }
  }

  @Override
  public final int getLayoutResId() {
    // -1 stands for no layout, which fits an activity that shows nothing.
    return -1;
  }
}
