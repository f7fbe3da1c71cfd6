/*
 * Callbacks for engine events: touch changes, completion, engine state, errors, flag changes,
 * progress values and engine messages.
 */
package unnamed;

import com.google.research.ink.core.jni.EngineState;

public interface InkListener {
    void onChange(TouchMessage touchMessage);

    void onComplete();

    void onData(EngineState engineState);

    void onError(Throwable error);

    void onFlagChanged(int flag, boolean enabled);

    void onProgress(int value);

    void onUpdate(EngineMessage message);
}
