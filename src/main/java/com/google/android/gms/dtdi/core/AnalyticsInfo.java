/*
 * Holds a timestamp, two required byte arrays, a flag and optional extra bytes, and writes them
 * into a Parcel as a safe-parcel object with fields numbered 1 to 5. Equality and hashing both
 * work on array contents, so two instances built from different arrays holding the same bytes
 * compare equal and hash alike.
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;

public final class AnalyticsInfo extends AbstractSafeParcelable implements ReflectedParcelable {

    /**
     * Parcels are turned back into instances through this creator, so what it reads has to line up
     * with the field numbers written in writeToParcel.
     */
    public static final Parcelable.Creator<AnalyticsInfo> CREATOR = new MultiTypeCreator(0);
    public final long timestamp;
    public final byte[] primaryData;
    public final byte[] secondaryData;
    public final boolean enabled;
    public final byte[] extras;

    /**
     * Only primaryData and secondaryData are checked: getClass on null throws
     * NullPointerException, while extras may be null. Arrays are kept as passed, not copied, so
     * later writes to a caller's array change what equals and hashCode return.
     */
    public AnalyticsInfo(long timestamp, byte[] primaryData, byte[] secondaryData, boolean enabled, byte[] extras) {
        primaryData.getClass();
        secondaryData.getClass();

        this.timestamp = timestamp;
        this.primaryData = primaryData;
        this.secondaryData = secondaryData;
        this.enabled = enabled;
        this.extras = extras;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AnalyticsInfo) {
            if (this.timestamp == ((AnalyticsInfo) obj).timestamp &&
                    Arrays.equals(this.primaryData, ((AnalyticsInfo) obj).primaryData) &&
                    Arrays.equals(this.secondaryData, ((AnalyticsInfo) obj).secondaryData) &&
                    this.enabled == ((AnalyticsInfo) obj).enabled) {
                byte[] bArr = this.extras;
                byte[] bArr2 = ((AnalyticsInfo) obj).extras;
                // Null extras equal only null extras, and two non-null arrays must match byte for
                // byte.
                if (bArr != null) {
                    if (bArr2 != null) {
                        if (Arrays.equals(bArr, bArr2)) {
                            return true;
                        }
                    }
                } else if (bArr2 == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // deepHashCode hashes each array by its content, which matches the Arrays.equals checks in
        // equals; a null extras contributes 0.
        return Arrays.deepHashCode(new Object[]{Long.valueOf(this.timestamp), this.primaryData, this.secondaryData, Boolean.valueOf(this.enabled), this.extras});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        long j = this.timestamp;
        // The returned position is passed to finishObjectHeader, which closes the object, so every
        // field write must sit between the two calls.
        int beginObjectHeader = BlockStoreHelper.beginObjectHeader(dest);
        BlockStoreHelper.writeLong(dest, 1, j);
        BlockStoreHelper.writeByteArray(dest, 2, this.primaryData);
        BlockStoreHelper.writeByteArray(dest, 3, this.secondaryData);
        BlockStoreHelper.writeBoolean(dest, 4, this.enabled);
        BlockStoreHelper.writeByteArray(dest, 5, this.extras);
        BlockStoreHelper.finishObjectHeader(dest, beginObjectHeader);
    }
}
