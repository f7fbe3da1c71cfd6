/*
 * Holds, in public final fields set once by the constructor, the context, executor service,
 * indexed callback and options that one service's work uses; nothing here starts or stops the
 * executor.
 */
package unnamed;

import android.content.Context;
import java.util.concurrent.ExecutorService;

/** A service that runs its work on one executor, with its callback and options. */
public final class ExecutorBoundService {
    public final Context context;
    public final ExecutorService executor;
    public final IndexedCallback callback;
    public final ServiceOptions options;

    public ExecutorBoundService(Context context, ExecutorService executor, IndexedCallback callback, ServiceOptions options) {
        this.context = context;
        this.executor = executor;
        this.callback = callback;
        this.options = options;
    }
}
