/*
 * Sets up the app process at start: named secondary processes and isolated processes skip
 * everything, and the main process pulls its helpers from a lazily built component and runs the
 * registered initializers. It then pushes app properties to the phenotype configuration service,
 * commits, and listens for phenotype update broadcasts. After that it sets up the default Firebase
 * app, prunes unknown notification channels, and schedules background jobs and work. Account
 * changes and commits come back through onAccount and onPhenotypeCommitted, which share a weakly
 * held listener list with the phenotype helper. The helper fields used by onAccount are only
 * assigned in onCreate on the main process.
 */
package com.google.android.apps.betterbug.base;

import android.accounts.Account;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.apps.betterbug.widgets.BugReportShortcutWidgetProvider;
import com.google.android.apps.common.inject.ApplicationModule;
import com.google.android.apps.common.inject.HasComponent;
import com.google.android.gms.common.Feature;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AccountCallback;
import unnamed.AccountChangeReceiver;
import unnamed.ApiCallLambda;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.AppOptions;
import unnamed.AppSpecificProperties;
import unnamed.AppState;
import unnamed.AppStateTracker;
import unnamed.AppVersionProvider;
import unnamed.BackgroundStateListener;
import unnamed.BugReportIntents3;
import unnamed.BuildType;
import unnamed.ClickListenerBase;
import unnamed.CommandRequest;
import unnamed.CustomWorkerFactory;
import unnamed.Durations;
import unnamed.EnvironmentConfig;
import unnamed.ExtendableProtoBuilder;
import unnamed.FcmTokenUploader;
import unnamed.FeatureFlags;
import unnamed.Flag;
import unnamed.HygieneJobScheduler;
import unnamed.Initializer;
import unnamed.InitializerRegistry;
import unnamed.InitializerType;
import unnamed.Item;
import unnamed.Logger;
import unnamed.LoggerFactory;
import unnamed.NamedApp;
import unnamed.NotificationHelper;
import unnamed.PeriodicWorkBuilder;
import unnamed.PhenotypeApiClient;
import unnamed.PhenotypeCommitListener;
import unnamed.PhenotypeContextHolder;
import unnamed.PhenotypeFeatures;
import unnamed.PhenotypeHelper;
import unnamed.PhenotypePropertiesCallback;
import unnamed.Preconditions2;
import unnamed.PrefsUtil;
import unnamed.ProfileFeatures;
import unnamed.PropertiesEnvelope;
import unnamed.ProtoBuilder;
import unnamed.RuntimePropertiesHolder;
import unnamed.SameThreadExecutor;
import unnamed.ServiceApi;
import unnamed.ServiceApi2;
import unnamed.SignInManager;
import unnamed.StartupTask;
import unnamed.StateMachineHost;
import unnamed.SurveyHolder;
import unnamed.TaskApiCallBuilder;
import unnamed.TaskContinuationLambda;
import unnamed.TaskRunnable2;
import unnamed.ThreadChecker;
import unnamed.WorkBuilder;
import unnamed.WorkConstraints;
import unnamed.WorkScheduler;
import unnamed.WorkerApiLogHolder;

public class BetterBugApplication extends Application implements HasComponent<AppComponent>, PhenotypeCommitListener, AccountCallback {

    public static final LoggerFactory logger = LoggerFactory.create("com/google/android/apps/betterbug/base/BetterBugApplication");
    public CustomWorkerFactory preferences;
    /**
     * Listeners are held weakly so that registering here does not keep them alive. The
     * synchronized list guards single operations, but iteration must hold the list's own lock, as
     * addListener does.
     */
    public final List<WeakReference<PhenotypeCommitListener>> listeners = Collections.synchronizedList(new ArrayList<>());
    private AppComponent component;
    public SignInManager appComponentHelper;
    public PhenotypeHelper phenotypeHelper;
    InitializerRegistry phenotypeRegistry;
    StateMachineHost appInitializer;
    FcmTokenUploader accountSyncManager;
    /**
     * Bound to the main looper, so the delayed widget broadcast task runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the phenotype commit for the reported account, passing the shared listener list, and
     * then uploads FCM info. Both helpers are assigned in onCreate, which registers this object as
     * the sign-in manager's account callback.
     */
    @Override
    public final void onAccount(Account account) {
        phenotypeHelper.commitForUser(account, listeners);
        accountSyncManager.uploadFcmInfo();
    }

    /**
     * Gets {@link AppComponent} which provides dependencies.
     */
    @Override
    public final AppComponent getComponent() {
        // Built on first request and then reused, so onCreate and the broadcast receivers that
        // cast the application context all get the same component.
        if (component == null) {
            component = new AppComponentImpl(new ApplicationModule(this));
        }
        return component;
    }

    /**
     * Called when a phenotype commit succeeds.
     */
    @Override
    public final void onPhenotypeCommitted() {
        logger.atInfo().log("onPhenotypeCommitSuccess");
        // The intent names the widget provider component, so the PHENOTYPE_CHANGED action goes to
        // that provider rather than being broadcast widely.
        ComponentName thisWidget = new ComponentName(this, BugReportShortcutWidgetProvider.class);
        Intent intent = new Intent("com.google.android.apps.betterbug.intent.action.PHENOTYPE_CHANGED");
        intent.setComponent(thisWidget);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The delay comes from a flag value; the posted task receives this context and intent and
        // runs on the main thread after that many milliseconds.
        long delay = AppVersionProvider.INSTANCE.get().getWidgetNotifyPhenotypeCommitBroadcastDelayMillis();
        mainHandler.postDelayed(new TaskRunnable2(this, intent, 15), delay);
    }

    /**
     * Skips the add when the same instance, compared by identity, is already registered, so adding
     * one listener twice leaves one entry. Entries whose referents were collected are not removed
     * here.
     */
    public final void addListener(PhenotypeCommitListener listener) {
        synchronized (this.listeners) {
            for (WeakReference<PhenotypeCommitListener> reference : this.listeners) {
                if (listener == reference.get()) {
                    return;
                }
            }
            this.listeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Initializes required components.
     */
    @Override
    public final void onCreate() {
        // Secondary processes skip the application initialization.
        if (Preconditions2.isSecondaryProcess == null) {
            // The result is cached in static fields, so the process-type check runs at most once
            // per process.
            Preconditions2.processChecked = true;
            boolean secondaryProcess;
            // An isolated process is always treated as secondary, without looking at its name.
            if (!android.os.Process.isIsolated()) {
                String suffix = Preconditions2.processSuffix;
                if (suffix == null) {
                    String processName = Preconditions2.getProcessName(this);
                    // When the process name cannot be read, the suffix stays null and the process
                    // counts as primary; the cached suffix also stays null, so a later call tries
                    // again.
                    if (processName == null) {
                        suffix = null;
                    } else {
                        // The suffix is everything from the first colon, so a process named
                        // "pkg:train" yields ":train". The main process has no colon and caches
                        // the empty string, which matches no secondary case.
                        int separator = processName.indexOf(':');
                        if (separator == -1) {
                            Preconditions2.processSuffix = "";
                        } else {
                            Preconditions2.processSuffix = processName.substring(separator);
                        }
                        suffix = Preconditions2.processSuffix;
                    }
                }
                if (suffix != null) {
                    switch (suffix) {
                        case ":primes_lifeboat":
                        case ":learning_bg":
                        case ":train":
                        case ":leakcanary":
                            secondaryProcess = true;
                            break;
                        default:
                            // Any suffix beginning with ":privileged_process", such as
                            // ":privileged_process0", also counts as secondary.
                            secondaryProcess = suffix.startsWith(":privileged_process");
                            break;
                    }
                } else {
                    secondaryProcess = false;
                }
            } else {
                secondaryProcess = true;
            }
            Preconditions2.isSecondaryProcess = secondaryProcess;
        }
        // Secondary processes still call super.onCreate but stop before any app setup.
        if (Preconditions2.isSecondaryProcess) {
            super.onCreate();
            return;
        }
        super.onCreate();
        // Each helper is fetched from its provider once here, and all later steps and callbacks
        // use these fields.
        AppComponentImpl component = (AppComponentImpl) this.getComponent();
        this.appComponentHelper = (SignInManager) component.signInManagerProvider.get();
        this.phenotypeHelper = (PhenotypeHelper) component.phenotypeHelperProvider.get();
        this.phenotypeRegistry = (InitializerRegistry) component.initializerRegistryProvider.get();
        this.appInitializer = (StateMachineHost) component.stateMachineHostProvider.get();
        this.accountSyncManager = component.getFcmTokenUploader();
        this.preferences = (CustomWorkerFactory) component.customWorkerFactoryProvider.get();

        // The created flag is written under the shared AppState lock so other threads that read it
        // under the same lock see the update.
        synchronized (AppState.LOCK) {
            AppState.created = true;
        }

        InitializerRegistry registry = this.phenotypeRegistry;
        // The main-thread assertion only runs when the registry asks for it.
        if (registry.checkThread) {
            ThreadChecker.checkMainThread();
        }
        // Initializers run in the enum's declaration order, and types with no registered handler
        // are skipped.
        for (InitializerType type : InitializerType.values()) {
            Initializer handler = registry.initializers.get(type);
            if (handler != null) {
                handler.initialize();
            }
        }
        // Dropping the map after one pass means the initializers run once; any later reader of
        // registry.initializers sees null.
        registry.initializers = null;
        Flag.initialize(this);
        try {
            // A failure here is logged and startup goes on without a phenotype context.
            PhenotypeContextHolder.setContext(this);
        } catch (IllegalStateException e) {
            logger.atSevere().withCause(e).log("Failed to set context for PhenotypeContext");
        }

        // Sets the app specific phenotype properties.
        PhenotypeHelper helper = this.phenotypeHelper;
        Logger helperLogger = PhenotypeHelper.LOGGER;
        helperLogger.atConfig().log("BuildConfig.DEBUG: %b", false);
        BuildType buildType = EnvironmentConfig.ENVIRONMENT;
        helperLogger.atConfig().log("BuildConfig.BUILD_TYPE: %s", buildType);
        helperLogger.atConfig().log("BuildType: %s", buildType);
        String packageName = String.valueOf(getPackageName());
        ProtoBuilder builder = AppSpecificProperties.DEFAULT_INSTANCE.createBuilder();
        // The builder's instance is written directly below, so it must be made mutable first.
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }
        // The config package is a fixed prefix, a '#' and this app's package name.
        String configPackage = "com.google.android.apps.betterbug#".concat(packageName);
        AppSpecificProperties propertiesInstance = (AppSpecificProperties) builder.instance;
        propertiesInstance.buildType_ = buildType.value;
        // Setting presence bit 1 marks buildType_ as set, so the value is kept when the message is
        // built and serialized.
        propertiesInstance.bitField0_ |= 1;
        AppSpecificProperties properties = (AppSpecificProperties) builder.build();
        // With runtime properties enabled, the properties go inside an envelope extension and are
        // written through a task call that requires a phenotype feature, followed by a
        // continuation that receives the raw bytes. Otherwise the raw bytes go straight to
        // setProperties. Both paths report through a PhenotypePropertiesCallback, with argument 1
        // or 0.
        if (RuntimePropertiesHolder.instance.get().isRuntimePropertiesEnabled()) {
            ExtendableProtoBuilder envelopeBuilder = (ExtendableProtoBuilder) PropertiesEnvelope.DEFAULT_INSTANCE.createBuilder();
            envelopeBuilder.setExtension(AppSpecificProperties.PROPERTIES_EXTENSION, properties);
            PropertiesEnvelope envelope = (PropertiesEnvelope) envelopeBuilder.build();
            PhenotypeApiClient client = helper.phenotypeClient;
            byte[] bytes = properties.toByteArray();
            TaskApiCallBuilder callBuilder = new TaskApiCallBuilder();
            callBuilder.execute = new ApiCallLambda((Object) configPackage, (Object) envelope, 14);
            callBuilder.features = new Feature[]{PhenotypeFeatures.REQUIRED_FEATURE};
            callBuilder.disableAutoResolve();
            client.doWrite(callBuilder.build())
                    .continueWith(SameThreadExecutor.INSTANCE, new TaskContinuationLambda(client, configPackage, bytes, 1))
                    .addListener(new PhenotypePropertiesCallback(1));
        } else {
            helper.phenotypeClient.setProperties(configPackage, properties.toByteArray())
                    .addListener(new PhenotypePropertiesCallback(0));
        }
        // The commit is made with no account, handing over the same listener list that onAccount
        // later uses for per-user commits.
        this.phenotypeHelper.commitForUser(null, listeners);

        // Registers broadcast receiver
        AccountChangeReceiver accountChangeReceiver = new AccountChangeReceiver(this);
        IntentFilter filter = new IntentFilter("com.google.android.gms.phenotype.UPDATE");
        // From Android 13 a receiver for broadcasts from other apps must be registered with an
        // explicit export flag. Older releases take no flag, so they use the two-argument form.
        if (BugReportIntents3.isAtLeastT()) {
            this.registerReceiver(accountChangeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(accountChangeReceiver, filter);
        }
        // This object registers for its own commit callback, which drives the widget broadcast,
        // and for account callbacks from the sign-in manager, which drive onAccount.
        this.addListener(this);
        this.appComponentHelper.addListener(this);

        // Starts application initialization.
        StateMachineHost initializer = this.appInitializer;
        if (((ProfileFeatures) initializer.features).isDevelopmentBuild()) {
            new StartupTask();
        }

        // Initializes Firebase.
        Object lock = NamedApp.LOCK;
        synchronized (lock) {
            Map instances = NamedApp.INSTANCES;
            // When a default app already exists it is only fetched; otherwise options are built
            // from string resources.
            if (instances.containsKey("[DEFAULT]")) {
                NamedApp.getDefault();
            } else {
                AppOptions options = null;
                Resources resources = getResources();
                String resourcePackageName = resources.getResourcePackageName(2131952153);
                String appId = ClickListenerBase.getResourceString("google_app_id", resources, resourcePackageName);
                // Options exist only when the google_app_id resource is non-empty; the other
                // values are read the same way and may be empty.
                if (!TextUtils.isEmpty(appId)) {
                    options = new AppOptions(appId,
                            ClickListenerBase.getResourceString("google_api_key", resources, resourcePackageName),
                            ClickListenerBase.getResourceString("firebase_database_url", resources, resourcePackageName),
                            ClickListenerBase.getResourceString("ga_trackingId", resources, resourcePackageName),
                            ClickListenerBase.getResourceString("gcm_defaultSenderId", resources, resourcePackageName),
                            ClickListenerBase.getResourceString("google_storage_bucket", resources, resourcePackageName),
                            ClickListenerBase.getResourceString("project_id", resources, resourcePackageName));
                }
                if (options == null) {
                    Log.w("FirebaseApp",
                            "Default FirebaseApp failed to initialize because no default options were found. This usually means that com.google.gms:google-services was not applied to your gradle project.");
                } else {
                    if (getApplicationContext() instanceof Application) {
                        Application applicationContext = (Application) getApplicationContext();
                        // The background-state listener is installed at most once per process.
                        // Only the thread whose compareAndSet succeeds starts the state tracker
                        // and attaches the listener to it.
                        AtomicReference listenerReference = BackgroundStateListener.INSTANCE;
                        if (listenerReference.get() == null) {
                            BackgroundStateListener listener = new BackgroundStateListener();
                            if (listenerReference.compareAndSet(null, listener)) {
                                AppStateTracker.initialize(applicationContext);
                                AppStateTracker.INSTANCE.addListener(listener);
                            }
                        }
                    }
                    Context context;
                    // Falls back to this object when no application context is available.
                    if (getApplicationContext() == null) {
                        context = this;
                    } else {
                        context = getApplicationContext();
                    }
                    NamedApp app;
                    synchronized (lock) {
                        // Re-entering the lock this thread already holds is allowed, because Java
                        // monitors are reentrant; the name check guards against a second default
                        // app being created.
                        ClickListenerBase.checkState(!instances.containsKey("[DEFAULT]"),
                                "FirebaseApp name [DEFAULT] already exists!");
                        ClickListenerBase.checkNotNull(context, "Application context cannot be null.");
                        app = new NamedApp(context, "[DEFAULT]", options);
                        instances.put("[DEFAULT]", app);
                    }
                    // Components start after the app is stored in the map, still inside the outer
                    // lock.
                    app.initializeComponents();
                }
            }
        }

        // Deletes notification channels whose ids are not among the known channel types.
        NotificationManager manager = this.getSystemService(NotificationManager.class);
        List<NotificationChannel> visibleChannels = manager.getNotificationChannels();
        if (visibleChannels != null) {
            // Only the first 20 entries of the channel-type array are compared. A channel whose id
            // matches none of their ids is deleted, and a matching channel is kept.
            int[] visibleValidTypes = NotificationHelper.getChannelTypes();
            for (NotificationChannel channel: visibleChannels) {
                boolean isVisible = false;
                for (int i = 0; i < 20; i++) {
                    String channelId = NotificationHelper.getChannelId(visibleValidTypes[i]);
                    if (channel.getId().equals(channelId)) {
                        isVisible = true;
                        break;
                    }
                }
                if (!isVisible) {
                    manager.deleteNotificationChannel(channel.getId());
                }
            }
        }

        // Schedules set of background jobs
        HygieneJobScheduler.scheduleOneTimeJob(this);
        // Job 55 has an override deadline of zero, so it may run as soon as it is scheduled. It is
        // a one-time job with no period.
        JobInfo hygienePeriodicCleanupJob = new JobInfo.Builder(
                55,
                new ComponentName(this, "com.google.android.apps.betterbug.hygiene.HygieneJobService"))
                .setOverrideDeadline(0L).build();
        ServiceApi.scheduleJob(this, hygienePeriodicCleanupJob, false);
        // With the flag off, job 53 is cancelled so that an earlier persisted schedule stops. With
        // the flag on, it runs periodically on unmetered networks only and survives reboots.
        if (!FeatureFlags.isSyncIssuesEnabled()) {
            ServiceApi.cancelJob(this, 53);
        } else {
            JobInfo avScanBugReportJob = new JobInfo.Builder(
                    53,
                    new ComponentName(this, "com.google.android.apps.betterbug.hygiene.HygieneJobService"))
                    .setPersisted(true)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                    .setPeriodic(HygieneJobScheduler.DEFAULT_INTERVAL.toMillis())
                    .build();
            ServiceApi.scheduleJob(this, avScanBugReportJob, false);
        }

        // Job 82 runs on any network, with exponential backoff that starts at 30000 ms (30 s). Its
        // period comes from the same clear-interval value as job 61.
        JobInfo clearDetectedIssueLogJob = new JobInfo.Builder(
                82,
                new ComponentName(this, "com.google.android.apps.betterbug.autodedup.ClearDetectedIssueJobService"))
                .setPersisted(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(AppVersionProvider.clearIntervalMillis())
                .setBackoffCriteria(30000L, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                .build();
        ServiceApi.scheduleJob(this, clearDetectedIssueLogJob, false);

        // Job 60 is cancelled on every start, just before job 61 is scheduled.
        ServiceApi.cancelJob(this, 60);
        JobInfo clearDropBoxManagerEntryJob = new JobInfo.Builder(
                61,
                new ComponentName(this, "com.google.android.apps.betterbug.autodedup.ClearDropBoxManagerEntryJobService"))
                .setPersisted(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(AppVersionProvider.clearIntervalMillis())
                .setBackoffCriteria(30000L, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                .build();
        ServiceApi.scheduleJob(this, clearDropBoxManagerEntryJob, false);

        // Job 80 runs every twelve hours and is persisted across reboots, with no network
        // requirement.
        JobInfo cacheTelephonyInfoJob = new JobInfo.Builder(
                80,
                new ComponentName(this, "com.google.android.apps.betterbug.util.telephony.CacheTelephonyInfoJobService"))
                .setPeriodic(Durations.TWELVE_HOURS.toMillis())
                .setPersisted(true)
                .build();
        ServiceApi.scheduleJob(this, cacheTelephonyInfoJob, false);

        ServiceApi2.schedulePeriodicUpload(this);

        // Reminds users to submit queued bug reports.
        if (!AppVersionProvider.isQueueReminderEnabled()) {
            QueueReminderWorker.LOGGER.atInfo().log("Skip to enqueue queue reminder due to flag disabled!");
        } else {
            // The interval comes from a flag value, and the flex window is 300000 ms, which is
            // five minutes.
            Duration interval = Duration.ofMillis(AppVersionProvider.INSTANCE.get().getQueueReminderWorkIntervalMillis());
            Duration flex = Duration.ofMillis(300000L);
            WorkBuilder workBuilder = new PeriodicWorkBuilder(QueueReminderWorker.class, interval, flex);
            workBuilder.setConstraints(WorkConstraints.DEFAULT);
            Item request = workBuilder.build();
            // The work is enqueued under a fixed unique name, the worker's class name, each time
            // the process starts.
            WorkScheduler.getInstance(this).enqueueUniqueWork("com.google.android.apps.betterbug.base.QueueReminderWorker", request);
            QueueReminderWorker.LOGGER.atInfo()
                    .log("Enqueue queue reminder work: request = %s, interval = %s, flex = %s", request.getClass(), interval,
                    flex);
        }

        // Schedules the liquid detection work.
        if (!SurveyHolder.instance.get().isLiquidSurveyEnabled()) {
            WorkerApiLogHolder.logger.atInfo().log("Skip enqueueLiquidDetectionWork due to flag disabled!");
            return;
        }
        // Liquid detection work is scheduled only while no earlier detection has been stored; a
        // missing preference counts as false.
        if (!PrefsUtil.getPreferences(this).getBoolean("KEY_LIQUID_DETECTED", false)) {
            Item request;
            try {
                // The worker class is loaded by name. If it cannot be found, the error is logged
                // and nothing is scheduled.
                WorkBuilder workBuilder = new PeriodicWorkBuilder(
                        Class.forName("com.google.android.apps.betterbug.surveys.LiquidDetectionWorker"),
                        SurveyHolder.getLiquidDetectionIntervalMillis(), TimeUnit.MILLISECONDS);
                workBuilder.setConstraints(WorkConstraints.DEFAULT);
                request = workBuilder.build();
            } catch (ClassNotFoundException e) {
                WorkerApiLogHolder.logger.atSevere().withCause(e)
                        .log("Cannot find class %s", "com.google.android.apps.betterbug.surveys.LiquidDetectionWorker");
                return;
            }
            WorkScheduler.getInstance(this).enqueueUniqueWork("com.google.android.apps.betterbug.surveys.LiquidDetectionWorker", request);
            WorkerApiLogHolder.logger.atInfo()
                    .log("Enqueue liquid detection work: request = %s, interval = %d milliseconds", request.getClass(),
                    SurveyHolder.getLiquidDetectionIntervalMillis());
            return;
        }
        WorkerApiLogHolder.logger.atInfo().log("Skip enqueueLiquidDetectionWork due to liquid detected before!");
    }
}
