package com.google.android.gms.dtdi.core.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.dtdi.core.TokenWrapper;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;

/**
 * Stand-in for the services library's CloseDeviceParams: the device token to close and the
 * callback binder, written under ids 1 and 2.
 */
public final class CloseDeviceParams extends AbstractSafeParcelable {

    public static final Parcelable.Creator<CloseDeviceParams> CREATOR = new MultiTypeCreator(13);
    public final TokenWrapper deviceToken;
    public final IBinder callback;

    public CloseDeviceParams(TokenWrapper deviceToken, IBinder callback) {
        this.deviceToken = deviceToken;
        this.callback = callback;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = BlockStoreHelper.beginObjectHeader(dest);
        BlockStoreHelper.writeParcelable(dest, 1, deviceToken, flags);
        BlockStoreHelper.writeIBinder(dest, 2, callback);
        BlockStoreHelper.finishObjectHeader(dest, header);
    }
}
