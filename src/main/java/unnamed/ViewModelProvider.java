/*
 * Caches view models per activity and key in a static weak map, so an activity's models stay alive
 * as long as the activity object does. Each lookup first finds or makes the activity's store, then
 * finds or makes the model under the key. A model is made with an Application constructor if the
 * class has one, else with a no-argument constructor.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Hands out an activity's view models: the first request for a class (or key) makes the model with the
 * activity's application, later requests from the same activity get the same model.
 */
public final class ViewModelProvider {
    /**
     * Weak keys let an activity's store be dropped once the activity object is collected.
     */
    private static final Map<Activity, Map<String, ViewModelBase>> STORES = new WeakHashMap<>();
    private final Activity owner;

    public ViewModelProvider(Activity owner) {
        this.owner = owner;
    }

    /** The owner's model of the class, made on the first request. */
    public <T extends ViewModelBase> T get(Class<T> modelClass) {
        // The key is the class name, so every call with the same class returns the same model.
        return get(modelClass.getName(), modelClass);
    }

    /**
     * The owner's model stored under the key, made on the first request: with the application when
     * its class takes one, else with no arguments.
     */
    public <T extends ViewModelBase> T get(String key, Class<T> modelClass) {
        Map<String, ViewModelBase> store = STORES.get(owner);
        if (store == null) {
            store = new HashMap<>();
            STORES.put(owner, store);
        }
        // If the key already holds a model of another class, cast throws ClassCastException.
        ViewModelBase model = store.get(key);
        if (model == null) {
            try {
                try {
                    // Only NoSuchMethodException falls back to the no-argument constructor. If a
                    // constructor throws, the error is wrapped in the IllegalStateException below.
                    model = modelClass.getConstructor(Application.class).newInstance(owner.getApplication());
                } catch (NoSuchMethodException e) {
                    model = modelClass.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create an instance of " + modelClass, e);
            }
            // The model is stored only after it was built, so a failed attempt is tried again on
            // the next request.
            store.put(key, model);
        }
        return modelClass.cast(model);
    }
}
