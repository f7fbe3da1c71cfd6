/*
 * Creates its lifecycleRegistry and savedStateRegistryController lazily. L, P and as call
 * ensureInitialized first, which builds both objects once and then runs the initializer;
 * addObserver uses lifecycleRegistry directly, so one of those calls must come first. N and O
 * build a factory and creation extras from the fragment's context, its field ad and its bundle o.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

/** A lifecycle, view model store and saved state owner that delegates to a fragment. */
public final class ViewModelOwnerDelegate implements aey, amr, agx {
    private final aq fragment;
    private final age viewModelStore;
    private final Runnable initializer;
    /**
     * Cache for N, replaced whenever the fragment reports a factory other than its field ad.
     */
    private agt defaultFactory;

    public afe lifecycleRegistry = null;
    public bxc savedStateRegistryController = null;

    public ViewModelOwnerDelegate(aq fragment, age viewModelStore, Runnable runnable) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
        this.initializer = runnable;
    }

    @Override
    public final afe L() {
        ensureInitialized();
        return lifecycleRegistry;
    }

    @Override
    public final agt N() {
        aq fragment = this.fragment;
        agt defaultViewModelProviderFactory = fragment.N();
        // A factory from fragment.N() that differs from fragment.ad is cached and returned as is;
        // otherwise an agm is built on the first call and reused.
        if (!defaultViewModelProviderFactory.equals(fragment.ad)) {
            defaultFactory = defaultViewModelProviderFactory;
            return defaultViewModelProviderFactory;
        }
        if (defaultFactory == null) {
            Context context = fragment.x();
            Context context2 = context.getApplicationContext();
            Application application = null;
            // Unwraps ContextWrapper layers of the application context until an Application turns
            // up; a context that is not a wrapper ends the walk with application left null.
            while(true) {
                if (!(context2 instanceof ContextWrapper)) break;
                if (context2 instanceof Application) {
                    application = (Application) context2;
                    break;
                }
                context2 = ((ContextWrapper) context2).getBaseContext();
            }
            // Built from the application found above, which may be null, the fragment and its
            // bundle o.
            defaultFactory = new agm(application, fragment, fragment.o);
        }
        return defaultFactory;
    }

    @Override
    public final aha O() {
        Application application;
        aq fragment = this.fragment;
        Context context = fragment.x();
        Context context2 = context.getApplicationContext();
        // Same unwrapping walk as in N, repeated on each call with no caching.
        while (true) {
            if (!(context2 instanceof ContextWrapper)) {
                application = null;
                break;
            }
            if (context2 instanceof Application) {
                application = (Application) context2;
                break;
            }
            context2 = ((ContextWrapper) context2).getBaseContext();
        }
        // The extras always hold the fragment under agj.a and this delegate under agj.b; the
        // application and bundle are added only when non-null.
        ahb extras = new ahb();
        if (application != null) {
            extras.b(ags.b, application);
        }
        extras.b(agj.a, fragment);
        extras.b(agj.b, this);
        Bundle bundle = fragment.o;
        if (bundle != null) {
            extras.b(agj.c, bundle);
        }
        return extras;
    }

    @Override
    public final amq P() {
        ensureInitialized();
        // Returns field b of the controller, which ensureInitialized has just made sure exists.
        return savedStateRegistryController.b;
    }

    public final void addObserver(afc observer) {
        // No ensureInitialized here, and lifecycleRegistry stays null until L, P or as has run
        // once.
        lifecycleRegistry.b(observer);
    }

    @Override
    public final age as() {
        ensureInitialized();
        return viewModelStore;
    }

    final void ensureInitialized() {
        // The null check makes setup run once. initializer runs last, after l() on the controller,
        // so it sees both fields already set.
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new afe(this);
            savedStateRegistryController = wv.s(this);
            savedStateRegistryController.l();
            initializer.run();
        }
    }
}
