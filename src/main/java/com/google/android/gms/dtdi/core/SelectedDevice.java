/*
 * Describes a chosen device by a required binder token, a required display name and an optional
 * RemoteAppScope. The three are compared, hashed and printed together, and written in that order
 * as fields 1, 2 and 3 of a safe-parcel object.
 */
package com.google.android.gms.dtdi.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;
import unnamed.EqualityHelper;

public final class SelectedDevice extends AbstractSafeParcelable implements ReflectedParcelable {

    public static final Parcelable.Creator<SelectedDevice> CREATOR = new MultiTypeCreator(10);
    public final IBinder token;
    public final String displayName;
    public final RemoteAppScope remoteAppScope;

    /**
     * token and str (the display name) throw NullPointerException when null; remoteAppScope is not
     * checked.
     */
    public SelectedDevice(IBinder token, String str, RemoteAppScope remoteAppScope) {
        token.getClass();
        str.getClass();

        this.token = token;
        this.displayName = str;
        this.remoteAppScope = remoteAppScope;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // All three fields must match, so tokens that are not equal make two selections unequal
        // even when their name and scope are the same.
        return (obj instanceof SelectedDevice) && EqualityHelper.areEqual(this.token, ((SelectedDevice) obj).token) && EqualityHelper.areEqual(this.displayName, ((SelectedDevice) obj).displayName) && EqualityHelper.areEqual(this.remoteAppScope, ((SelectedDevice) obj).remoteAppScope);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes ((h(token) * 31) + h(displayName)) * 31 + h(scope); only the scope may be null,
        // and it then counts as 0.
        return ((this.token.hashCode() * 31) + this.displayName.hashCode()) * 31 + (this.remoteAppScope == null ? 0 : this.remoteAppScope.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        // The token appears through its own toString, so this output depends on the IBinder
        // implementation.
        return "SelectedDevice(token=" + this.token + ", displayName=" + this.displayName + ", remoteAppScope=" + this.remoteAppScope + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        IBinder iBinder = this.token;
        int beginObjectHeader = BlockStoreHelper.beginObjectHeader(dest);
        BlockStoreHelper.writeIBinder(dest, 1, iBinder);
        BlockStoreHelper.writeString(dest, 2, this.displayName);
        BlockStoreHelper.writeParcelable(dest, 3, this.remoteAppScope, flags);
        BlockStoreHelper.finishObjectHeader(dest, beginObjectHeader);
    }
}
