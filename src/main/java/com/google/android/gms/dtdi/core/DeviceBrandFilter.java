/*
 * Pairs two optional lists, manufacturers and models, into a parcelable filter that DeviceFilter
 * nests as its field 3; both lists are written as string lists.
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;
import unnamed.EqualityHelper;

public final class DeviceBrandFilter extends AbstractSafeParcelable {

    public static final Parcelable.Creator<DeviceBrandFilter> CREATOR = new MultiTypeCreator(5);
    public final List manufacturers;
    public final List models;

    /**
     * Either list may be null. Nothing is checked or copied, so the caller's lists are shared and
     * later edits to them show up in equals and hashCode.
     */
    public DeviceBrandFilter(List list, List list2) {
        this.manufacturers = list;
        this.models = list2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DeviceBrandFilter) && EqualityHelper.areEqual(this.manufacturers, ((DeviceBrandFilter) obj).manufacturers) && EqualityHelper.areEqual(this.models, ((DeviceBrandFilter) obj).models);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        List list = this.manufacturers;
        // Combines as 31 * hash(manufacturers) + hash(models), with null counted as 0; with both
        // lists null the result is 0, and swapping the two lists usually changes the hash.
        return ((list == null ? 0 : list.hashCode()) * 31) + (this.models != null ? this.models.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "DeviceBrandFilter(manufacturers=" + this.manufacturers + ", models=" + this.models + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        List list = this.manufacturers;
        int beginObjectHeader = BlockStoreHelper.beginObjectHeader(dest);
        // Both lists go through writeStringList, so they are expected to hold strings even though
        // the fields are raw List types.
        BlockStoreHelper.writeStringList(dest, 1, list);
        BlockStoreHelper.writeStringList(dest, 2, this.models);
        BlockStoreHelper.finishObjectHeader(dest, beginObjectHeader);
    }
}
