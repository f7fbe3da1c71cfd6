/*
 * Wraps one required IBinder so it can travel as a safe-parcel object, with equality, hash and
 * text form all taken from that binder.
 */
package com.google.android.gms.dtdi.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;
import unnamed.EqualityHelper;

public final class TokenWrapper extends AbstractSafeParcelable {

    public static final Parcelable.Creator<TokenWrapper> CREATOR = new MultiTypeCreator(11);
    public final IBinder token;

    /**
     * A null token throws NullPointerException here, so hashCode can call token.hashCode without a
     * guard.
     */
    public TokenWrapper(IBinder token) {
        token.getClass();
        this.token = token;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two wrappers are equal exactly when their tokens compare equal, because the wrapper
        // holds no other state.
        return (obj instanceof TokenWrapper) && EqualityHelper.areEqual(this.token, ((TokenWrapper) obj).token);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.token.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "TokenWrapper(token=" + this.token + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        IBinder iBinder = this.token;
        int beginObjectHeader = BlockStoreHelper.beginObjectHeader(dest);
        // The binder is the only field, numbered 1.
        BlockStoreHelper.writeIBinder(dest, 1, iBinder);
        BlockStoreHelper.finishObjectHeader(dest, beginObjectHeader);
    }
}
