package com.google.android.gms.dtdi.core.internal;

import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;

/**
 * Stand-in for the services library's OnIntentParams: the intent sender handed back to the
 * caller, written under id 1.
 */
public final class OnIntentParams extends AbstractSafeParcelable {

    public static final Parcelable.Creator<OnIntentParams> CREATOR = new MultiTypeCreator(15);
    public final IntentSender intentSender;

    public OnIntentParams(IntentSender intentSender) {
        this.intentSender = intentSender;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = BlockStoreHelper.beginObjectHeader(dest);
        BlockStoreHelper.writeParcelable(dest, 1, intentSender, flags);
        BlockStoreHelper.finishObjectHeader(dest, header);
    }
}
