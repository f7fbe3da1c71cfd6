package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Every callback is wrapped in a task and handed to ThreadUtils.post instead of reaching listeners
 * directly.
 */
public final class ListenerBroadcaster implements InkListener {
    /**
     * Copy-on-write, so listeners can be added or removed while a posted task iterates a snapshot.
     */
    public final Set listeners = new CopyOnWriteArraySet();

    @Override
    public final void onError(Throwable error) {
        ThreadUtils.post(new TaskRunnable4(this, error, 7));
    }

    @Override
    public final void onData(DataEvent data) {
        ThreadUtils.post(new TaskRunnable4(this, data, 10, (byte[]) null));
    }

    @Override
    public final void onFlagChanged(int flag, boolean enabled) {
        ThreadUtils.post(new NotifyListenersTask(this, flag, enabled));
    }

    @Override
    public final void onUpdate(UpdateEvent range) {
        ThreadUtils.post(new TaskRunnable4(this, range, 9, (byte[]) null));
    }

    @Override
    public final void onChange(ChangeEvent observer) {
        ThreadUtils.post(new TaskRunnable4(this, observer, 8, (byte[]) null));
    }

    @Override
    public final void onComplete() {
        ThreadUtils.post(new DispatchTask(this, 8));
    }

    @Override
    public final void onProgress(int value) {
        ThreadUtils.post(new ValueTask(this, value, 9));
    }
}
