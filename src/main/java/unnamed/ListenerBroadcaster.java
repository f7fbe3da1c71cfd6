/*
 * Implements every InkListener callback by wrapping the arguments and this broadcaster, with an
 * int tag, in a task that is posted through ThreadUtils.post instead of calling listeners inline.
 * Flag changes go through NotifyListenersTask, which calls onFlagChanged on each listener in the
 * set.
 */
package unnamed;

import com.google.research.ink.core.jni.EngineState;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerBroadcaster implements InkListener {
    /**
     * Copy-on-write, so a listener added twice is kept once, and a task iterating it sees a
     * snapshot that concurrent adds or removes do not affect.
     */
    public final Set listeners = new CopyOnWriteArraySet();

    @Override
    public final void onError(Throwable error) {
        ThreadUtils.post(new TaskRunnable4(this, error, 7));
    }

    @Override
    public final void onData(EngineState engineState) {
        ThreadUtils.post(new TaskRunnable4(this, engineState, 10, (byte[]) null));
    }

    @Override
    public final void onFlagChanged(int flag, boolean enabled) {
        ThreadUtils.post(new NotifyListenersTask(this, flag, enabled));
    }

    @Override
    public final void onUpdate(EngineMessage message) {
        ThreadUtils.post(new TaskRunnable4(this, message, 9, (byte[]) null));
    }

    @Override
    public final void onChange(TouchMessage touchMessage) {
        ThreadUtils.post(new TaskRunnable4(this, touchMessage, 8, (byte[]) null));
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
