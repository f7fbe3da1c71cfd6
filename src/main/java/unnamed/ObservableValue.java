/*
 * Keeps one value, a version counter and one ObserverEntry per observer, keyed by the observer
 * itself in insertion order. The instance's monitor guards the map, version and active count.
 * Observer callbacks, listeners and the b() and c() hooks run outside that monitor, so they may
 * call back in. Each entry remembers the version it last delivered, so a value reaches an observer
 * once, whether the push comes from setValue or from becoming active. Plain listeners ignore
 * activity and get every set value.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value that screens observe: each observer gets the latest value when it becomes active and
 * every later one while it stays active. An observer tied to an activity is active from the
 * activity's start to its stop and is dropped when the activity is destroyed; one tied to any
 * other owner, or added with {@link #observeForever}, is active until removed. {@link #b()} runs
 * when the first observer becomes active and {@link #c()} when the last one stops being active,
 * so subclasses start and stop their loading there. Values set with {@link #setValue} reach
 * observers on the calling thread; {@link #postValue} hands the value to the main thread.
 */
public class ObservableValue<T> {
    /**
     * Marks a value that was never set, so a value explicitly set to null still counts and is
     * delivered, while getValue reports null for both.
     */
    private static final Object NOT_SET = new Object();

    private final Map<LoadableListener, ObserverEntry> observers = new LinkedHashMap<>();
    private final List<ValueListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so getValue can read it without taking the lock.
     */
    private volatile Object value = NOT_SET;
    /**
     * Starts at 0 with no value and at 1 with an initial value. Entries start at seen version 0,
     * so an observer that becomes active gets nothing until a value exists; after one setValue,
     * version is 1 and the value is delivered.
     */
    private int version;
    private int activeCount;

    public ObservableValue() {
    }

    public ObservableValue(T initialValue) {
        this.value = initialValue;
        this.version = 1;
    }

    /** Called when the number of active observers goes from zero to one. */
    protected void b() {
        onActive();
    }

    /** Called when the number of active observers goes from one to zero. */
    protected void c() {
        onInactive();
    }

    /** The same hooks under their other names: {@link #b()} calls this one. */
    protected void onActive() {
    }

    protected void onInactive() {
    }

    /** The latest value, or null before any was set. */
    public T getValue() {
        Object current = value;
        return current == NOT_SET ? null : (T) current;
    }

    public T get() {
        return getValue();
    }

    /** Sets the value and hands it to every active observer and every listener. */
    public void setValue(T newValue) {
        List<ObserverEntry> targets;
        synchronized (this) {
            value = newValue;
            version++;
            // Copied under the lock and delivered outside it, so an observer that adds or removes
            // observers during onChanged doesn't change the map being walked.
            targets = new ArrayList<>(observers.values());
        }
        for (ObserverEntry entry : targets) {
            entry.deliver();
        }
        // Listeners get every value, whether or not any observer is active, even one equal to the
        // last; the copy-on-write list lets a listener remove itself during this loop.
        for (ValueListener listener : listeners) {
            listener.accept(newValue);
        }
    }

    public void l(T newValue) {
        setValue(newValue);
    }

    public void setCount(T newValue) {
        setValue(newValue);
    }

    /** Sets the value from any thread: it is set on the main thread, in posting order. */
    public void postValue(T newValue) {
        // Each post becomes its own setValue on the main looper, so two posts deliver twice, in
        // posting order.
        mainHandler.post(() -> setValue(newValue));
    }

    public void i(T newValue) {
        postValue(newValue);
    }

    /** Observes for as long as the owner lives (see the class comment). */
    public void observe(Object owner, LoadableListener observer) {
        ObserverEntry entry;
        synchronized (this) {
            // A second observe with the same observer is ignored, even for another owner.
            if (observers.containsKey(observer)) {
                return;
            }
            // A destroyed activity will never send the destroy callback that removes entries, so
            // no entry is added for it.
            if (owner instanceof Activity && ((Activity) owner).isDestroyed()) {
                return;
            }
            entry = new ObserverEntry(owner, observer);
            observers.put(observer, entry);
        }
        // Registering on the Activity itself reports only that activity's lifecycle, which needs
        // API 29 or later.
        if (owner instanceof Activity) {
            ((Activity) owner).registerActivityLifecycleCallbacks(entry);
            View decor = ((Activity) owner).getWindow().peekDecorView();
            // A window already shown means onStart has passed and its callback will not come, so
            // the entry is made active now; otherwise it waits for onActivityStarted.
            if (decor != null && decor.isShown()) {
                entry.setActive(true);
            }
        } else {
            // Any other owner, including null from observeForever, is active at once and gets the
            // current value if one was set.
            entry.setActive(true);
        }
    }

    public void g(Object owner, LoadableListener observer) {
        observe(owner, observer);
    }

    public void observeForever(LoadableListener observer) {
        observe(null, observer);
    }

    public void removeObserver(LoadableListener observer) {
        ObserverEntry entry;
        synchronized (this) {
            // Removed from the map first, so a delivery already under way finds the entry gone and
            // skips it.
            entry = observers.remove(observer);
        }
        if (entry != null) {
            // Detaching may drop the active count to zero and run c().
            entry.detach();
        }
    }

    /** Removes every observer tied to this owner. */
    public void removeObservers(Object owner) {
        List<LoadableListener> ownedBy = new ArrayList<>();
        synchronized (this) {
            for (ObserverEntry entry : observers.values()) {
                // Owners are compared by identity, not by equals.
                if (entry.owner == owner) {
                    ownedBy.add(entry.observer);
                }
            }
        }
        // Removed outside the lock one at a time, since removeObserver takes the lock itself and
        // may run c().
        for (LoadableListener observer : ownedBy) {
            removeObserver(observer);
        }
    }

    public void addListener(ValueListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ValueListener listener) {
        listeners.remove(listener);
    }

    /** Counts active observers and runs the hooks when the count leaves or reaches zero. */
    private void activeChanged(boolean nowActive) {
        boolean first;
        boolean last;
        synchronized (this) {
            int before = activeCount;
            // With two observers, going from 0 to 1 active runs b(), 1 to 2 and 2 to 1 run
            // nothing, and 1 to 0 runs c().
            activeCount += nowActive ? 1 : -1;
            first = before == 0 && activeCount == 1;
            last = before == 1 && activeCount == 0;
        }
        // The hooks run after the lock is released, so a subclass may set or post values from
        // them.
        if (first) {
            b();
        } else if (last) {
            c();
        }
    }

    /** One observer, its owner and what it has seen; follows an activity owner's lifecycle. */
    private final class ObserverEntry implements Application.ActivityLifecycleCallbacks {
        final Object owner;
        final LoadableListener observer;
        private boolean active;
        private int seenVersion;

        ObserverEntry(Object owner, LoadableListener observer) {
            this.owner = owner;
            this.observer = observer;
        }

        void setActive(boolean nowActive) {
            // Repeated start and resume calls, or a stop after removal, change nothing, so the
            // count moves once per real change.
            if (active == nowActive) {
                return;
            }
            active = nowActive;
            activeChanged(nowActive);
            if (nowActive) {
                // An entry that becomes active catches up on the latest value at once.
                deliver();
            }
        }

        /** Hands over the latest value if this observer is active and has not seen it. */
        void deliver() {
            Object current;
            synchronized (ObservableValue.this) {
                // The map check stops delivery to an entry removed or replaced after setValue
                // copied the list, and the version check stops a second delivery of the same
                // value.
                if (!active || seenVersion >= version || observers.get(observer) != this) {
                    return;
                }
                seenVersion = version;
                current = value;
            }
            // Called outside the lock; the sentinel is turned back into null.
            observer.onChanged(current == NOT_SET ? null : current);
        }

        void detach() {
            if (owner instanceof Activity) {
                ((Activity) owner).unregisterActivityLifecycleCallbacks(this);
            }
            setActive(false);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            setActive(true);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The entry is normally already active from onActivityStarted, so this changes nothing
            // then.
            setActive(true);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Pause does nothing, so a paused but still started activity keeps getting values
            // until it stops.
            setActive(false);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removal also unregisters these callbacks, through detach.
            removeObserver(observer);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
