package com.android.andsystools;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the system tools service's binder interface: whether logs are kept across reboots, and
 * how much of them.
 */
public interface IAstService extends IInterface {

    boolean isPersistLogEnabled() throws RemoteException;

    void enablePersistLog(int maxSizeMb) throws RemoteException;

    void disablePersistLog() throws RemoteException;

    int getPersistLogMaxSizeMb() throws RemoteException;

    /** The service side: answers the calls that come over the binder. */
    abstract class Stub extends Binder implements IAstService {

        private static final String DESCRIPTOR = "com.android.andsystools.IAstService";

        static final int TRANSACTION_isPersistLogEnabled = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_enablePersistLog = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_disablePersistLog = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getPersistLogMaxSizeMb = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service of the binder: itself when it is local, otherwise a proxy that calls it. */
        public static IAstService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAstService ? (IAstService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_isPersistLogEnabled:
                    boolean isPersistLogEnabledResult = isPersistLogEnabled();
                    reply.writeNoException();
                    reply.writeInt(isPersistLogEnabledResult ? 1 : 0);
                    return true;
                case TRANSACTION_enablePersistLog:
                    enablePersistLog(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_disablePersistLog:
                    disablePersistLog();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getPersistLogMaxSizeMb:
                    int getPersistLogMaxSizeMbResult = getPersistLogMaxSizeMb();
                    reply.writeNoException();
                    reply.writeInt(getPersistLogMaxSizeMbResult);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Calls a service in another process over its binder. */
        private static final class Proxy implements IAstService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isPersistLogEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isPersistLogEnabled, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void enablePersistLog(int maxSizeMb) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(maxSizeMb);
                    remote.transact(TRANSACTION_enablePersistLog, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void disablePersistLog() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_disablePersistLog, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getPersistLogMaxSizeMb() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getPersistLogMaxSizeMb, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
