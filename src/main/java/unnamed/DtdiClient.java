/*
 * Builds a connection object on demand. initiateDtdiClient wraps the application context in a
 * ConnectionDelegate, pairs a SurveyDispatcher that carries this client and the given string with
 * an activity result registration, and stores the outcome in connection. The constructor captures
 * the main executor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class DtdiClient {
    public static final LoggerFactory logger = LoggerFactory.create("com/google/android/apps/betterbug/util/filebug/DtdiClient");

    public DtdiConnection connection;
    /** The cross-device service that discoveries run on. */
    public DtdiService service;
    public final Context context;
    public final Executor executor;

    public final ChangeNotifier eventLogger;

    public DtdiClient(@ApplicationContext Context context, ChangeNotifier metricsLogger) {
        this.context = context;
        // getMainExecutor runs tasks on the main thread of the application context.
        executor = context.getMainExecutor();
        Executors.newSingleThreadScheduledExecutor();
        eventLogger = metricsLogger;
    }

    public final void initiateDtdiClient(Activity activity, String str) {
        ((LogBuilder)
                ((LogBuilder) logger
                        .atInfo())
                        .withLogSite(
                                "com/google/android/apps/betterbug/util/filebug/DtdiClient",
                                "initiateDtdiClient",
                                50,
                                "DtdiClient.java"))
                .log("Initiating dtdi client.");
        // A fresh store and delegate are built on each call and connection is overwritten, so
        // repeated calls drop the previous connection reference.
        HeartBeatStore store = new HeartBeatStore(new ConnectionDelegate(context));
        SurveyDispatcher dispatcher = new SurveyDispatcher(this, str, null);
        Object delegate = store.delegate;
        // The activity must be an AppContext and the store delegate a ConnectionDelegate,
        // or these casts throw ClassCastException.
        connection = new DtdiConnection(delegate, ((AppContext) activity).registerForResult(new DelegateResultContract((ConnectionDelegate) delegate), new ResultDispatcher(dispatcher, 1)));
    }
}
