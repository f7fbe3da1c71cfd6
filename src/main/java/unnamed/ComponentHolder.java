/*
 * Composes the object graph of one activity. The constructor wires a fixed set of start-up task
 * providers, each built over one shared ActivityProvider, behind a caching provider for the
 * StartupTasksManager. Every app-wide object is a one-line call into the AppComponentImpl, and the
 * many alias methods all end in one of those calls, so what an object is gets decided in the
 * application component. Per-activity state lives in three lazily filled fields for the account
 * menu. Other per-activity objects, such as launchers, loggers and converters, are built fresh on
 * every call.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.os.IncidentManager;

import com.google.android.apps.betterbug.util.AttachmentUtil;
import com.google.android.apps.common.inject.ActivityModule;
import com.google.android.apps.common.inject.ActivityModule_GetContextFactory;

import java.util.concurrent.ExecutorService;

/**
 * The component of one activity: it serves the activity (as its Context) from the activity module
 * and hands on every app-wide object to the application's component, so an activity and the app
 * share one of each; it serves all that the application's component serves. The screens read it under the names of several versions of the code; each
 * further name of an object returns what its first name returns.
 */
public final class ComponentHolder implements AppComponent {
    /**
     * Kept for getAppContext, which reads the module's activity field directly, and for the
     * Context factory below.
     */
    final ActivityModule activityModule;
    /**
     * Every app-wide getter in this class forwards to this one instance.
     */
    final AppComponentImpl app;
    final ActivityModule_GetContextFactory contextProvider;
    final Provider2 startupTasksManagerProvider;

    public ComponentHolder(ActivityModule activityModule, AppComponent appComponent) {
        this.activityModule = activityModule;
        // The cast requires the impl class; any other AppComponent throws ClassCastException here,
        // before anything else is built.
        this.app = (AppComponentImpl) appComponent;
        this.contextProvider = new ActivityModule_GetContextFactory(activityModule);
        // One ActivityProvider is shared by every task provider, so all tasks take the activity
        // from the same source.
        ActivityProvider activityProvider = new ActivityProvider(this);
        // AccountSupplier and DataStoreProvider also take this component, so those tasks reach
        // app-wide objects through it.
        StartupTasksListProvider tasksProvider = new StartupTasksListProvider(
                new UseInternalAppTaskProvider(activityProvider),
                new MinimumVersionTaskProvider(activityProvider),
                new ValidAndroidBetaTaskProvider(activityProvider),
                new UninstallPackageTaskProvider(activityProvider),
                new ActivityAndConfigTaskFactory(activityProvider, new AccountSupplier(this)),
                new EnableCujMetadataCollectionTaskProvider(activityProvider, new DataStoreProvider(this, 0)),
                new AllowDebuggingDataTaskFactory(activityProvider));
        // StartupTasksManagerProvider makes a new manager on every get(). The DoubleCheckProvider
        // wrap is what keeps it to one manager for this component.
        this.startupTasksManagerProvider = DoubleCheckProvider.wrap(new StartupTasksManagerProvider(tasksProvider));
    }

    /** The activity's start-up tasks, in the order that they run; one manager per activity. */
    public StartupTasksManager getStartupTasksManager() {
        return (StartupTasksManager) startupTasksManagerProvider.get();
    }

    public StartupTasksManager startupTasksManager() {
        return getStartupTasksManager();
    }

    /** Builds the start-up task manager from the task list. */
    private static final class StartupTasksManagerProvider implements Provider<StartupTasksManager> {
        private final StartupTasksListProvider tasksProvider;

        StartupTasksManagerProvider(StartupTasksListProvider tasksProvider) {
            this.tasksProvider = tasksProvider;
        }

        @Override
        public StartupTasksManager get() {
            // tasksProvider.a() is called anew for each manager built, so the task list is made
            // together with its manager.
            return new StartupTasksManager(tasksProvider.a());
        }
    }

    /** Builds the minimum-version start-up task for the activity. */
    private static final class MinimumVersionTaskProvider implements Provider<MinimumVersionTask> {
        private final ActivityProvider activityProvider;

        MinimumVersionTaskProvider(ActivityProvider activityProvider) {
            this.activityProvider = activityProvider;
        }

        @Override
        public MinimumVersionTask get() {
            // Builds a new task on each call, around whatever activityProvider returns at that
            // moment.
            return new MinimumVersionTask(activityProvider.get());
        }
    }

    /**
     * Each overridden getter forwards to app one-to-one. The plain-named methods next to it route
     * through that getter, so changing the getter changes all of its names.
     */
    @Override
    public MetricsLogger getMetricsLogger() {
        return app.getMetricsLogger();
    }

    public MetricsLogger metricsLogger() {
        return getMetricsLogger();
    }

    /**
     * Despite its name, this returns the metrics logger, the same object as getMetricsLogger.
     */
    public MetricsLogger getSessionState() {
        return getMetricsLogger();
    }

    @Override
    public ExecutorService getExecutorService() {
        return app.getExecutorService();
    }

    public ExecutorService executorService() {
        return getExecutorService();
    }

    /**
     * Both this and backgroundExecutor give the one app-wide ExecutorService; there is no separate
     * background pool here.
     */
    public ExecutorService getBackgroundExecutor() {
        return getExecutorService();
    }

    public ExecutorService backgroundExecutor() {
        return getExecutorService();
    }

    @Override
    public ProfileFeatures getProfileFeatures() {
        return app.getProfileFeatures();
    }

    public ProfileFeatures profileFeatures() {
        return getProfileFeatures();
    }

    @Override
    public ProfileFeatures getFeatureFlags() {
        return getProfileFeatures();
    }

    public ProfileFeatures featureFlags() {
        return getProfileFeatures();
    }

    @Override
    public SignInManager getSignInManager() {
        return app.getSignInManager();
    }

    public SignInManager signInManager() {
        return getSignInManager();
    }

    /**
     * This makes the same app call as getBetterBugUpdateManager further down.
     */
    public BetterBugUpdateManager getUpdateManager() {
        return app.getBetterBugUpdateManager();
    }

    public BetterBugUpdateManager updateManager() {
        return getUpdateManager();
    }

    /**
     * Despite its name, this returns the DeveloperOptionsUtil; bugReportConfig and
     * developerOptionsUtil are further names for the same object.
     */
    public DeveloperOptionsUtil getBugReportConfig() {
        return app.getDeveloperOptionsUtil();
    }

    public DeveloperOptionsUtil bugReportConfig() {
        return getBugReportConfig();
    }

    public DeveloperOptionsUtil developerOptionsUtil() {
        return getBugReportConfig();
    }

    /**
     * Despite its name, this returns the BugreportManagerWrapper, the same object as
     * getBugreportManagerWrapper and getBugreportManager.
     */
    public BugreportManagerWrapper getEventLogger() {
        return app.getBugreportManagerWrapper();
    }

    public BugreportManagerWrapper eventLogger() {
        return getEventLogger();
    }

    public BugreportManagerWrapper getBugreportManager() {
        return getEventLogger();
    }

    /**
     * Returns the app's AccountHelper through provide(). surveyManager, getAccountHelper,
     * accountHelper and ConfigProvider all end in this same call.
     */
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

    @Override
    public BugReportProgressManager getBugReportProgressManager() {
        return app.getBugReportProgressManager();
    }

    public BugReportProgressManager bugReportProgressManager() {
        return getBugReportProgressManager();
    }

    @Override
    public TestProgressManager getTestProgressManager() {
        return app.getTestProgressManager();
    }

    public TestProgressManager testProgressManager() {
        return getTestProgressManager();
    }

    @Override
    public TestManager getTestManager() {
        return app.getTestManager();
    }

    @Override
    public FileBugUtil getFileBugUtil() {
        return app.getFileBugUtil();
    }

    public FileBugUtil fileBugUtil() {
        return getFileBugUtil();
    }

    /**
     * Another name for the FileBugUtil.
     */
    public FileBugUtil bugStore() {
        return getFileBugUtil();
    }

    @Override
    public CrossDeviceIssueUtil getCrossDeviceIssueUtil() {
        return app.getCrossDeviceIssueUtil();
    }

    @Override
    public NotificationHelper getNotificationHelper() {
        return app.getNotificationHelper();
    }

    public NotificationHelper notificationHelper() {
        return getNotificationHelper();
    }

    @Override
    public ChangeNotifier getChangeNotifier() {
        return app.getChangeNotifier();
    }

    public ChangeNotifier changeNotifier() {
        return getChangeNotifier();
    }

    /**
     * The change notifier also serves as the event bus; this class has no separate bus object.
     */
    public ChangeNotifier getEventBus() {
        return getChangeNotifier();
    }

    @Override
    public DatabaseHelper getDatabaseHelper() {
        return app.getDatabaseHelper();
    }

    public DatabaseHelper databaseHelper() {
        return getDatabaseHelper();
    }

    @Override
    public IssueBodyCreator getIssueBodyCreator() {
        return app.getIssueBodyCreator();
    }

    public IssueBodyCreator s() {
        return getIssueBodyCreator();
    }

    @Override
    public IssueServiceClient getIssueServiceClient() {
        return app.getIssueServiceClient();
    }

    public IssueServiceClient issueServiceClient() {
        return getIssueServiceClient();
    }

    public IssueServiceClient i() {
        return getIssueServiceClient();
    }

    @Override
    public ListeningExecutor getListeningExecutor() {
        return app.getListeningExecutor();
    }

    @Override
    public AppInfoUtil getAppInfoUtil() {
        return app.getAppInfoUtil();
    }

    public AppInfoUtil appInfoUtil() {
        return getAppInfoUtil();
    }

    @Override
    public BugReportFileUtil getBugReportFileUtil() {
        return app.getBugReportFileUtil();
    }

    public BugReportFileUtil bugReportFileUtil() {
        return getBugReportFileUtil();
    }

    /**
     * Despite its name, this returns the BugReportFileUtil.
     */
    public BugReportFileUtil getStorageHelper() {
        return getBugReportFileUtil();
    }

    /**
     * This makes the same app call as getBugreportComponentRegistry further down.
     */
    public BugreportComponentRegistry getComponentRegistry() {
        return app.getBugreportComponentRegistry();
    }

    public BugreportComponentRegistry componentRegistry() {
        return getComponentRegistry();
    }

    public BugreportComponentRegistry bugreportComponentRegistry() {
        return getComponentRegistry();
    }

    @Override
    public DtdiClient getDtdiClient() {
        return app.getDtdiClient();
    }

    @Override
    public FileCache getFileCache() {
        return app.getFileCache();
    }

    @Override
    public AppContext2 getAppContext2() {
        return app.getAppContext2();
    }

    /** The same as {@link #getAppContext2}, read before a screen builds its helpers. */
    public AppContext2 initialize() {
        return getAppContext2();
    }

    /**
     * This makes the same app call as getApplication.
     */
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

    @Override
    public boolean isTalkbackEnabled() {
        return app.isTalkbackEnabled();
    }

    public Context getContext() {
        // Comes from the activity module's Context factory; getAppContext instead casts the
        // module's activity itself.
        return contextProvider.get();
    }

    public Context context() {
        return getContext();
    }

    public AppContext getAppContext() {
        // The module's activity must be an AppContext; otherwise every call throws
        // ClassCastException.
        return (AppContext) activityModule.activity;
    }

    public AppContext hostActivity() {
        return getAppContext();
    }

    @Override
    public BugListUtil getBugListUtil() {
        return app.getBugListUtil();
    }

    public CujConfig getCujConfig() {
        return app.getCujConfig();
    }

    /** The app's work scheduler, which runs the draft and queue reminders. */
    public WorkScheduler reminderScheduler() {
        // Asks WorkScheduler for its instance with the activity on each call; nothing is held
        // here.
        return WorkScheduler.getInstance(getAppContext());
    }

    /** Starts the general feedback flow from this activity. */
    public FeedbackLauncher feedbackLauncher() {
        // A new launcher and a new client on every call, both built over the activity.
        return new FeedbackLauncher(getAppContext(), new FeedbackClient(getAppContext()));
    }

    /**
     * Each is filled on first use by the methods below and kept for this component's life.
     */
    private AccountsModel accountsModel;
    private AccountMenuConfig accountMenuConfig;
    private AccountMenuManager accountMenuManager;

    /** The device accounts of this activity's account menu; one per activity. */
    public AccountsModel accountsModel() {
        if (accountsModel == null) {
            accountsModel = new AccountsModel();
        }
        return accountsModel;
    }

    /** The holder of the survey (HaTS) state. */
    public HeartBeatStore hatsHolder() {
        // The same app object as heartBeatStore and getHeartBeatStore.
        return app.getHeartBeatStore();
    }

    /** The settings of this activity's account menu and disc; one per activity. */
    public AccountMenuConfig accountMenuConfig() {
        if (accountMenuConfig == null) {
            AccountMenuConfig config = new AccountMenuConfig();
            // Uses the platform's DeviceDefault dialog theme.
            config.style = new AccountMenuStyle(android.R.style.Theme_DeviceDefault_Dialog);
            // The client handle is given the config it belongs to, so the two refer to each other.
            config.accountsClient = new ClientHandle(config);
            // Account work runs on the app-wide executor.
            config.backgroundExecutor = executorService();
            // The disc component gets an absent optional and a supplier that returns null.
            // lazyDiscComponent then returns this one instance on every call.
            AccountDiscComponent discComponent =
                    new AccountDiscComponent(() -> OptionalValue.fromNullable(null), () -> null);
            config.lazyDiscComponent = () -> discComponent;
            // The config is stored only after all its fields are set, so a later call in this
            // component gets the finished object.
            accountMenuConfig = config;
        }
        return accountMenuConfig;
    }

    /** This activity's account menu; one per activity. */
    public AccountMenuManager accountMenuManager() {
        if (accountMenuManager == null) {
            // Goes through accountsModel() and accountMenuConfig(), so the manager shares their
            // cached instances. The other parts, including an avatar loader given two null
            // arguments, are made here once.
            accountMenuManager = new AccountMenuManager(accountsModel(), new AccountMenuFeatures(true),
                    accountMenuConfig(), OptionalValue.fromNullable(null), new VisualElementLogger(),
                    new AvatarLoader(getAppContext(), null, null), null, executorService());
        }
        return accountMenuManager;
    }

    /** What this activity observes the accounts with: Google accounts, loaded at each start. */
    public AccountObserverParts accountObserverParts() {
        // A new parts object on every call, but built over the one cached account menu manager.
        // "com.google" is the Android account type of Google accounts.
        return new AccountObserverParts(accountMenuManager(),
                new AccountsModelRef(getAppContext(), "com.google"), new ObserverOptions(true));
    }

    /** Logs the user's interactions with this activity's views. */
    public InteractionLogger interactionLogger() {
        // A new logger on every call, so callers never share one.
        return new InteractionLogger();
    }

    /** The screen that lets the user turn Play services on, for the screens' prompt. */
    public Intent getGcoreSettingsIntent() {
        // Opens the platform's app-details screen for the Play services package, with a new Intent
        // on every call.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", "com.google.android.gms", null));
    }

    /** The activity again, read before objects are built from its context. */
    public AppContext prepare() {
        return getAppContext();
    }

    @Override
    public TaskScheduler getTaskScheduler() {
        return app.getTaskScheduler();
    }

    @Override
    public SurveyComponent getSurveyComponent() {
        return app.getSurveyComponent();
    }

    @Override
    public boolean getGcoreAvailability() {
        return app.getGcoreAvailability();
    }

    @Override
    public AppService getAppService() {
        return app.getAppService();
    }

    @Override
    public BetterBugHelper getBetterBugHelper() {
        return app.getBetterBugHelper();
    }

    @Override
    public AppService getSecondaryAppService() {
        return app.getSecondaryAppService();
    }

    @Override
    public Application getApplication() {
        return app.getApplication();
    }

    @Override
    public HeartBeatStore getHeartBeatStore() {
        return app.getHeartBeatStore();
    }

    @Override
    public Context getApplicationContext() {
        return app.getApplicationContext();
    }

    @Override
    public IncidentManager getIncidentManager() {
        return app.getIncidentManager();
    }

    @Override
    public EventBuilder getEventBuilder() {
        return app.getEventBuilder();
    }

    @Override
    public BugreportComponentRegistry getBugreportComponentRegistry() {
        return app.getBugreportComponentRegistry();
    }

    @Override
    public StateMachineHost getStateMachineHost() {
        return app.getStateMachineHost();
    }

    @Override
    public FcmTokenUploader getFcmTokenUploader() {
        return app.getFcmTokenUploader();
    }

    @Override
    public UploadHelper getUploadHelper() {
        return app.getUploadHelper();
    }

    @Override
    public UploadNotifier getUploadNotifier() {
        return app.getUploadNotifier();
    }

    @Override
    public ScreenCaptureHelper getScreenCaptureHelperSecondaryProvider() {
        return app.getScreenCaptureHelperSecondaryProvider();
    }

    @Override
    public BetterBugUpdateManager getBetterBugUpdateManager() {
        return app.getBetterBugUpdateManager();
    }

    @Override
    public BugreportManagerWrapper getBugreportManagerWrapper() {
        return app.getBugreportManagerWrapper();
    }

    @Override
    public CustomBuild getCustomBuild() {
        return app.getCustomBuild();
    }

    @Override
    public ProfcollectUtil getProfcollectUtil() {
        return app.getProfcollectUtil();
    }

    @Override
    public TipsManager getTipsManager() {
        return app.getTipsManager();
    }

    @Override
    public BugreportHandlingHelper getBugreportHandlingHelper() {
        return app.getBugreportHandlingHelper();
    }

    @Override
    public MetricsLogger getSecondaryMetricsLogger() {
        // A second metrics logger, served by its own app method rather than by getMetricsLogger.
        return app.getSecondaryMetricsLogger();
    }

    @Override
    public BugTracker getBugTracker() {
        return app.getBugTracker();
    }

    @Override
    public BugreportMapParser getBugreportMapParser() {
        return app.getBugreportMapParser();
    }


    @Override
    public PowerUtils getPowerUtils() {
        return app.getPowerUtils();
    }

    @Override
    public AttachmentUtil getAttachmentUtil() {
        return app.getAttachmentUtil();
    }

    @Override
    public DeveloperOptionsUtil getDeveloperOptionsUtil() {
        return app.getDeveloperOptionsUtil();
    }

    @Override
    public AccountHelper provide() {
        return app.provide();
    }

    @Override
    public PhenotypeHelper getPhenotypeHelper() {
        return app.getPhenotypeHelper();
    }

    /**
     * getSession is its own app call, separate from getHeartBeatStore, even though both return a
     * HeartBeatStore.
     */
    @Override
    public HeartBeatStore getSession() {
        return app.getSession();
    }

    @Override
    public EventRecorder getEventRecorder() {
        return app.getEventRecorder();
    }

    /** The activity's Context, as the provider classes name it. */
    public Context S() {
        return getContext();
    }

    /**
     * Returns the same Context as S and getContext.
     */
    public Context T() {
        return getContext();
    }

    public DatabaseHelper V() {
        return getDatabaseHelper();
    }

    /** Turns stored detected-issue and drop box rows back into messages; it keeps no state. */
    public EntryListConverter K() {
        return new EntryListConverter();
    }

    /**
     * Like getSessionState, this is the app's metrics logger.
     */
    public MetricsLogger Q() {
        return getMetricsLogger();
    }

    /**
     * Goes through uploadHelper to app.getUploadHelper, the same object as getUploadHelper.
     */
    public UploadHelper c() {
        return uploadHelper();
    }
    /**
     * Returns the component's AccountHelper on each get(); nothing is cached here.
     */
    public static final class ConfigProvider implements Provider2 {
        /**
         * Holds the activity component rather than the app component, so get() runs through
         * accountHelper and getSurveyManager to app.provide().
         */
        private final ComponentHolder appComponent;
        public ConfigProvider(ComponentHolder appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final AccountHelper get() {
            return appComponent.accountHelper();
        }
    }
}
