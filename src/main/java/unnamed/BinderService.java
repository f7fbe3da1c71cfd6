/*
 * Server-side base for a Binder interface. The constructor registers this object under the
 * descriptor, and onTransact routes each incoming call to dispatchTransaction, which subclasses
 * override to decode it. Ordinary calls must first pass a check of the interface token.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderService extends Binder implements IInterface {
    protected BinderService(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    public final IBinder asBinder() { return this; }

    /**
     * By default no code is handled; returning false reports the transaction as unrecognized.
     */
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 0xFFFFFF) {
            // System transaction codes lie above LAST_CALL_TRANSACTION.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Interface calls must carry this binder's interface token.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // A system code that the base Binder did not handle still reaches dispatchTransaction,
        // with no token check.
        return dispatchTransaction(code, data, reply, flags);
    }
}
