package com.google.android.apps.internal.betterbug.ramdumpuploader.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the ramdump uploader's binder interface: turns full ramdumps, subsystem ramdumps and
 * crash recovery on and off, and reports which are on.
 */
public interface IRamdumpService extends IInterface {

    boolean checkIsRamdumpEnabled() throws RemoteException;

    boolean setEnableRamdump() throws RemoteException;

    boolean setDisableRamdump() throws RemoteException;

    boolean checkIsSubSystemRamdumpEnabled() throws RemoteException;

    boolean setEnableSubSystemRamdump() throws RemoteException;

    boolean setDisableSubSystemRamdump() throws RemoteException;

    boolean checkIsCrashRcuEnabled() throws RemoteException;

    boolean setEnableCrashRcu() throws RemoteException;

    boolean setDisableCrashRcu() throws RemoteException;

    /** The service side: answers the calls that come over the binder. */
    abstract class Stub extends Binder implements IRamdumpService {

        private static final String DESCRIPTOR = "com.google.android.apps.internal.betterbug.ramdumpuploader.common.IRamdumpService";

        static final int TRANSACTION_checkIsRamdumpEnabled = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setEnableRamdump = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setDisableRamdump = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_checkIsSubSystemRamdumpEnabled = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setEnableSubSystemRamdump = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setDisableSubSystemRamdump = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_checkIsCrashRcuEnabled = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setEnableCrashRcu = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setDisableCrashRcu = IBinder.FIRST_CALL_TRANSACTION + 8;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service of the binder: itself when it is local, otherwise a proxy that calls it. */
        public static IRamdumpService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRamdumpService ? (IRamdumpService) local : new Proxy(binder);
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
                case TRANSACTION_checkIsRamdumpEnabled:
                    boolean checkIsRamdumpEnabledResult = checkIsRamdumpEnabled();
                    reply.writeNoException();
                    reply.writeInt(checkIsRamdumpEnabledResult ? 1 : 0);
                    return true;
                case TRANSACTION_setEnableRamdump:
                    boolean setEnableRamdumpResult = setEnableRamdump();
                    reply.writeNoException();
                    reply.writeInt(setEnableRamdumpResult ? 1 : 0);
                    return true;
                case TRANSACTION_setDisableRamdump:
                    boolean setDisableRamdumpResult = setDisableRamdump();
                    reply.writeNoException();
                    reply.writeInt(setDisableRamdumpResult ? 1 : 0);
                    return true;
                case TRANSACTION_checkIsSubSystemRamdumpEnabled:
                    boolean checkIsSubSystemRamdumpEnabledResult = checkIsSubSystemRamdumpEnabled();
                    reply.writeNoException();
                    reply.writeInt(checkIsSubSystemRamdumpEnabledResult ? 1 : 0);
                    return true;
                case TRANSACTION_setEnableSubSystemRamdump:
                    boolean setEnableSubSystemRamdumpResult = setEnableSubSystemRamdump();
                    reply.writeNoException();
                    reply.writeInt(setEnableSubSystemRamdumpResult ? 1 : 0);
                    return true;
                case TRANSACTION_setDisableSubSystemRamdump:
                    boolean setDisableSubSystemRamdumpResult = setDisableSubSystemRamdump();
                    reply.writeNoException();
                    reply.writeInt(setDisableSubSystemRamdumpResult ? 1 : 0);
                    return true;
                case TRANSACTION_checkIsCrashRcuEnabled:
                    boolean checkIsCrashRcuEnabledResult = checkIsCrashRcuEnabled();
                    reply.writeNoException();
                    reply.writeInt(checkIsCrashRcuEnabledResult ? 1 : 0);
                    return true;
                case TRANSACTION_setEnableCrashRcu:
                    boolean setEnableCrashRcuResult = setEnableCrashRcu();
                    reply.writeNoException();
                    reply.writeInt(setEnableCrashRcuResult ? 1 : 0);
                    return true;
                case TRANSACTION_setDisableCrashRcu:
                    boolean setDisableCrashRcuResult = setDisableCrashRcu();
                    reply.writeNoException();
                    reply.writeInt(setDisableCrashRcuResult ? 1 : 0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Calls a service in another process over its binder. */
        private static final class Proxy implements IRamdumpService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean checkIsRamdumpEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_checkIsRamdumpEnabled, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setEnableRamdump() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_setEnableRamdump, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setDisableRamdump() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_setDisableRamdump, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkIsSubSystemRamdumpEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_checkIsSubSystemRamdumpEnabled, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setEnableSubSystemRamdump() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_setEnableSubSystemRamdump, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setDisableSubSystemRamdump() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_setDisableSubSystemRamdump, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkIsCrashRcuEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_checkIsCrashRcuEnabled, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setEnableCrashRcu() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_setEnableCrashRcu, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setDisableCrashRcu() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_setDisableCrashRcu, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
