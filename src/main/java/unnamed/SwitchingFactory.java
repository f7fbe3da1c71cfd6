/*
 * Builds one kind of object for each instance. The a method from ior switches on mode, pulls
 * dependencies from the four iow providers, and constructs a sign-in manager, metrics logger,
 * phenotype helper, executor, launcher or similar object. In the modes that call new, each call to
 * a asks the providers again and returns a fresh object, so any caching must come from the caller
 * or the providers. The ten constructors take the same four providers in different parameter
 * orders, are told apart by the type of a trailing array, and store only the mode and the
 * providers.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.common.inject.ApplicationModule_ProvideContextFactory;

import dagger.Lazy;

import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SwitchingFactory implements ior {
    /**
     * Picks which case of a runs. The casts in each case fix the concrete provider type every slot
     * must hold, so a wrong type in a slot throws ClassCastException at the first call to a.
     */
    private final int mode;
    /**
     * A slot means something different in each mode. For example, thirdProvider supplies
     * ProfileFeatures in mode 0 but the Context in mode 1.
     */
    private final iow thirdProvider;
    private final iow firstProvider;
    private final iow secondProvider;
    private final iow fourthProvider;

    // The trailing array parameter of the other constructors only selects the order of the providers.
    public SwitchingFactory(iow firstProvider, iow secondProvider, iow thirdProvider, iow fourthProvider, int mode) {
        this.mode = mode;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public SwitchingFactory(iow thirdProvider, iow firstProvider, iow secondProvider, iow fourthProvider, int mode, byte[] data) {
        this.mode = mode;
        this.thirdProvider = thirdProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.fourthProvider = fourthProvider;
    }

    public SwitchingFactory(iow firstProvider, iow secondProvider, iow fourthProvider, iow thirdProvider, int mode, char[] data) {
        this.mode = mode;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.fourthProvider = fourthProvider;
        this.thirdProvider = thirdProvider;
    }

    public SwitchingFactory(iow secondProvider, iow fourthProvider, iow thirdProvider, iow firstProvider, int mode, int[] data) {
        this.mode = mode;
        this.secondProvider = secondProvider;
        this.fourthProvider = fourthProvider;
        this.thirdProvider = thirdProvider;
        this.firstProvider = firstProvider;
    }

    public SwitchingFactory(iow firstProvider, iow thirdProvider, iow fourthProvider, iow secondProvider, int mode, short[] data) {
        this.mode = mode;
        this.firstProvider = firstProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.secondProvider = secondProvider;
    }

    public SwitchingFactory(iow firstProvider, iow fourthProvider, iow secondProvider, iow thirdProvider, int mode, boolean[] data) {
        this.mode = mode;
        this.firstProvider = firstProvider;
        this.fourthProvider = fourthProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public SwitchingFactory(iow thirdProvider, iow secondProvider, iow fourthProvider, iow firstProvider, int mode, byte[][] data) {
        this.mode = mode;
        this.thirdProvider = thirdProvider;
        this.secondProvider = secondProvider;
        this.fourthProvider = fourthProvider;
        this.firstProvider = firstProvider;
    }

    public SwitchingFactory(iow fourthProvider, iow firstProvider, iow secondProvider, iow thirdProvider, int mode, char[][] data) {
        this.mode = mode;
        this.fourthProvider = fourthProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public SwitchingFactory(iow secondProvider, iow thirdProvider, iow firstProvider, iow fourthProvider, int mode, int[][] data) {
        this.mode = mode;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.firstProvider = firstProvider;
        this.fourthProvider = fourthProvider;
    }

    public SwitchingFactory(iow secondProvider, iow thirdProvider, iow fourthProvider, iow firstProvider, int mode, short[][] data) {
        this.mode = mode;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.firstProvider = firstProvider;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            // Mode 0 reads all four providers once and passes their values straight to the
            // SignInManager constructor.
            case 0:
                // SignInManager(Context, AccountHelper, ProfileFeatures, ServerEndpointManager)
                Context context = ((ApplicationModule_ProvideContextFactory) this.firstProvider).a();
                AccountHelper accountHelper = ((AccountHelperFactory) this.secondProvider).a();
                ProfileFeatures profileFeatures = (ProfileFeatures) this.thirdProvider.a();
                ServerEndpointManager endpointManager = ((ServerEndpointManagerFactory) this.fourthProvider).a();
                ContextHolder holder = ContextHolder.instance;
                return new SignInManager(context, accountHelper, profileFeatures, endpointManager);

            case 1:
                // MetricsLogger(Context, ConfigHolder, ConfigHolder, SignInManager)
                Context context2 = ((ApplicationModule_ProvideContextFactory) this.thirdProvider).a();
                ConfigHolder config1 = (ConfigHolder) this.firstProvider.a();
                ConfigHolder config2 = (ConfigHolder) this.secondProvider.a();
                SignInManager signInManager = (SignInManager) this.fourthProvider.a();
                return new MetricsLogger(context2, config1, config2, signInManager);

            case 2:
                // PhenotypeHelper(MetricsLogger, DataStore, PhenotypeApiClient, ExecutorService)
                MetricsLogger metricsLogger = (MetricsLogger) this.firstProvider.a();
                DataStore dataStore = (DataStore) this.secondProvider.a();
                PhenotypeApiClient dataCache = (PhenotypeApiClient) this.fourthProvider.a();
                ExecutorService executor = (ExecutorService) this.thirdProvider.a();
                // The providers are read in the order first, second, fourth, third, but the
                // constructor receives them as metricsLogger, dataStore, dataCache, executor.
                return new PhenotypeHelper(metricsLogger, dataStore, dataCache, executor);

            case 3:
                // BuildInfoHolder(StorageHolder, NetworkClient, TimeSource)
                StorageHolder storageHolder = (StorageHolder) this.firstProvider.a();
                NetworkClient networkClient = (NetworkClient) this.thirdProvider.a();
                fvp gcoreAvail = (fvp) ((ios) this.secondProvider).a;
                TimeSource timeSource = ((ClockProvider) this.fourthProvider).a();
                BuildInfoHolder buildInfo = new BuildInfoHolder(storageHolder, networkClient, timeSource);
                // enabled is set only when both g and c on the value from the ios provider's field
                // a are true. c is cast to Boolean and unboxed, so a null from it throws
                // NullPointerException.
                if (gcoreAvail.g() && (Boolean) gcoreAvail.c()) {
                    buildInfo.enabled = true;
                }
                return buildInfo;

            case 4:
                // SessionManager(ApiClient, Scheduler, EventBuilder, EventBuilder)
                ApiClient apiClient = ((HttpClient) this.secondProvider).a();
                Scheduler scheduler = ((Dispatcher) this.fourthProvider).a();
                EventBuilder eventBuilder = ((ParserFactory) this.thirdProvider).a();
                EventBuilder eventBuilder2 = ((ConverterFactory) this.firstProvider).a();
                // The two EventBuilder arguments come from different factories: the ParserFactory
                // result goes first and the ConverterFactory result goes second.
                return new SessionManager(apiClient, scheduler, eventBuilder, eventBuilder2);

            case 5:
                // ProfileManager(EventBuilder, Scheduler, EventBuilder, Context, ContextHolder)
                EventBuilder eventBuilder3 = ((ConverterFactory) this.firstProvider).a();
                Scheduler scheduler2 = ((Dispatcher) this.fourthProvider).a();
                EventBuilder eventBuilder4 = ((ParserFactory) this.secondProvider).a();
                Context context3 = ((ApplicationModule_ProvideContextFactory) this.thirdProvider).a();
                ContextHolder ctxHolder = ContextHolder.instance;
                // A null ContextHolder.instance fails here with NullPointerException before
                // ProfileManager is built.
                if (ctxHolder == null) throw new NullPointerException();
                return new ProfileManager(eventBuilder3, scheduler2, eventBuilder4, context3, ctxHolder);

            case 6:
                // Executor chosen by a flag and by whether the optional value is present
                FeatureFlags2 flags = (FeatureFlags2) this.fourthProvider.a();
                boolean flagEnabled = flags.enabled;
                fvp optRunner = (fvp) ((ios) this.thirdProvider).a;
                Executor result;
                // With the flag true and g false, the executor comes from firstProvider. With the
                // flag true and g true, or with the flag false, it comes from secondProvider. A
                // null result from either throws below.
                if (flagEnabled && !optRunner.g()) {
                    result = (Executor) this.firstProvider.a();
                } else {
                    result = (Executor) this.secondProvider.a();
                }
                if (result == null) throw new NullPointerException();
                return result;

            case 7:
                // CredentialStore(TimeSource, Repository, provider, provider)
                TimeSource timeSource2 = (TimeSource) this.thirdProvider.a();
                Repository accountRepo = (Repository) this.secondProvider.a();
                // fourthProvider and firstProvider are passed as providers, not values, so
                // CredentialStore decides when to ask them for their objects.
                return new CredentialStore(timeSource2, accountRepo, this.fourthProvider, this.firstProvider);

            case 8:
                // LazyInitializer(RingQueue, Lazy, Executor)
                fvp optInit = (fvp) ((ios) this.secondProvider).a;
                iow lazyProvider = this.firstProvider;
                RingQueue ringQueue = ((SettingsHolder) this.fourthProvider).a();
                // ioq.b turns firstProvider into a dagger Lazy, so LazyInitializer receives a
                // handle it can resolve later instead of a ready value.
                Lazy lazyValue = ioq.b(lazyProvider);
                Executor executor2 = (Executor) this.thirdProvider.a();
                return new LazyInitializer(ringQueue, lazyValue, executor2);

            case 9:
                // Launcher chosen by whether the config value is present
                Initializer initializer = (Initializer) this.secondProvider;
                // initialize runs on secondProvider before the choice below, so it happens
                // whichever provider is picked.
                initializer.initialize();
                ConfigSwitch configSwitch = (ConfigSwitch) this.thirdProvider;
                // If g on the ConfigSwitch result is true the launcher comes from fourthProvider,
                // otherwise from firstProvider, and a null launcher throws NullPointerException.
                iow chosenProvider = configSwitch.a().g() ? this.fourthProvider : this.firstProvider;
                Launcher launcher = (Launcher) chosenProvider.a();
                if (launcher == null) throw new NullPointerException();
                return launcher;

            default:
                // RandomGenerator(Random, RandomSource, Clock)
                fvp optSeed = (fvp) ((ios) this.secondProvider).a;
                Random defaultRandom = (Random) this.thirdProvider.a();
                RandomSource randomSource = (RandomSource) this.firstProvider.a();
                Clock clock = (Clock) this.fourthProvider.a();
                // The default branch covers every mode above 9 and below 0. The Random passed on
                // is whatever optSeed.e returns when given thirdProvider's Random, which is
                // fetched on every call.
                Random seed = (Random) optSeed.e(defaultRandom);
                return new RandomGenerator(seed, randomSource, clock);
        }
    }
}
