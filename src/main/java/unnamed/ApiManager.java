/*
 * Keeps one manager per process, made under LOCK from the application context. The constructor
 * starts a dedicated handler thread, so every message is handled there; only code 2 is handled,
 * and its answer goes out through the request's completion source.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The process-wide manager of the client APIs. Its handler runs on its own thread; message 2
 * carries an {@link AvailabilityRequest}, answered true when every listed API has a client.
 */
public final class ApiManager {
    public static final Object LOCK = new Object();
    /**
     * Null until init runs, then set once.
     */
    public static ApiManager instance;

    public final Context context;
    public final Handler handler;
    /** The APIs being connected, by their key ({@link ApiKey} to {@link ManagedApi}). */
    public final Map apiMap = new ConcurrentHashMap();

    private ApiManager(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("ApiManager");
        thread.start();
        this.handler = new Handler(thread.getLooper(), this::handleMessage);
    }

    /** Creates the manager once, for the application. */
    public static void init(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                // The application context is kept rather than the caller's; later init calls keep
                // the first instance and ignore their context.
                instance = new ApiManager(context.getApplicationContext());
            }
        }
    }

    private boolean handleMessage(Message message) {
        if (message.what != 2) {
            // False lets the Handler fall back to its own handleMessage for other codes.
            return false;
        }
        AvailabilityRequest request = (AvailabilityRequest) message.obj;
        boolean available = true;
        for (Object api : request.apis) {
            // One null entry makes the answer false; an empty list answers true.
            if (api == null) {
                available = false;
            }
        }
        request.completionSource.trySetResult(available);
        return true;
    }
}
