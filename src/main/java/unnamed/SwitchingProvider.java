/*
 * Builds dependency-injection bindings on demand: get() switches on providerId and assembles one
 * object from three Provider2 slots, casting each slot to the factory or holder type its case
 * expects. Four constructors fill the slots in different argument orders, and the extra array
 * argument only selects among the three overloads that share the other parameter types. The
 * constructor used must therefore line up with the case, or a cast fails with ClassCastException.
 * Nothing is cached here: each get() call runs the chosen case again, and some cases pass a slot
 * on unresolved or wrapped in a Dagger Lazy instead of calling it.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.common.inject.ApplicationModule_ProvideContextFactory;

import dagger.Lazy;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SwitchingProvider implements Provider {
    /**
     * Selects the case in get(); 0 through 19 have their own cases, and any other value, negative
     * ones included, falls to the default case.
     */
    private final int providerId;
    private final Provider2 factoryA;
    private final Provider2 factoryB;
    private final Provider2 factoryC;

    /**
     * Slots are filled in argument order: the first goes to factoryA, the second to factoryB and
     * the third to factoryC.
     */
    public SwitchingProvider(
        Provider2 factoryA, 
        Provider2 factoryB, 
        Provider2 factoryC, 
        int providerId) {
        this.providerId = providerId;
        this.factoryA = factoryA;
        this.factoryB = factoryB;
        this.factoryC = factoryC;
    }

    // Builds the binding selected by providerId.
    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
                {
                    // Each call yields a fresh registry whose component lists start empty; before
                    // that, the three factories are called in the order A, B, C.
                    Context context = ((ApplicationModule_ProvideContextFactory) this.factoryA).get();
                    ProfileFeatures profileFeatures = (ProfileFeatures) this.factoryB.get();
                    MetricsLogger metricsLogger = (MetricsLogger) this.factoryC.get();
                    return new BugreportComponentRegistry();
                }
            case 1:
                {
                    // factoryC gives the survey component, factoryA is cast to
                    // AccountHelperFactory and its helper is wrapped in an AccountHelperSupplier,
                    // and factoryB supplies the EventSource stored as the dependency; the
                    // EventBuilder itself is returned, not a built object.
                    SurveyComponent surveyComponent = (SurveyComponent) this.factoryC.get();
                    AccountHelper accountHelper =
                            ((AccountHelperFactory) this.factoryA).get();
                    ContextHolder contextHolder = ContextHolder.instance;
                    EventBuilder eventBuilder = new EventBuilder();
                    eventBuilder.dependency = (EventSource) this.factoryB.get();
                    eventBuilder.surveyComponent = surveyComponent;
                    eventBuilder.accountProvider = new AccountHelperSupplier(accountHelper);
                    return eventBuilder;
                }
            case 2:
                {
                    // Here factoryC supplies the Context, factoryA the ExecutorService and
                    // factoryB the file utility; case 3 uses the same layout with a progress
                    // manager in factoryB.
                    Provider2 factoryA = this.factoryA;
                    Context context =
                            ((ApplicationModule_ProvideContextFactory) this.factoryC).get();
                    ExecutorService service = (ExecutorService) factoryA.get();
                    BugReportFileUtil bugReportFileUtil =
                            ((FileUtilFactory) this.factoryB).get();
                    return new BugreportManagerWrapper(context, service, bugReportFileUtil);
                }
            case 3:
                {
                    Provider2 factoryA = this.factoryA;
                    Context context =
                            ((ApplicationModule_ProvideContextFactory) this.factoryC).get();
                    ExecutorService service = (ExecutorService) factoryA.get();
                    TestProgressManager testProgressManager =
                            (TestProgressManager) this.factoryB.get();
                    return new TestManager(context, service, testProgressManager);
                }
            case 4:
                {
                    Provider2 factoryA = this.factoryA;
                    Context context =
                            ((ApplicationModule_ProvideContextFactory) this.factoryC).get();
                    ListeningExecutor listeningExecutor =
                            (ListeningExecutor) factoryA.get();
                    // factoryC gives the Context and factoryA the ListeningExecutor, while
                    // factoryB is passed as a provider rather than resolved, so none of its work
                    // runs during this get() call.
                    Provider2 factoryB = this.factoryB;
                    return new NetworkClient(context, factoryB, listeningExecutor);
                }
            case 5:
                {
                    Provider2 factoryC = this.factoryC;
                    Provider2 factoryA = this.factoryA;
                    // No factory is called here; the three providers are handed over in the order
                    // B, A, C.
                    return new DeferredDependencies(this.factoryB, factoryA, factoryC);
                }
            case 6:
                {
                    // factoryB and factoryC are ValueHolder instances whose stored value is cast
                    // directly to OptionalValue without calling get(); factoryA is cast to
                    // TrackerSettingsFactory.
                    Object value = ((ValueHolder) this.factoryB).value;
                    TrackerSettings trackerSettings = ((TrackerSettingsFactory) this.factoryA).get();
                    OptionalValue optionalValue = (OptionalValue) value;
                    OptionalValue otherOptionalValue =
                            (OptionalValue) ((ValueHolder) this.factoryC).value;
                    return new BugTracker(trackerSettings, optionalValue, otherOptionalValue);
                }
            case 7:
                {
                    Provider2 factoryB = this.factoryB;
                    Provider2 factoryA = this.factoryA;
                    // Each slot is wrapped in a Lazy and none is resolved now; the constructor
                    // receives them in the order C, A, B.
                    Lazy lazyC =
                            ProviderUtil.lazy(this.factoryC);
                    Lazy lazyA =
                            ProviderUtil.lazy(factoryA);
                    Lazy lazyB =
                            ProviderUtil.lazy(factoryB);
                    return new Item(lazyC, lazyA, lazyB);
                }
            case 8:
                {
                    // factoryB supplies the EventSource and factoryC the executor for the logger.
                    EventSource eventSource = (EventSource) this.factoryB.get();
                    Context context =
                            ((ApplicationModule_ProvideContextFactory) this.factoryA).get();
                    ExecutorService service = (ExecutorService) this.factoryC.get();
                    return new MetricsLogger(eventSource, service);
                }
            case 9:
                {
                    Provider2 factoryC = this.factoryC;
                    Provider2 factoryA = this.factoryA;
                    EventSourceConfig config = ((EventSourceConfigFactory) this.factoryB)
                        .get(); 
                    Context context =
                            ((ApplicationModule_ProvideContextFactory) factoryA).get();
                    ExecutorService service = (ExecutorService) factoryC.get();
                    // getClass() on the executor throws NullPointerException if factoryC yielded
                    // null, before the builder is touched.
                    service.getClass();
                    EventSourceBuilder builder = new EventSourceBuilder();
                    builder.setContext(context);
                    builder.executor = service;
                    builder.config = config;
                    return builder.build();
                }
            case 10:
                {
                    Provider2 factoryA = this.factoryA;
                    Context context =
                            ((ApplicationModule_ProvideContextFactory) this.factoryB).get();
                    ExecutorService service = (ExecutorService) factoryA.get();
                    ServiceOptions serviceOptions =
                            ((ServiceOptionsFactory) this.factoryC).get();
                    // Same null check on the executor as case 9; here factoryB supplies the
                    // Context and factoryC the service options.
                    service.getClass();
                    return new ExecutorBoundService(
                            context,
                            service,
                            new IndexedCallback(1),
                            serviceOptions);
                }
            case 11:
                {
                    Provider2 factoryB = this.factoryB;
                    Provider2 factoryA = this.factoryA;
                    // factoryC gives the Item, factoryA the report source and factoryB the
                    // executor; all three are resolved now, in the order C, A, B.
                    Item item =
                            ((ItemFactory) this.factoryC).get();
                    ReportSource reportSource =
                            ((ReportSourceFactory) factoryA).get();
                    ExecutorService service = (ExecutorService) factoryB.get();
                    return new ReportPipeline(item, reportSource, service);
                }
            case 12:
                {
                    // factoryA and factoryB are resolved now, while factoryC goes in as an
                    // unresolved provider.
                    TaskScheduler taskScheduler =
                            (TaskScheduler) this.factoryA.get();
                    WorkTracker workTracker =
                            (WorkTracker) this.factoryB.get();
                    return new ScheduledWork(
                            taskScheduler, workTracker, this.factoryC);
                }
            case 13:
                {
                    // Only factoryC, cast to SetFactory, is resolved; factoryA and factoryB are
                    // passed on as providers.
                    Set set = ((SetFactory) this.factoryC).get();
                    return new RegisteredHandlers(
                            this.factoryA, this.factoryB, set);
                }
            case 14:
                {
                    MetricsLogger metricsLogger =
                            ((MetricsLoggerFactory) this.factoryA).get();
                    // factoryC is cast to Initializer and read for its optional value instead of
                    // being called through get(); factoryB goes on unresolved.
                    OptionalValue optionalValue =
                            ((Initializer) this.factoryC).getOptionalValue();
                    return new MetricsReporter(
                            optionalValue, this.factoryB, metricsLogger);
                }
            case 15:
                {
                    Object value = ((ValueHolder) this.factoryB).value;
                    Context context = ((ApplicationModule_ProvideContextFactory) this.factoryA).get();
                    Provider2 factoryC = this.factoryC;
                    OptionalValue optionalValue = (OptionalValue) value;
                    // The Context from factoryA is resolved now, but factoryC is only wrapped in a
                    // Lazy, so its work runs only when that Lazy's get() is first called.
                    Lazy lazy = ProviderUtil.lazy(factoryC);
                    return new LazyContextService(
                            optionalValue, lazy, context);
                }
            case 16:
                {
                    Object value = ((ValueHolder) this.factoryB).value;
                    Provider2 factoryA = this.factoryA;
                    Provider2 factoryC = this.factoryC;
                    Lazy lazy =
                            ProviderUtil.lazy(factoryA);
                    OptionalValue optionalValue = (OptionalValue) value;
                    // Unlike case 15, the Lazy wraps factoryA, and the executor from factoryC is
                    // resolved immediately.
                    Executor executor = (Executor) factoryC.get();
                    return new LazyExecutorService(
                            lazy, optionalValue, executor);
                }
            case 17:
                {
                    Object value = ((ValueHolder) this.factoryB).value;
                    Context context =
                            ((ApplicationModule_ProvideContextFactory) this.factoryA).get();
                    Provider2 factoryC = this.factoryC;
                    OptionalValue optionalValue = (OptionalValue) value;
                    Lazy lazy = ProviderUtil.lazy(factoryC);
                    // A SeparatorMatcher for '/' is created on each call; cases 17 and 18 take
                    // identical inputs and differ only in the class they construct.
                    SeparatorMatcher bugTarget =
                            SeparatorMatcher.withSeparator('/').normalized();
                    return new PathHandler(
                            optionalValue, lazy, context, bugTarget);
                }
            case 18:
                {
                    Object value = ((ValueHolder) this.factoryB).value;
                    Context context =
                            ((ApplicationModule_ProvideContextFactory) this.factoryA).get();
                    Provider2 factoryC = this.factoryC;
                    OptionalValue optionalValue = (OptionalValue) value;
                    Lazy lazy = ProviderUtil.lazy(factoryC);
                    SeparatorMatcher bugTarget =
                            SeparatorMatcher.withSeparator('/').normalized();
                    return new PathResolver(
                            optionalValue, lazy, context, bugTarget);
                }
            case 19:
                {
                    OptionalValue optionalValue =
                            (OptionalValue) ((ValueHolder) this.factoryB).value;
                    OptionalValue otherOptionalValue =
                            (OptionalValue) ((ValueHolder) this.factoryA).value;
                    Preconditions2 result;
                    // factoryC is called only when at least one of the two held values is present;
                    // with both empty, the result is a new Preconditions2 with two null arguments.
                    if (optionalValue.isPresent() || otherOptionalValue.isPresent()) {
                        result = (Preconditions2) this.factoryC.get();
                    } else {
                        result = new Preconditions2(null, null);
                    }
                    // getClass() throws NullPointerException if factoryC returned null, so this
                    // case never returns null.
                    result.getClass();
                    return result;
                }
            // Reached by every providerId outside 0 to 19.
            default:
                {
                    OptionalValue optionalValue =
                            (OptionalValue) ((ValueHolder) this.factoryB).value;
                    OptionalValue otherOptionalValue =
                            (OptionalValue) ((ValueHolder) this.factoryA).value;
                    IssueSet result;
                    // Same gate as case 19: with both values empty, no factory runs and the shared
                    // EmptyIssueSet.instance is returned, so repeated calls give the same object
                    // in that branch.
                    if (optionalValue.isPresent() || otherOptionalValue.isPresent()) {
                        IssueSource issueSource = (IssueSource) this.factoryC.get();
                        result = new SourcedIssueSet(issueSource);
                    } else {
                        result = EmptyIssueSet.instance;
                    }
                    result.getClass();
                    return result;
                }
        }
    }

    /**
     * The argument order differs from the main constructor: the first goes to factoryC, the second
     * to factoryB and the third to factoryA.
     */
    public SwitchingProvider(final Provider2 provider, final Provider2 factoryB,
                             final Provider2 factoryA, final int providerId,
                             final byte[] array) {
        this.providerId = providerId;
        this.factoryC = provider;
        this.factoryB = factoryB;
        this.factoryA = factoryA;
    }

    /**
     * The first goes to factoryC, the second to factoryA and the third to factoryB.
     */
    public SwitchingProvider(final Provider2 provider, final Provider2 factoryA,
                             final Provider2 factoryB, final int providerId,
                             final char[] array) {
        this.providerId = providerId;
        this.factoryC = provider;
        this.factoryA = factoryA;
        this.factoryB = factoryB;
    }

    /**
     * The first goes to factoryB, the second to factoryA and the third to factoryC.
     */
    public SwitchingProvider(final Provider2 provider, final Provider2 factoryA,
                             final Provider2 factoryB, final int providerId,
                             final boolean[] array) {
        this.providerId = providerId;
        this.factoryB = provider;
        this.factoryA = factoryA;
        this.factoryC = factoryB;
    }
}
