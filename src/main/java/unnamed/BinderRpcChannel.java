/*
 * The constructor starts the binding, and onServiceConnected stores the binder and releases a
 * latch. exchange waits on that latch until the call's deadline, then sends the method name and
 * request in one transaction and reads the response from the reply. awaitTermination polls the
 * base class's state, and shutdown unbinds only when the bind succeeded and the channel is not
 * already shut down.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A channel to a service of another app on the device. It binds to the service component when
 * made; each call is one binder transaction whose data holds the method's full name and the
 * request bytes, and whose reply holds the response bytes. Shutting it down unbinds.
 */
public final class BinderRpcChannel extends RpcChannel implements ServiceConnection {
    /** How long a call without a deadline waits for the binding. */
    private static final long DEFAULT_TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(60);

    private final Context context;
    private final boolean bound;
    private final CountDownLatch connected = new CountDownLatch(1);
    private volatile IBinder binder;

    public BinderRpcChannel(Context context, ComponentName component) {
        super(component.flattenToShortString());
        this.context = context;
        // The bindService result records whether a connection can ever arrive; when it is false,
        // every exchange fails at once.
        this.bound = context.bindService(new Intent().setComponent(component), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    byte[] exchange(RpcMethod method, RpcCallOptions options, RequestMetadata headers,
            byte[] request) throws IOException {
        if (!bound) {
            throw new IOException("Cannot bind to the service");
        }
        // A deadline of 0 means none and gives a 60 s wait; otherwise the wait is the time left,
        // so a deadline 5 s ahead waits about 5 s. A deadline that has passed still succeeds if
        // the service is already connected and fails at once otherwise.
        long timeoutNanos = options.deadlineNanoTime == 0L
                ? DEFAULT_TIMEOUT_NANOS : options.deadlineNanoTime - System.nanoTime();
        try {
            if (!connected.await(timeoutNanos, TimeUnit.NANOSECONDS)) {
                throw new SocketTimeoutException("The service did not connect in time");
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up still see it.
            Thread.currentThread().interrupt();
            throw new IOException("Interrupted while binding", e);
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The service must read the name first and then the byte array, in this same order.
            data.writeString(method.fullMethodName);
            data.writeByteArray(request);
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            byte[] response = reply.createByteArray();
            if (response == null) {
                throw new IOException("No response from the service");
            }
            return response;
        } catch (RemoteException e) {
            throw new IOException(e);
        } finally {
            // Both parcels are recycled whether the call returns or throws.
            data.recycle();
            reply.recycle();
        }
    }

    /** Waits up to {@code timeout} for the channel to be terminated; true when it is. */
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // Polls every 10 ms, so the return may lag termination by up to that much.
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!isTerminated()) {
            if (System.nanoTime() >= end) {
                return false;
            }
            Thread.sleep(10);
        }
        return true;
    }

    @Override
    public void shutdown() {
        // Checking isShutdown before the base call keeps a second shutdown from unbinding twice.
        if (!isShutdown() && bound) {
            context.unbindService(this);
        }
        super.shutdown();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is stored before the latch is released, so a waiting exchange never sees it
        // null.
        binder = service;
        connected.countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // A call on the dead binder fails with a RemoteException until the service reconnects.
    }
}
