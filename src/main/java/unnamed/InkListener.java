package unnamed;

/**
 * Engine event callbacks; ListenerBroadcaster forwards each one to its registered listeners.
 */
public interface InkListener {
    void onChange(ChangeEvent observer);

    void onComplete();

    void onData(DataEvent data);

    void onError(Throwable error);

    void onFlagChanged(int flag, boolean enabled);

    void onProgress(int value);

    void onUpdate(UpdateEvent range);
}
