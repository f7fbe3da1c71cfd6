/*
 * A single Provider that builds one of many different objects, chosen by the providerId given at
 * construction. get() switches on that id and uses the one delegate as its input, casting it to
 * whatever type that case expects. Nothing is stored in this class, so each get() call builds its
 * result again. Case 5 also writes to static registries shared across the app, so repeated calls
 * replace those values. Any id outside 0 to 19 falls to the default case and yields an
 * AppInfoUtil.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.google.android.apps.common.inject.ApplicationModule_ProvideApplicationFactory;
import com.google.android.apps.common.inject.ApplicationModule_ProvideContextFactory;
import com.google.android.gms.net.PlayServicesCronetProvider;

import java.util.List;
import java.util.concurrent.ExecutorService;

import org.chromium.net.CronetEngine;
import org.chromium.net.CronetProvider;
import org.chromium.net.impl.HttpEngineNativeProvider;
import org.greenrobot.eventbus.EventBus;

public final class ProviderFactory implements Provider {
    /**
     * Selects which branch of get() runs; it is fixed for the life of the instance.
     */
    private final int providerId;
    /**
     * Its real type must match what the chosen case casts it to, or get() throws
     * ClassCastException. For example, id 6 needs an ApplicationModule_ProvideApplicationFactory,
     * 17 an ActivityProvider and 18 a StartupTasksListProvider.
     */
    private final Provider2 delegate;

    public ProviderFactory(Provider2 delegate, int providerId) {
        this.providerId = providerId;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        Object attachmentRepository;

        switch (providerId) {
            case 0: {
                Context context = ((ApplicationModule_ProvideContextFactory) delegate).get();
                attachmentRepository = ConfigHolder.create(context, "BETTERBUG_ANDROID");
                return attachmentRepository;
            }

            // Returns the result of the same ConfigHolder.create call, with the same name, as case
            // 0.
            case 1: {
                Context context = ((ApplicationModule_ProvideContextFactory) delegate).get();
                List configItems = ConfigHolder.items;
                return ConfigHolder.create(context, "BETTERBUG_ANDROID");
            }

            case 2: {
                Context context = ((ApplicationModule_ProvideContextFactory) delegate).get();
                ContextHolder contextHolder = ContextHolder.instance;
                // The ChangeNotifier passed to DtdiClient wraps EventBus.getDefault(), the
                // process-wide default bus, not a private one.
                DtdiClient dtdiClient = new DtdiClient(context, new ChangeNotifier(EventBus.getDefault()));
                return dtdiClient;
            }

            case 3: {
                Context context = ((ApplicationModule_ProvideContextFactory) delegate).get();
                ContextHolder contextHolder = ContextHolder.instance;
                ProfileFeatures profileFeatures = new ProfileFeatures(context);
                return profileFeatures;
            }

            case 4: {
                ExecutorService executor = (ExecutorService) delegate.get();
                ContextHolder contextHolder = ContextHolder.instance;
                ListeningExecutor listeningExecutor = new ListeningExecutor(executor);
                // getClass() is the provider's null check; null is never returned.
                listeningExecutor.getClass();
                return listeningExecutor;
            }

            case 5: {
                Context context = ((ApplicationModule_ProvideContextFactory) delegate).get();
                ContextHolder contextHolder = ContextHolder.instance;
                CronetProvider cronetProvider = new HttpEngineNativeProvider(context);

                // The HttpEngine provider is tried first. When HttpEngineNativeProvider.a()
                // returns false, the Play Services provider replaces it, and if that provider is
                // also not enabled, get() throws IllegalStateException and no engine is built.
                if (!HttpEngineNativeProvider.a()) {
                    PlayServicesCronetProvider playServicesProvider = new PlayServicesCronetProvider(context);
                    cronetProvider = playServicesProvider;

                    if (!playServicesProvider.isEnabled()) {
                        throw new IllegalStateException("Failed to load both HttpEngine and CronetEngine from GMS!");
                    }
                }

                CronetEngine cronetEngine = cronetProvider.createBuilder().build();
                HeartBeatStore heartBeatStore = new HeartBeatStore(cronetEngine);
                Preconditions2.checkCondition(true, "SDK < 16 isn't supported");

                SurveyManager surveyManager = SurveyManager.INSTANCE;
                FlagKey flagKey = new FlagKey();
                // Double-checked locking: the outer check avoids taking the lock once a Context is
                // set, and the inner check keeps a racing thread from overwriting the first stored
                // Context. flagKey, by contrast, is overwritten on every call.
                if (SurveyFlags.context == null) {
                    synchronized (SurveyFlags.lock) {
                        if (SurveyFlags.context == null) {
                            SurveyFlags.context = context;
                        }
                    }
                }
                SurveyFlags.flagKey = flagKey;

                long surveyConstant = SurveyConstants.EXPIRY_MILLIS;
                // The Context-backed store goes to registry.contextStore, while the Cronet-backed
                // heartBeatStore goes to registry.engineStore; each call replaces both.
                HeartBeatStore heartBeatStore2 = new HeartBeatStore((Object) context, (byte[]) null);
                StoreRegistry registry = StoreRegistry.instance;
                registry.contextStore = heartBeatStore2;

                RuntimeOptions runtimeOptions = new RuntimeOptions((byte[]) null);
                RuntimeRegistry.getInstance().options = runtimeOptions;

                registry.engineStore = heartBeatStore;
                // The returned FlagKey is a new instance, separate from the one stored in
                // SurveyFlags.flagKey above.
                FlagKey result = new FlagKey();
                return result;
            }

            case 6: {
                Application application = ((ApplicationModule_ProvideApplicationFactory) delegate).get();
                CustomWorkerFactory workerFactory = new CustomWorkerFactory(application);
                return workerFactory;
            }

            case 7: {
                ExecutorService scheduledExecutorService = (ExecutorService) delegate.get();
                ListeningExecutor listeningExecutor = new ListeningExecutor(scheduledExecutorService);
                listeningExecutor.getClass();
                return listeningExecutor;
            }

            case 8: {
                Context context = ((ApplicationModule_ProvideContextFactory) delegate).get();
                DatabaseHelper databaseHelper = new DatabaseHelper(context);
                return databaseHelper;
            }

            case 9: {
                Context context = ((ApplicationModule_ProvideContextFactory) delegate).get();
                DataStore dataStore = new DataStore(context);
                return dataStore;
            }

            // Cases 10 to 16 share one shape: read a boolean flag named
            // betterbug_enable_<metric>_metric through CodeUtil.readFlag, apply it to that
            // metric's builder, and return the built config.
            case 10: {
                Context context = ((ApplicationModule_ProvideContextFactory) delegate).get();
                MemoryMetricConfigBuilder builder = MemoryMetricConfig.newBuilder();
                boolean enabled = CodeUtil.readFlag(context, "betterbug_enable_memory_metric");
                // Enablement is stored as 3 when the flag is on and 2 when it is off; case 15 uses
                // the same encoding.
                builder.enablement = enabled ? 3 : 2;
                attachmentRepository = builder.build();
                return attachmentRepository;
            }

            case 11: {
                Context context = ((ApplicationModule_ProvideContextFactory) delegate).get();
                MetricConfigBuilder builderi = BatteryMetricConfig.newBuilder();
                boolean enabled = CodeUtil.readFlag(context, "betterbug_enable_battery_metric");
                builderi.setBatteryEnabled(enabled);
                attachmentRepository = builderi.buildBattery();
                return attachmentRepository;
            }

            case 12: {
                Context context = ((ApplicationModule_ProvideContextFactory) delegate).get();
                FlagConfigBuilder builder = CrashMetricConfig.newBuilder();
                boolean enabled = CodeUtil.readFlag(context, "betterbug_enable_crash_metric");
                builder.setCrashEnabled(enabled);
                attachmentRepository = builder.buildCrash();
                return attachmentRepository;
            }

            case 13: {
                Context context = ((ApplicationModule_ProvideContextFactory) delegate).get();
                JankMetricConfigBuilder builder = JankMetricConfig.newBuilder();
                boolean enabled = CodeUtil.readFlag(context, "betterbug_enable_jank_metric");
                builder.setEnabled(enabled);
                attachmentRepository = builder.build();
                return attachmentRepository;
            }

            case 14: {
                Context context = ((ApplicationModule_ProvideContextFactory) delegate).get();
                NetworkMetricConfigBuilder builder = NetworkMetricConfig.newBuilder();
                boolean enabled = CodeUtil.readFlag(context, "betterbug_enable_network_metric");
                builder.setEnabled(enabled);
                attachmentRepository = builder.build();
                return attachmentRepository;
            }

            case 15: {
                Context context = ((ApplicationModule_ProvideContextFactory) delegate).get();
                MetricConfigBuilder builderi = PackageMetricConfig.newBuilder();
                boolean enabled = CodeUtil.readFlag(context, "betterbug_enable_package_metric");
                // This field is set directly with the 3/2 encoding from case 10, while cases 11 to
                // 14 and 16 pass the boolean to a setter.
                builderi.packageEnablement = enabled ? 3 : 2;
                attachmentRepository = builderi.buildPackage();
                return attachmentRepository;
            }

            case 16: {
                Context context = ((ApplicationModule_ProvideContextFactory) delegate).get();
                FlagConfigBuilder builder = TimerMetricConfig.newBuilder();
                boolean enabled = CodeUtil.readFlag(context, "betterbug_enable_timer_metric");
                builder.setTimerEnabled(enabled);
                attachmentRepository = builder.buildTimer();
                return attachmentRepository;
            }

            case 17: {
                AppContext appContext = ((ActivityProvider) delegate).get();
                MinimumVersionTask task = new MinimumVersionTask(appContext);
                return task;
            }

            case 18: {
                fze list = ((StartupTasksListProvider) delegate).a();
                StartupTasksManager manager = new StartupTasksManager(list);
                return manager;
            }

            case 19: {
                // Unlike the other Context cases, this one casts delegate.get() straight to
                // Context, so any provider whose get() returns a Context works here.
                Context context = (Context) delegate.get();
                // The (char[]) null argument selects a particular HeartBeatStore constructor
                // overload, while case 5 uses (byte[]) null to select a different one.
                HeartBeatStore heartBeatStore = new HeartBeatStore(context, (char[]) null);
                return heartBeatStore;
            }

            // Any providerId outside 0 to 19, including negative values, lands here.
            default: {
                Context context = ((ApplicationModule_ProvideContextFactory) delegate).get();
                AppInfoUtil appInfoUtil = new AppInfoUtil(context);
                return appInfoUtil;
            }
        }
    }
}
