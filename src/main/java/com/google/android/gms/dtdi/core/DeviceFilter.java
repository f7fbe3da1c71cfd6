/*
 * Combines three optional criteria into one parcelable value: a feature string, a trust
 * relationship number and a nested DeviceBrandFilter. Equality and hashing cover all three, so two
 * filters match only when every criterion matches. The criteria are written as fields 1, 2 and 3
 * of one safe-parcel object.
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;
import unnamed.EqualityHelper;

public final class DeviceFilter extends AbstractSafeParcelable {

    public static final Parcelable.Creator<DeviceFilter> CREATOR = new MultiTypeCreator(6);
    public final String featureFilter;
    public final Integer trustRelationshipFilter;
    public final DeviceBrandFilter deviceBrandFilter;

    /**
     * All three arguments may be null and none is checked; hashCode and toString both handle a
     * null in each position.
     */
    public DeviceFilter(String str, Integer num, DeviceBrandFilter deviceBrandFilter) {
        this.featureFilter = str;
        this.trustRelationshipFilter = num;
        this.deviceBrandFilter = deviceBrandFilter;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DeviceFilter) && EqualityHelper.areEqual(this.featureFilter, ((DeviceFilter) obj).featureFilter) && EqualityHelper.areEqual(this.trustRelationshipFilter, ((DeviceFilter) obj).trustRelationshipFilter) && EqualityHelper.areEqual(this.deviceBrandFilter, ((DeviceFilter) obj).deviceBrandFilter);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.featureFilter;
        // Computes ((h(feature) * 31) + h(trust)) * 31 + h(brand), with null counted as 0; for
        // example, with only trustRelationshipFilter = 2 set, the result is (0 * 31 + 2) * 31 + 0
        // = 62.
        return ((((str == null ? 0 : str.hashCode()) * 31) + (this.trustRelationshipFilter == null ? 0 : this.trustRelationshipFilter.hashCode())) * 31) + (this.deviceBrandFilter != null ? this.deviceBrandFilter.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "DeviceFilter(featureFilter=" + this.featureFilter + ", trustRelationshipFilter=" + this.trustRelationshipFilter + ", deviceBrandFilter=" + this.deviceBrandFilter + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        String str = this.featureFilter;
        int beginObjectHeader = BlockStoreHelper.beginObjectHeader(dest);
        BlockStoreHelper.writeString(dest, 1, str);
        BlockStoreHelper.writeIntegerObject(dest, 2, this.trustRelationshipFilter);
        // The nested DeviceBrandFilter receives the caller's flags and becomes field 3 inside this
        // object's header.
        BlockStoreHelper.writeParcelable(dest, 3, this.deviceBrandFilter, flags);
        BlockStoreHelper.finishObjectHeader(dest, beginObjectHeader);
    }
}
