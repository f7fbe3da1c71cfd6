/*
 * One provider class serves many bindings: the id fixed at construction picks what get() builds or
 * fetches from the delegate. Each id expects a particular delegate type and casts to it, so
 * pairing an id with the wrong delegate throws ClassCastException. Nothing is cached here, and
 * cases that call new return a fresh object on every get().
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.common.inject.ApplicationModule_ProvideContextFactory;

import java.util.Map;

public final class SwitchingProvider2 implements ComponentFactory {
	/**
	 * Selects the switch branch; ids 0 to 19 have their own case and any other value falls to the
	 * default.
	 */
	private final int id;
	private final DependencyProvider delegate;

	public SwitchingProvider2(DependencyProvider delegate, int id) {
		this.id = id;
		this.delegate = delegate;
	}

	@Override
	public final Object get() {
		switch (id) {
			case 0: {
				HeartBeatBackend backend = (HeartBeatBackend) this.delegate.get();
				return new HeartBeatStore(backend, null);
			}
			case 1:
				// Context-based cases read the context from the delegate's own get(), so the
				// delegate must be an ApplicationModule_ProvideContextFactory.
				return new BugReportProgressManager(((ApplicationModule_ProvideContextFactory) this.delegate).get());
			case 2:
				((ApplicationModule_ProvideContextFactory) this.delegate).get();
				return new BugreportMapParser();
			case 3:
				return new PowerUtils(((ApplicationModule_ProvideContextFactory) this.delegate).get());
			case 4: {
				Context context = ((ApplicationModule_ProvideContextFactory) this.delegate).get();
				return new HeartBeatStore(context, null, null);
			}
			case 5:
				return new Connectivity(((ApplicationModule_ProvideContextFactory) this.delegate).get());
			case 6:
				return new NetworkMonitor(((ApplicationModule_ProvideContextFactory) this.delegate).get());
			case 7: {
				// The fallback passed in is a KeyedRequest of kind 4, one of the two kinds the
				// next check accepts.
				KeyedRequest request = (KeyedRequest) ((Optional2) ((ValueHolder) this.delegate).value).getOrDefault(new KeyedRequest(4, null));
				int kind = request.kind;
				Preconditions2.checkArgument(kind == 4 || kind == 3);
				return new KeyedResolver(request);
			}
			case 8: {
				ElementSpecManager manager = ((ElementSpecFactory) this.delegate.get()).manager;
				// getClass() works as a null check: a null manager throws NullPointerException
				// here and is never returned.
				manager.getClass();
				return manager;
			}
			case 9: {
				ElementSpecSource source = (ElementSpecSource) this.delegate.get();
				return new ElementSpecFactory(source);
			}
			case 10: {
				StorageConfig config = new StorageConfig(1);
				Map map = ((MapProvider) this.delegate).get();
				return new StorageHolder(config, map);
			}
			case 11: {
				DefaultsTable defaults = Defaults.values;
				return new BugTracker(((InstanceHolder) this.delegate).instance);
			}
			case 12: {
				DefaultsTable defaults = Defaults.values;
				return new BugTracker(((InstanceHolder) this.delegate).instance);
			}
			case 13: {
				Map values = (Map) ((ValueHolder) this.delegate).value;
				DefaultsTable defaults = Defaults.values;
				return new BugTracker(values);
			}
			case 14: {
				EventPipeline pipeline = (EventPipeline) this.delegate.get();
				pipeline.getClass();
				// Cases 14 and 15 expose the events and sink fields of the same EventPipeline type
				// that case 16 constructs.
				return pipeline.events;
			}
			case 15: {
				EventPipeline pipeline = (EventPipeline) this.delegate.get();
				pipeline.getClass();
				return pipeline.sink;
			}
			case 16:
				return new EventPipeline(new EventBuilder(), ((ApplicationModule_ProvideContextFactory) this.delegate).get());
			case 17: {
				ElementStore store = (ElementStore) this.delegate.get();
				return new ElementResolver(store);
			}
			case 18:
				return new ContextScope(((ApplicationModule_ProvideContextFactory) this.delegate).get());
			case 19: {
				// This case and the default differ only in the cast type and the FallbackTransform
				// argument, 2 here and 1 there; both results are null-checked the same way.
				ConfiguredService service = (ConfiguredService) Futures.getWithFallback((Optional2) ((ValueHolder) this.delegate).value, new FallbackTransform(2));
				service.getClass();
				return service;
			}
			default: {
				ConfiguredComponent component = (ConfiguredComponent) Futures.getWithFallback((Optional2) ((ValueHolder) this.delegate).value, new FallbackTransform(1));
				component.getClass();
				return component;
			}
		}
	}
}
