/*
 * Supplies three asynchronous service calls that differ only in the integer given to
 * ServiceCallable: 10 for fetchPrimary, 9 for fetchSecondary and 8 for fetchTertiary. Each call
 * builds a callable over this provider and submits it through FutureTransforms.callService on a
 * listening wrapper of the supplied ExecutorService.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class GoogleOneServiceProvider implements ServiceFutureProvider {
    public static final String[] serviceNames;
    public final Context context;
    private final ListeningExecutor executor;

    static {
        int flag = BuildConfig.FLAG;
        serviceNames = new String[]{"service_googleone"};
    }

    public GoogleOneServiceProvider(Context context, ExecutorService service) {
        this.context = context;
        // The service is wrapped once here, and all three fetches share the wrapper.
        this.executor = ExecutorsCompat.listening(service);
    }

    @Override // unnamed.ServiceFutureProvider
    public final ListenableFuture fetchPrimary() {
        return FutureTransforms.callService(new ServiceCallable(this, 10), this.executor);
    }

    @Override // unnamed.ServiceFutureProvider
    public final ListenableFuture fetchSecondary() {
        return FutureTransforms.callService(new ServiceCallable(this, 9), this.executor);
    }

    @Override // unnamed.ServiceFutureProvider
    public final ListenableFuture fetchTertiary() {
        return FutureTransforms.callService(new ServiceCallable(this, 8), this.executor);
    }
}
