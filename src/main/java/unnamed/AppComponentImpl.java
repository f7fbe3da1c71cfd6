/*
 * Wires the app's object graph: the constructor makes one provider per binding up front, and each
 * getter asks its provider, so nothing is built until requested. Shared objects go through
 * DoubleCheckProvider, most of them wrapping a Binding whose get switches on an id and pulls its
 * dependencies back through this component's getters, building them on demand. Getters that call
 * new directly return a fresh object each time. The application context from the module feeds
 * almost every binding.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IncidentManager;
import android.view.accessibility.AccessibilityManager;

import com.google.android.apps.betterbug.util.AttachmentUtil;
import com.google.android.apps.common.inject.ApplicationModule;
import com.google.android.apps.common.inject.ApplicationModule_ProvideApplicationFactory;
import com.google.android.apps.common.inject.ApplicationModule_ProvideContextFactory;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * The application's component: it builds every object of the app's graph from the application
 * module. Bindings that the app keeps one of are scoped with {@link DoubleCheckProvider}, so each
 * is built on its first use and shared from then on; the others are built on each request.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * The application context from the module; most bindings below are built from it.
     */
    final ApplicationModule_ProvideContextFactory contextProvider;
    final ApplicationModule_ProvideApplicationFactory applicationProvider;
    /**
     * Raw Provider2 fields: each getter casts what get returns to its own type.
     */
    final Provider2 executorServiceProvider;
    final Provider2 listeningExecutorProvider;
    final Provider2 profileFeaturesProvider;
    /**
     * Unscoped factories, used directly instead of through a provider wrapper.
     */
    final AccountHelperFactory accountHelperFactory;
    final ServerEndpointManagerFactory serverEndpointManagerFactory;
    public final Provider2 signInManagerProvider;
    final Provider2 metricsLoggerProvider;
    final Provider2 dataStoreProvider;
    final Provider2 phenotypeClientProvider;
    public final Provider2 phenotypeHelperProvider;
    public final Provider2 initializerRegistryProvider;
    public final Provider2 stateMachineHostProvider;
    public final Provider2 customWorkerFactoryProvider;
    final Provider2 changeNotifierProvider;
    final Provider2 databaseHelperProvider;
    final Provider2 issueServiceClientProvider;
    final Provider2 fcmTokenUploaderProvider;
    final Provider2 bugReportProgressManagerProvider;
    final Provider2 testProgressManagerProvider;
    final Provider2 bugReportFileUtilProvider;
    final Provider2 bugreportManagerWrapperProvider;
    final Provider2 testManagerProvider;
    final Provider2 bugreportComponentRegistryProvider;
    final Provider2 appInfoUtilProvider;
    final Provider2 dtdiClientProvider;
    final Provider2 heartBeatStoreProvider;
    final Provider2 taskSchedulerProvider;
    final Provider2 appServiceProvider;
    final Provider2 surveyComponentProvider;
    final Provider2 fileCacheProvider;
    final Provider2 appContext2Provider;
    final Provider2 issueBodyCreatorProvider;
    final Provider2 uploadNotifierProvider;
    final Provider2 uploadHelperProvider;
    final Provider2 betterBugUpdateManagerProvider;
    final Provider2 tipsManagerProvider;
    final Provider2 fileBugUtilProvider;
    final Provider2 bugreportHandlingHelperProvider;

    public AppComponentImpl(ApplicationModule applicationModule) {
        // The two module providers are made first, because providers below take them as
        // constructor arguments.
        contextProvider = new ApplicationModule_ProvideContextFactory(applicationModule);
        applicationProvider = new ApplicationModule_ProvideApplicationFactory(applicationModule);
        // The executor pool provider is made first so the listening executor can be built over it.
        executorServiceProvider = scoped(Binding.EXECUTOR_SERVICE);
        // Takes the executor provider field now, so it must be assigned above; swapping the two
        // lines would pass null.
        listeningExecutorProvider = DoubleCheckProvider.wrap(new ProviderFactory(executorServiceProvider, 4));
        profileFeaturesProvider = DoubleCheckProvider.wrap(new ProviderFactory(contextProvider, 3));
        // Takes the profile features provider, so it must come after that assignment.
        accountHelperFactory = new AccountHelperFactory(contextProvider, profileFeaturesProvider);
        serverEndpointManagerFactory = new ServerEndpointManagerFactory(contextProvider);
        // Scoped Bindings hold only this component and read other providers when first used, so
        // their order among themselves does not matter.
        signInManagerProvider = scoped(Binding.SIGN_IN_MANAGER);
        metricsLoggerProvider = scoped(Binding.METRICS_LOGGER);
        // The data store has no getter, so bindings reach it only through this provider.
        dataStoreProvider = DoubleCheckProvider.wrap(new ProviderFactory(contextProvider, 9));
        phenotypeClientProvider = scoped(Binding.PHENOTYPE_CLIENT);
        phenotypeHelperProvider = scoped(Binding.PHENOTYPE_HELPER);
        initializerRegistryProvider = scoped(Binding.INITIALIZER_REGISTRY);
        stateMachineHostProvider = scoped(Binding.STATE_MACHINE_HOST);
        // Built from the application provider rather than the context provider.
        customWorkerFactoryProvider = DoubleCheckProvider.wrap(new ProviderFactory(applicationProvider, 6));
        changeNotifierProvider = scoped(Binding.CHANGE_NOTIFIER);
        // One database helper for the whole app, shared by the event recorder, upload helper and
        // other bindings.
        databaseHelperProvider = DoubleCheckProvider.wrap(new ProviderFactory(contextProvider, 8));
        issueServiceClientProvider = scoped(Binding.ISSUE_SERVICE_CLIENT);
        fcmTokenUploaderProvider = scoped(Binding.FCM_TOKEN_UPLOADER);
        // This SwitchingProvider2 is wrapped, so its object is shared; the same class is used
        // unwrapped elsewhere for objects made per call.
        bugReportProgressManagerProvider = DoubleCheckProvider.wrap(new SwitchingProvider2(contextProvider, 1));
        testProgressManagerProvider = scoped(Binding.TEST_PROGRESS_MANAGER);
        // Not wrapped in DoubleCheckProvider, so the component itself keeps no single file util.
        bugReportFileUtilProvider = new FileUtilFactory(contextProvider);
        bugreportManagerWrapperProvider = scoped(Binding.BUGREPORT_MANAGER_WRAPPER);
        testManagerProvider = scoped(Binding.TEST_MANAGER);
        bugreportComponentRegistryProvider = scoped(Binding.BUGREPORT_COMPONENT_REGISTRY);
        appInfoUtilProvider = scoped(Binding.APP_INFO_UTIL);
        dtdiClientProvider = DoubleCheckProvider.wrap(new ProviderFactory(contextProvider, 2));
        // Shared heart beat store, which the upload helper binding uses more than once.
        heartBeatStoreProvider = DoubleCheckProvider.wrap(new SwitchingProvider2(contextProvider, 4));
        taskSchedulerProvider = scoped(Binding.TASK_SCHEDULER);
        appServiceProvider = scoped(Binding.APP_SERVICE);
        surveyComponentProvider = scoped(Binding.SURVEY_COMPONENT);
        fileCacheProvider = scoped(Binding.FILE_CACHE);
        appContext2Provider = scoped(Binding.APP_CONTEXT2);
        issueBodyCreatorProvider = scoped(Binding.ISSUE_BODY_CREATOR);
        uploadNotifierProvider = scoped(Binding.UPLOAD_NOTIFIER);
        uploadHelperProvider = scoped(Binding.UPLOAD_HELPER);
        betterBugUpdateManagerProvider = scoped(Binding.BETTER_BUG_UPDATE_MANAGER);
        tipsManagerProvider = scoped(Binding.TIPS_MANAGER);
        fileBugUtilProvider = scoped(Binding.FILE_BUG_UTIL);
        bugreportHandlingHelperProvider = scoped(Binding.BUGREPORT_HANDLING_HELPER);
    }

    /** A binding of which the component keeps one object, built on first use. */
    private Provider2 scoped(int bindingId) {
        // Each call makes a new Binding and wrapper, so calling it twice for one id would yield
        // two separate shared objects.
        return DoubleCheckProvider.wrap(new Binding(this, bindingId));
    }

    @Override
    public ExecutorService getExecutorService() {
        // Every caller and binding gets the same cached thread pool.
        return (ExecutorService) executorServiceProvider.get();
    }

    @Override
    public TaskScheduler getTaskScheduler() {
        return (TaskScheduler) taskSchedulerProvider.get();
    }

    @Override
    public AppService getAppService() {
        return (AppService) appServiceProvider.get();
    }

    @Override
    public AppService getSecondaryAppService() {
        // Same object as getAppService, through the same scoped provider.
        return getAppService();
    }

    @Override
    public SurveyComponent getSurveyComponent() {
        return (SurveyComponent) surveyComponentProvider.get();
    }

    @Override
    public FileCache getFileCache() {
        return (FileCache) fileCacheProvider.get();
    }

    @Override
    public EventBuilder getEventBuilder() {
        // Made fresh on every call; nothing is kept.
        return new EventBuilder();
    }

    @Override
    public CujConfig getCujConfig() {
        return new CujConfig();
    }

    @Override
    public AppContext2 getAppContext2() {
        return (AppContext2) appContext2Provider.get();
    }

    @Override
    public IssueBodyCreator getIssueBodyCreator() {
        return (IssueBodyCreator) issueBodyCreatorProvider.get();
    }

    @Override
    public UploadNotifier getUploadNotifier() {
        return (UploadNotifier) uploadNotifierProvider.get();
    }

    @Override
    public ScreenCaptureHelper getScreenCaptureHelperSecondaryProvider() {
        // A new helper on every call.
        return new ScreenCaptureHelper();
    }

    @Override
    public UploadHelper getUploadHelper() {
        return (UploadHelper) uploadHelperProvider.get();
    }

    @Override
    public BetterBugUpdateManager getBetterBugUpdateManager() {
        return (BetterBugUpdateManager) betterBugUpdateManagerProvider.get();
    }

    @Override
    public TipsManager getTipsManager() {
        return (TipsManager) tipsManagerProvider.get();
    }

    @Override
    public FileBugUtil getFileBugUtil() {
        return (FileBugUtil) fileBugUtilProvider.get();
    }

    @Override
    public BugreportHandlingHelper getBugreportHandlingHelper() {
        return (BugreportHandlingHelper) bugreportHandlingHelperProvider.get();
    }

    @Override
    public ListeningExecutor getListeningExecutor() {
        return (ListeningExecutor) listeningExecutorProvider.get();
    }

    @Override
    public ChangeNotifier getChangeNotifier() {
        return (ChangeNotifier) changeNotifierProvider.get();
    }

    /** Whether the touch-exploration screen reader is on. */
    @Override
    public boolean isTalkbackEnabled() {
        AccessibilityManager manager = (AccessibilityManager) getApplicationContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // A null manager counts as off, and touch exploration must also be on; accessibility
        // services without it give false.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    /** Whether the Play services package is installed on the device. */
    @Override
    public boolean getGcoreAvailability() {
        try {
            // Asked anew on each call with no flags, so the answer follows installs and removals.
            getApplicationContext().getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package throws NameNotFoundException; that is the only path to false.
            return false;
        }
    }

    @Override
    public Application getApplication() {
        return applicationProvider.get();
    }

    @Override
    public HeartBeatStore getHeartBeatStore() {
        return (HeartBeatStore) heartBeatStoreProvider.get();
    }

    @Override
    public HeartBeatStore getSession() {
        // Another name for the shared heart beat store.
        return getHeartBeatStore();
    }

    @Override
    public NotificationHelper getNotificationHelper() {
        // A new notification helper per call; the upload helper binding gets its own.
        return new NotificationHelper();
    }

    @Override
    public Context getApplicationContext() {
        return contextProvider.get();
    }

    @Override
    public IncidentManager getIncidentManager() {
        // Looked up from the system on each call; the component keeps no reference.
        return getApplicationContext().getSystemService(IncidentManager.class);
    }

    @Override
    public MetricsLogger getMetricsLogger() {
        return (MetricsLogger) metricsLoggerProvider.get();
    }

    @Override
    public MetricsLogger getSecondaryMetricsLogger() {
        // Same shared logger as getMetricsLogger.
        return getMetricsLogger();
    }

    @Override
    public SignInManager getSignInManager() {
        return (SignInManager) signInManagerProvider.get();
    }

    @Override
    public AccountHelper provide() {
        // Asks the unscoped account helper factory directly on each call.
        return accountHelperFactory.get();
    }

    @Override
    public PhenotypeHelper getPhenotypeHelper() {
        return (PhenotypeHelper) phenotypeHelperProvider.get();
    }

    @Override
    public BugreportComponentRegistry getBugreportComponentRegistry() {
        // Shared registry, which the file bug util binding also takes.
        return (BugreportComponentRegistry) bugreportComponentRegistryProvider.get();
    }

    @Override
    public ProfileFeatures getProfileFeatures() {
        return (ProfileFeatures) profileFeaturesProvider.get();
    }

    @Override
    public ProfileFeatures getFeatureFlags() {
        // Same object as getProfileFeatures.
        return getProfileFeatures();
    }

    @Override
    public StateMachineHost getStateMachineHost() {
        return (StateMachineHost) stateMachineHostProvider.get();
    }

    @Override
    public IssueServiceClient getIssueServiceClient() {
        return (IssueServiceClient) issueServiceClientProvider.get();
    }

    @Override
    public FcmTokenUploader getFcmTokenUploader() {
        return (FcmTokenUploader) fcmTokenUploaderProvider.get();
    }

    @Override
    public AppInfoUtil getAppInfoUtil() {
        return (AppInfoUtil) appInfoUtilProvider.get();
    }

    @Override
    public BugReportProgressManager getBugReportProgressManager() {
        // Shared progress manager; the file bug util and bugreport handling helper bindings get
        // this same object.
        return (BugReportProgressManager) bugReportProgressManagerProvider.get();
    }

    @Override
    public BugreportManagerWrapper getBugreportManagerWrapper() {
        return (BugreportManagerWrapper) bugreportManagerWrapperProvider.get();
    }

    @Override
    public CrossDeviceIssueUtil getCrossDeviceIssueUtil() {
        return new CrossDeviceIssueUtil();
    }

    @Override
    public BetterBugHelper getBetterBugHelper() {
        return new BetterBugHelper();
    }

    @Override
    public CustomBuild getCustomBuild() {
        // A new CustomBuild per call, so a binding that calls this twice gets two distinct
        // objects.
        return new CustomBuild(getApplicationContext());
    }

    @Override
    public ProfcollectUtil getProfcollectUtil() {
        return new ProfcollectUtil(getApplicationContext());
    }

    @Override
    public TestManager getTestManager() {
        // Shared; its binding also builds the test progress manager first if none exists yet.
        return (TestManager) testManagerProvider.get();
    }

    @Override
    public TestProgressManager getTestProgressManager() {
        return (TestProgressManager) testProgressManagerProvider.get();
    }

    @Override
    public DtdiClient getDtdiClient() {
        return (DtdiClient) dtdiClientProvider.get();
    }

    @Override
    public BugTracker getBugTracker() {
        // Passed the application context on each call; the component does not cache the result.
        return BugTracker.getInstance(getApplicationContext());
    }

    @Override
    public EventRecorder getEventRecorder() {
        // New per call, but it shares the scoped database helper and executor pool.
        return new EventRecorder(getApplicationContext(), getDatabaseHelper(), getExecutorService());
    }

    @Override
    public BugListUtil getBugListUtil() {
        return new BugListUtil();
    }

    @Override
    public BugreportMapParser getBugreportMapParser() {
        // A new SwitchingProvider2 is made and used once, so the parser is not kept between calls.
        return (BugreportMapParser) new SwitchingProvider2(contextProvider, 2).get();
    }

    @Override
    public BugReportFileUtil getBugReportFileUtil() {
        // Goes through the unwrapped file util factory, so each call asks it anew.
        return (BugReportFileUtil) bugReportFileUtilProvider.get();
    }

    @Override
    public PowerUtils getPowerUtils() {
        // Made per call the same way as the map parser.
        return (PowerUtils) new SwitchingProvider2(contextProvider, 3).get();
    }

    @Override
    public AttachmentUtil getAttachmentUtil() {
        AttachmentUtil attachmentUtil = new AttachmentUtil();
        // Set on the field after construction, from the file util provider.
        attachmentUtil.fileUtil = getBugReportFileUtil();
        return attachmentUtil;
    }

    @Override
    public DeveloperOptionsUtil getDeveloperOptionsUtil() {
        return new DeveloperOptionsUtil();
    }

    @Override
    public DatabaseHelper getDatabaseHelper() {
        // Shared database helper, from the wrapped provider made in the constructor.
        return (DatabaseHelper) databaseHelperProvider.get();
    }

    /**
     * Builds one binding of the component from the component's other bindings; id picks which.
     * The bindings that the app's generated providers build from the context, the application or
     * the executor alone come from those providers (ProviderFactory, SwitchingProvider2); these
     * are the others.
     */
    static final class Binding implements Provider {
        /**
         * Ids have gaps; each constant here has a matching case in get, and any other id reaches
         * the default.
         */
        static final int EXECUTOR_SERVICE = 0;
        static final int SIGN_IN_MANAGER = 3;
        static final int METRICS_LOGGER = 4;
        static final int PHENOTYPE_CLIENT = 6;
        static final int PHENOTYPE_HELPER = 7;
        static final int INITIALIZER_REGISTRY = 8;
        static final int STATE_MACHINE_HOST = 9;
        static final int CHANGE_NOTIFIER = 11;
        static final int ISSUE_SERVICE_CLIENT = 13;
        static final int FCM_TOKEN_UPLOADER = 14;
        static final int TEST_PROGRESS_MANAGER = 16;
        static final int BUGREPORT_MANAGER_WRAPPER = 17;
        static final int TEST_MANAGER = 18;
        static final int BUGREPORT_COMPONENT_REGISTRY = 19;
        static final int APP_INFO_UTIL = 20;
        static final int TASK_SCHEDULER = 23;
        static final int APP_SERVICE = 24;
        static final int SURVEY_COMPONENT = 25;
        static final int FILE_CACHE = 26;
        static final int APP_CONTEXT2 = 27;
        static final int ISSUE_BODY_CREATOR = 28;
        static final int UPLOAD_NOTIFIER = 29;
        static final int UPLOAD_HELPER = 30;
        static final int BETTER_BUG_UPDATE_MANAGER = 31;
        static final int TIPS_MANAGER = 32;
        static final int FILE_BUG_UTIL = 33;
        static final int BUGREPORT_HANDLING_HELPER = 34;

        /**
         * Kept so get can reach the component's providers and getters.
         */
        private final AppComponentImpl component;
        private final int id;

        Binding(AppComponentImpl component, int id) {
            this.component = component;
            this.id = id;
        }

        /**
         * Every case makes a new object, so keeping one per id is left to the DoubleCheckProvider
         * wrapper around it.
         */
        @Override
        public Object get() {
            AppComponentImpl c = component;
            // Read on every get before the switch, even for bindings that do not use it.
            Context context = c.getApplicationContext();
            switch (id) {
                case EXECUTOR_SERVICE:
                    // Built once only because this id's provider is scoped; the pool makes threads
                    // on demand and reuses idle ones.
                    return Executors.newCachedThreadPool();
                case SIGN_IN_MANAGER:
                    // Dependencies fetched through getters are built first if this is their first
                    // use, so building the sign-in manager may first build profile features.
                    return new SignInManager(context, c.accountHelperFactory.get(), c.getProfileFeatures(),
                            c.serverEndpointManagerFactory.get());
                case METRICS_LOGGER:
                    // Two separate ConfigHolder objects are made from the same context and name.
                    return new MetricsLogger(context, ConfigHolder.create(context, "BETTERBUG_ANDROID"),
                            ConfigHolder.create(context, "BETTERBUG_ANDROID"), c.getSignInManager());
                case PHENOTYPE_CLIENT:
                    // Made with no dependencies; the phenotype helper binding reads it back from
                    // this provider.
                    return new PhenotypeApiClient();
                case PHENOTYPE_HELPER:
                    // The data store and phenotype client come straight from their providers,
                    // since the component has no getters for them.
                    return new PhenotypeHelper(c.getMetricsLogger(), (DataStore) c.dataStoreProvider.get(),
                            (PhenotypeApiClient) c.phenotypeClientProvider.get(), c.getExecutorService());
                case INITIALIZER_REGISTRY:
                    // Always built with true and an empty map.
                    return new InitializerRegistry(true, Collections.emptyMap());
                case STATE_MACHINE_HOST:
                    return new StateMachineHost(c.getProfileFeatures());
                case CHANGE_NOTIFIER:
                    // Wraps the library's process-wide default bus.
                    return new ChangeNotifier(EventBus.getDefault());
                case ISSUE_SERVICE_CLIENT:
                    return new IssueServiceClient(c.serverEndpointManagerFactory.get(), c.getSignInManager());
                case FCM_TOKEN_UPLOADER:
                    // Arguments are evaluated left to right, so a first build here may in turn
                    // build the metrics logger, issue service client, listening executor and
                    // sign-in manager if none of them exists yet.
                    return new FcmTokenUploader(context, c.getMetricsLogger(), c.getIssueServiceClient(),
                            c.getListeningExecutor(), c.getSignInManager());
                case TEST_PROGRESS_MANAGER:
                    return new TestProgressManager(context);
                case BUGREPORT_MANAGER_WRAPPER:
                    // Shares the one executor pool and takes the file util from the factory.
                    return new BugreportManagerWrapper(context, c.getExecutorService(), c.getBugReportFileUtil());
                case TEST_MANAGER:
                    // Also builds the test progress manager first if none exists yet.
                    return new TestManager(context, c.getExecutorService(), c.getTestProgressManager());
                case BUGREPORT_COMPONENT_REGISTRY:
                    return new BugreportComponentRegistry();
                case APP_INFO_UTIL:
                    return new AppInfoUtil(context);
                case TASK_SCHEDULER:
                    return new TaskScheduler();
                case APP_SERVICE:
                    return new AppService();
                case SURVEY_COMPONENT:
                    return new SurveyComponent();
                case FILE_CACHE:
                    return new FileCache();
                case APP_CONTEXT2:
                    return new AppContext2();
                case ISSUE_BODY_CREATOR:
                    // getCustomBuild runs twice here, so the creator and its telephony inquirer
                    // hold two distinct CustomBuild objects.
                    return new IssueBodyCreator(context, c.getAppInfoUtil(), c.getCustomBuild(),
                            new TelephonyInfoInquirer(context, c.getCustomBuild()));
                case UPLOAD_NOTIFIER:
                    // Takes the issue body creator, so that binding and its CustomBuild objects
                    // are built first if needed.
                    return new UploadNotifier(context, c.getSignInManager(), c.getIssueBodyCreator(), c.getProfileFeatures(),
                            c.getBugTracker());
                // The braces scope attachmentUtil to this case; fetching it once lets
                // BugReportChecker and UploadHelper share one, where two getAttachmentUtil calls
                // would make two.
                case UPLOAD_HELPER: {
                    AttachmentUtil attachmentUtil = c.getAttachmentUtil();
                    // getHeartBeatStore and getDatabaseHelper are called more than once but return
                    // shared objects; getCustomBuild and getNotificationHelper return new ones.
                    return new UploadHelper(context, c.getIssueServiceClient(), c.getSignInManager(), c.provide(),
                            c.getBugReportFileUtil(),
                            new BugReportChecker(c.getHeartBeatStore(), c.getBugReportFileUtil(), attachmentUtil),
                            c.serverEndpointManagerFactory.get(), c.getUploadNotifier(), new HardwareIdUtil(context),
                            c.getListeningExecutor(),
                            new AttachmentUploadContext(new UploaderProvider(context), c.getHeartBeatStore()),
                            c.getMetricsLogger(), c.getDatabaseHelper(), attachmentUtil, c.getNotificationHelper(),
                            c.getCustomBuild(), new DumpUtil(c.getDatabaseHelper()));
                }
                case BETTER_BUG_UPDATE_MANAGER:
                    // Gets a new ChangeNotifier over the default bus, not the shared one from
                    // getChangeNotifier.
                    return new BetterBugUpdateManager(context, new ChangeNotifier(EventBus.getDefault()));
                case TIPS_MANAGER:
                    // Builds the update manager first if needed; that binding takes only the
                    // context and a notifier, so there is no cycle back to tips.
                    return new TipsManager(context, c.getBugreportManagerWrapper(), c.getBetterBugUpdateManager());
                case FILE_BUG_UTIL:
                    // The two tracker arguments come from separate getBugTracker calls.
                    return new FileBugUtil(context, c.getMetricsLogger(), c.getSignInManager(), c.getBugTracker(),
                            c.getBugTracker(), c.getAppInfoUtil(), c.getIssueBodyCreator(), c.getProfileFeatures(),
                            c.getDatabaseHelper(), c.getAppContext2(), c.getBugreportComponentRegistry(),
                            c.getBugReportFileUtil(), c.getBugReportProgressManager(), c.getTestProgressManager());
                case BUGREPORT_HANDLING_HELPER:
                    // Needs the file bug util, so a first build here may first build the
                    // FileBugUtil binding and everything it takes.
                    return new BugreportHandlingHelper(context, c.getBugReportProgressManager(), c.getDatabaseHelper(),
                            c.getChangeNotifier(), c.getFileBugUtil(), c.getBugReportFileUtil(), c.getBugTracker(),
                            c.getBugTracker(), c.getMetricsLogger());
                default:
                    // Ids with no case, such as 1, 2 or 5, end here with the id as the error's
                    // message.
                    throw new AssertionError(id);
            }
        }
    }
}
