package com.google.android.gms.dtdi.core.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.dtdi.core.AnalyticsInfo;
import com.google.android.gms.dtdi.core.WakeUpRequest;
import com.google.android.gms.dtdi.discovery.DiscoveryParams;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;

/**
 * Stand-in for the services library's CreateDevicePickerIntentParams: what a device picker is
 * opened with (discovery, timeout, callback, wake-up request, analytics, flags), ids 1 to 6.
 */
public final class CreateDevicePickerIntentParams extends AbstractSafeParcelable {

    public static final Parcelable.Creator<CreateDevicePickerIntentParams> CREATOR = new MultiTypeCreator(14);
    public final DiscoveryParams discoveryParams;
    public final long timeoutMillis;
    public final IBinder callback;
    public final WakeUpRequest wakeUpRequest;
    public final AnalyticsInfo analyticsInfo;
    public final int flags;

    public CreateDevicePickerIntentParams(DiscoveryParams discoveryParams, long timeoutMillis, IBinder callback,
            WakeUpRequest wakeUpRequest, AnalyticsInfo analyticsInfo, int flags) {
        this.discoveryParams = discoveryParams;
        this.timeoutMillis = timeoutMillis;
        this.callback = callback;
        this.wakeUpRequest = wakeUpRequest;
        this.analyticsInfo = analyticsInfo;
        this.flags = flags;
    }

    @Override
    public void writeToParcel(Parcel dest, int parcelFlags) {
        int header = BlockStoreHelper.beginObjectHeader(dest);
        BlockStoreHelper.writeParcelable(dest, 1, discoveryParams, parcelFlags);
        BlockStoreHelper.writeLong(dest, 2, timeoutMillis);
        BlockStoreHelper.writeIBinder(dest, 3, callback);
        BlockStoreHelper.writeParcelable(dest, 4, wakeUpRequest, parcelFlags);
        BlockStoreHelper.writeParcelable(dest, 5, analyticsInfo, parcelFlags);
        BlockStoreHelper.writeInt(dest, 6, flags);
        BlockStoreHelper.finishObjectHeader(dest, header);
    }
}
