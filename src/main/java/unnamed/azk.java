/*
 * Built by azm.a: the constructor applies the manager's options through i when there are any, and
 * g stores the model and returns this so that calls chain.
 */
package unnamed;

import android.content.Context;

/**
 * One image load being set up: the loader, the manager ({@link azm}) that made it and whose
 * options it starts from, the class of its result, and the model to load (a Uri or a bitmap).
 */
public class azk extends bka {
    final ImageLoader loader;
    final azm manager;
    final Class resultClass;
    final Context context;
    Object model;

    public azk(ImageLoader loader, azm manager, Class resultClass, Context context) {
        this.loader = loader;
        this.manager = manager;
        this.resultClass = resultClass;
        this.context = context;
        if (manager.options != null) {
            i(manager.options);
        }
    }

    /** Loads the model. */
    public azk g(Object model) {
        return h(model);
    }

    protected final azk h(Object model) {
        // Each call replaces the model, so the last one wins; null is stored as it is.
        this.model = model;
        return this;
    }

    @Override
    public azk clone() {
        return (azk) super.clone();
    }
}
