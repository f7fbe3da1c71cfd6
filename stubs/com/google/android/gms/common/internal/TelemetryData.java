package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;

/**
 * Stand-in for the services library's TelemetryData: a telemetry version and the method
 * invocations it reports, ids 1 and 2.
 */
public final class TelemetryData extends AbstractSafeParcelable {

    public static final Parcelable.Creator<TelemetryData> CREATOR = new MultiTypeCreator(1);
    public final int version;
    public final List<MethodInvocation> invocations;

    public TelemetryData(int version, List<MethodInvocation> invocations) {
        this.version = version;
        this.invocations = invocations;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = BlockStoreHelper.beginObjectHeader(dest);
        BlockStoreHelper.writeInt(dest, 1, version);
        BlockStoreHelper.writeTypedList(dest, 2, invocations);
        BlockStoreHelper.finishObjectHeader(dest, header);
    }
}
