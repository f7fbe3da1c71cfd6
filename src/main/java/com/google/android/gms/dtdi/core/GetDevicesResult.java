/*
 * Carries a required list of devices together with an AnalyticsInfo, writing them as a typed list
 * in field 1 and a nested parcelable in field 2.
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;
import unnamed.EqualityHelper;

public final class GetDevicesResult extends AbstractSafeParcelable implements ReflectedParcelable {

    public static final Parcelable.Creator<GetDevicesResult> CREATOR = new MultiTypeCreator(8);
    public final List devices;
    public final AnalyticsInfo analyticsInfo;

    /**
     * Both arguments must be non-null, enforced by getClass throwing NullPointerException; this is
     * why hashCode can call hashCode on both without guards.
     */
    public GetDevicesResult(List list, AnalyticsInfo analyticsInfo) {
        list.getClass();
        analyticsInfo.getClass();

        this.devices = list;
        this.analyticsInfo = analyticsInfo;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof GetDevicesResult) && EqualityHelper.areEqual(this.devices, ((GetDevicesResult) obj).devices) && EqualityHelper.areEqual(this.analyticsInfo, ((GetDevicesResult) obj).analyticsInfo);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes 31 * devices.hashCode() + analyticsInfo.hashCode(); the list part depends on
        // its elements, and the AnalyticsInfo part depends on its array contents.
        return (this.devices.hashCode() * 31) + this.analyticsInfo.hashCode();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        List list = this.devices;
        int beginObjectHeader = BlockStoreHelper.beginObjectHeader(dest);
        // The list is stored without a copy, so the elements it holds at write time are the ones
        // that get parcelled.
        BlockStoreHelper.writeTypedList(dest, 1, list);
        BlockStoreHelper.writeParcelable(dest, 2, this.analyticsInfo, flags);
        BlockStoreHelper.finishObjectHeader(dest, beginObjectHeader);
    }
}
