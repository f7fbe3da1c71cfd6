package com.google.android.gms.dtdi.discovery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.dtdi.core.DeviceFilter;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;

/**
 * Stand-in for the services library's DiscoveryParams: the device filters of a discovery, whether
 * it includes this device and its flags, ids 1 to 3.
 */
public final class DiscoveryParams extends AbstractSafeParcelable {

    public static final Parcelable.Creator<DiscoveryParams> CREATOR = new MultiTypeCreator(16);
    public final DeviceFilter[] deviceFilters;
    public final boolean includeSelf;
    public final int flags;

    public DiscoveryParams(DeviceFilter[] deviceFilters, boolean includeSelf, int flags) {
        this.deviceFilters = deviceFilters;
        this.includeSelf = includeSelf;
        this.flags = flags;
    }

    @Override
    public void writeToParcel(Parcel dest, int parcelFlags) {
        int header = BlockStoreHelper.beginObjectHeader(dest);
        BlockStoreHelper.writeTypedArray(dest, 1, deviceFilters, parcelFlags);
        BlockStoreHelper.writeBoolean(dest, 2, includeSelf);
        BlockStoreHelper.writeInt(dest, 3, flags);
        BlockStoreHelper.finishObjectHeader(dest, header);
    }
}
