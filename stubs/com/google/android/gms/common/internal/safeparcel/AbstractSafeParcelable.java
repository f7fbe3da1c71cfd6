package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

/**
 * Stand-in for the services library's AbstractSafeParcelable: the base of the parcelables that
 * write their fields under numbered ids; subclasses write, their creators read.
 */
public abstract class AbstractSafeParcelable implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }
}
