/*
 * Wraps one int bandwidth as a parcelable value whose equality, hash and text form depend on that
 * int alone; WakeUpRequest carries it as an optional field.
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;

public final class ConnectionCapabilities extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ConnectionCapabilities> CREATOR = new MultiTypeCreator(4);
    public final int bandwidth;

    /**
     * There is no range check, so a zero or negative bandwidth is stored as given.
     */
    public ConnectionCapabilities(int bandwidth) {
        this.bandwidth = bandwidth;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ConnectionCapabilities) && this.bandwidth == ((ConnectionCapabilities) obj).bandwidth;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashing a one-element array gives 31 + bandwidth; for example, 100 gives 131. This stays
        // consistent with equals, which compares the int alone.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.bandwidth)});
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ConnectionCapabilities(bandwidth=" + this.bandwidth + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        int i = this.bandwidth;
        int beginObjectHeader = BlockStoreHelper.beginObjectHeader(dest);
        // Field 1 is the only field, and readers must decode it as an int.
        BlockStoreHelper.writeInt(dest, 1, i);
        BlockStoreHelper.finishObjectHeader(dest, beginObjectHeader);
    }
}
