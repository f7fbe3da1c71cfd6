/*
 * Client-side wrapper around a remote IBinder. A caller gets a Parcel from newParcelWithToken,
 * which already carries the interface token, writes its arguments and passes it to one of the
 * three transact methods, which send it and then recycle it. transactForResult hands the reply
 * Parcel back, and the caller must recycle it. transactVoid and transactOneway recycle their own
 * Parcels. A RemoteException is rethrown unchecked, so callers of transactVoid and transactOneway
 * need not declare it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface, RemoteProxy {
    public final IBinder remote;
    private final String descriptor;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public final IBinder asBinder() { return remote; }

    public final Parcel newParcelWithToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final Parcel transactForResult(int code, Parcel data) throws RemoteException {
        try {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                // readException rethrows any exception the remote side wrote into the reply,
                // before the caller reads a result.
                reply.readException();
                return reply;
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                // data is recycled on every path, so the caller must not reuse or recycle it after
                // the call.
                data.recycle();
            }
        } catch (RemoteException e) {
            throw rethrowUnchecked(e);
        }
    }

    public final void transactVoid(int code, Parcel data) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (RemoteException e) {
            throw rethrowUnchecked(e);
        }
    }

    public final void transactOneway(int code, Parcel data) {
        try {
            try {
                // FLAG_ONEWAY returns without waiting for the remote side, so there is no reply
                // Parcel to read or recycle.
                remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        } catch (RemoteException e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic erasure makes this cast a no-op at runtime, so the original exception propagates
        // unchanged; the RuntimeException return type only lets callers write "throw
        // rethrowUnchecked(e)".
        throw (T) thrown;
    }
}
