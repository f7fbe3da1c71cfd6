package unnamed;

import android.app.Application;
import android.content.Context;

import com.google.android.apps.betterbug.util.AttachmentUtil;
import com.google.android.apps.common.inject.ActivityModule;
import com.google.android.apps.common.inject.ActivityModule_GetContextFactory;

import java.util.concurrent.ExecutorService;

/**
 * The component of one activity: it serves the activity (as its Context) from the activity module
 * and hands on every app-wide object to the application's component, so an activity and the app
 * share one of each. The screens read it under the names of several versions of the code; each
 * further name of an object returns what its first name returns.
 */
public final class ComponentHolder {
    final ActivityModule activityModule;
    final AppComponentImpl app;
    final ActivityModule_GetContextFactory contextProvider;

    public ComponentHolder(ActivityModule activityModule, AppComponent appComponent) {
        this.activityModule = activityModule;
        this.app = (AppComponentImpl) appComponent;
        this.contextProvider = new ActivityModule_GetContextFactory(activityModule);
    }

    public MetricsLogger getMetricsLogger() {
        return app.getMetricsLogger();
    }

    public MetricsLogger metricsLogger() {
        return getMetricsLogger();
    }

    public MetricsLogger getSessionState() {
        return getMetricsLogger();
    }

    public ExecutorService getExecutorService() {
        return app.getExecutorService();
    }

    public ExecutorService executorService() {
        return getExecutorService();
    }

    public ExecutorService getBackgroundExecutor() {
        return getExecutorService();
    }

    public ExecutorService backgroundExecutor() {
        return getExecutorService();
    }

    public ProfileFeatures getProfileFeatures() {
        return app.getProfileFeatures();
    }

    public ProfileFeatures profileFeatures() {
        return getProfileFeatures();
    }

    public ProfileFeatures getFeatureFlags() {
        return getProfileFeatures();
    }

    public ProfileFeatures featureFlags() {
        return getProfileFeatures();
    }

    public SignInManager getSignInManager() {
        return app.getSignInManager();
    }

    public SignInManager signInManager() {
        return getSignInManager();
    }

    public BetterBugUpdateManager getUpdateManager() {
        return app.getBetterBugUpdateManager();
    }

    public BetterBugUpdateManager updateManager() {
        return getUpdateManager();
    }

    public DeveloperOptionsUtil getBugReportConfig() {
        return app.getDeveloperOptionsUtil();
    }

    public DeveloperOptionsUtil bugReportConfig() {
        return getBugReportConfig();
    }

    public DeveloperOptionsUtil developerOptionsUtil() {
        return getBugReportConfig();
    }

    public BugreportManagerWrapper getEventLogger() {
        return app.getBugreportManagerWrapper();
    }

    public BugreportManagerWrapper eventLogger() {
        return getEventLogger();
    }

    public BugreportManagerWrapper getBugreportManager() {
        return getEventLogger();
    }

    public AccountHelper getSurveyManager() {
        return app.provide();
    }

    public AccountHelper surveyManager() {
        return getSurveyManager();
    }

    public AccountHelper getAccountHelper() {
        return getSurveyManager();
    }

    public AccountHelper accountHelper() {
        return getSurveyManager();
    }

    public BugReportProgressManager getBugReportProgressManager() {
        return app.getBugReportProgressManager();
    }

    public BugReportProgressManager bugReportProgressManager() {
        return getBugReportProgressManager();
    }

    public TestProgressManager getTestProgressManager() {
        return app.getTestProgressManager();
    }

    public TestProgressManager testProgressManager() {
        return getTestProgressManager();
    }

    public TestManager getTestManager() {
        return app.getTestManager();
    }

    public FileBugUtil getFileBugUtil() {
        return app.getFileBugUtil();
    }

    public FileBugUtil fileBugUtil() {
        return getFileBugUtil();
    }

    public FileBugUtil bugStore() {
        return getFileBugUtil();
    }

    public CrossDeviceIssueUtil getCrossDeviceIssueUtil() {
        return app.getCrossDeviceIssueUtil();
    }

    public NotificationHelper getNotificationHelper() {
        return app.getNotificationHelper();
    }

    public NotificationHelper notificationHelper() {
        return getNotificationHelper();
    }

    public ChangeNotifier getChangeNotifier() {
        return app.getChangeNotifier();
    }

    public ChangeNotifier changeNotifier() {
        return getChangeNotifier();
    }

    public ChangeNotifier getEventBus() {
        return getChangeNotifier();
    }

    public DatabaseHelper getDatabaseHelper() {
        return app.getDatabaseHelper();
    }

    public DatabaseHelper databaseHelper() {
        return getDatabaseHelper();
    }

    public IssueBodyCreator getIssueBodyCreator() {
        return app.getIssueBodyCreator();
    }

    public IssueBodyCreator s() {
        return getIssueBodyCreator();
    }

    public IssueServiceClient getIssueServiceClient() {
        return app.getIssueServiceClient();
    }

    public IssueServiceClient issueServiceClient() {
        return getIssueServiceClient();
    }

    public IssueServiceClient i() {
        return getIssueServiceClient();
    }

    public ListeningExecutor getListeningExecutor() {
        return app.getListeningExecutor();
    }

    public AppInfoUtil getAppInfoUtil() {
        return app.getAppInfoUtil();
    }

    public AppInfoUtil appInfoUtil() {
        return getAppInfoUtil();
    }

    public BugReportFileUtil getBugReportFileUtil() {
        return app.getBugReportFileUtil();
    }

    public BugReportFileUtil bugReportFileUtil() {
        return getBugReportFileUtil();
    }

    public BugReportFileUtil getStorageHelper() {
        return getBugReportFileUtil();
    }

    public BugreportComponentRegistry getComponentRegistry() {
        return app.getBugreportComponentRegistry();
    }

    public BugreportComponentRegistry componentRegistry() {
        return getComponentRegistry();
    }

    public BugreportComponentRegistry bugreportComponentRegistry() {
        return getComponentRegistry();
    }

    public DtdiClient getDtdiClient() {
        return app.getDtdiClient();
    }

    public FileCache getFileCache() {
        return app.getFileCache();
    }

    public AppContext2 getAppContext2() {
        return app.getAppContext2();
    }

    public Application application() {
        return app.getApplication();
    }

    public BugTracker bugTracker() {
        return app.getBugTracker();
    }

    public UploadHelper uploadHelper() {
        return app.getUploadHelper();
    }

    public TipsManager tipsManager() {
        return app.getTipsManager();
    }

    public HeartBeatStore heartBeatStore() {
        return app.getHeartBeatStore();
    }

    public AttachmentUtil attachmentUtil() {
        return app.getAttachmentUtil();
    }

    public BetterBugHelper bugReportServiceHelper() {
        return app.getBetterBugHelper();
    }

    public boolean isTalkbackEnabled() {
        return app.isTalkbackEnabled();
    }

    public Context getContext() {
        return contextProvider.get();
    }

    public Context context() {
        return getContext();
    }

    public AppContext getAppContext() {
        return (AppContext) activityModule.activity;
    }

    public AppContext hostActivity() {
        return getAppContext();
    }
}
