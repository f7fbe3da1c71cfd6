/*
 * Exposes the application's shared objects through parameterless accessors, and inherits more
 * accessors from five parent interfaces. Callers get executors, sign-in, metrics, upload,
 * notification and bug report helpers from it instead of building them. It also provides Android
 * system objects such as the Application, its Context and the IncidentManager.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.IncidentManager;

import com.google.android.apps.betterbug.annotations.InjectAnnotations$GcoreAvailability;
import com.google.android.apps.betterbug.annotations.InjectAnnotations$IsTalkbackEnabled;
import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.util.concurrent.ExecutorService;

public interface AppComponent extends TestComponent, AccountHelperProvider, ComponentProvider2, PhenotypeHelperProvider, SessionSource {

  ExecutorService getExecutorService();

  TaskScheduler getTaskScheduler();

  SurveyComponent getSurveyComponent();

  FileCache getFileCache();

  ListeningExecutor getListeningExecutor();

  ChangeNotifier getChangeNotifier();

  /**
   * The annotation marks which boolean value this accessor exposes, because isTalkbackEnabled and
   * getGcoreAvailability share the boolean return type.
   */
  @InjectAnnotations$IsTalkbackEnabled
  boolean isTalkbackEnabled();

  @InjectAnnotations$GcoreAvailability
  boolean getGcoreAvailability();

  AppService getAppService();

  BetterBugHelper getBetterBugHelper();

  /**
   * This accessor has the same return type as getAppService, so callers can tell the two apart
   * only by the method they call.
   */
  AppService getSecondaryAppService();

  AppContext2 getAppContext2();

  Application getApplication();

  HeartBeatStore getHeartBeatStore();

  NotificationHelper getNotificationHelper();

  /**
   * The annotation marks this Context as the application-level one.
   */
  @ApplicationContext
  Context getApplicationContext();

  IncidentManager getIncidentManager();

  EventBuilder getEventBuilder();

  MetricsLogger getMetricsLogger();

  DatabaseHelper getDatabaseHelper();

  BugReportFileUtil getBugReportFileUtil();

  SignInManager getSignInManager();

  BugreportComponentRegistry getBugreportComponentRegistry();

  ProfileFeatures getProfileFeatures();

  StateMachineHost getStateMachineHost();

  IssueServiceClient getIssueServiceClient();

  FcmTokenUploader getFcmTokenUploader();

  UploadHelper getUploadHelper();

  UploadNotifier getUploadNotifier();

  ScreenCaptureHelper getScreenCaptureHelperSecondaryProvider();

  AppInfoUtil getAppInfoUtil();

  BetterBugUpdateManager getBetterBugUpdateManager();

  BugReportProgressManager getBugReportProgressManager();

  BugreportManagerWrapper getBugreportManagerWrapper();

  CrossDeviceIssueUtil getCrossDeviceIssueUtil();

  CustomBuild getCustomBuild();

  IssueBodyCreator getIssueBodyCreator();

  ProfcollectUtil getProfcollectUtil();

  TestManager getTestManager();

  TestProgressManager getTestProgressManager();

  TipsManager getTipsManager();

  BugreportHandlingHelper getBugreportHandlingHelper();

  DtdiClient getDtdiClient();

  FileBugUtil getFileBugUtil();

  /**
   * This is a second accessor for an existing return type, here MetricsLogger next to
   * getMetricsLogger.
   */
  MetricsLogger getSecondaryMetricsLogger();

  BugTracker getBugTracker();

  EventRecorder getEventRecorder();

  /**
   * It returns ProfileFeatures, the same type as getProfileFeatures.
   */
  ProfileFeatures getFeatureFlags();

  BugListUtil getBugListUtil();

  CujConfig getCujConfig();
}
