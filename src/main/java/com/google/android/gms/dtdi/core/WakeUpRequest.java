/*
 * Bundles a package name, a list of device ids, a session id, an optional second id list and
 * optional ConnectionCapabilities into a parcelable request, written as fields 1 to 5. It
 * overrides neither equals nor hashCode.
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;

public final class WakeUpRequest extends AbstractSafeParcelable {

    public static final Parcelable.Creator<WakeUpRequest> CREATOR = new MultiTypeCreator(12);
    public final String appPackage;
    public final List deviceIds;
    public final String sessionId;
    public final List extraIds;
    public final ConnectionCapabilities capabilities;

    /**
     * appPackage, deviceIds and sessionId throw NullPointerException when null, while extraIds and
     * capabilities may be null.
     */
    public WakeUpRequest(String appPackage, List deviceIds, String sessionId, List extraIds, ConnectionCapabilities capabilities) {
        appPackage.getClass();
        deviceIds.getClass();
        sessionId.getClass();

        this.appPackage = appPackage;
        this.deviceIds = deviceIds;
        this.sessionId = sessionId;
        this.extraIds = extraIds;
        this.capabilities = capabilities;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        String str = this.appPackage;
        int beginObjectHeader = BlockStoreHelper.beginObjectHeader(dest);
        BlockStoreHelper.writeString(dest, 1, str);
        // The two lists are written as typed lists in fields 2 and 4, interleaved with the strings
        // in fields 1 and 3.
        BlockStoreHelper.writeTypedList(dest, 2, this.deviceIds);
        BlockStoreHelper.writeString(dest, 3, this.sessionId);
        BlockStoreHelper.writeTypedList(dest, 4, this.extraIds);
        BlockStoreHelper.writeParcelable(dest, 5, this.capabilities, flags);
        BlockStoreHelper.finishObjectHeader(dest, beginObjectHeader);
    }
}
