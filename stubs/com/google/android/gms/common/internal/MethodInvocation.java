package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the services library's MethodInvocation: one timed call of a service method (its
 * key, result code and start and end times), written field by field to a Parcel.
 */
public final class MethodInvocation implements Parcelable {

    public static final Parcelable.Creator<MethodInvocation> CREATOR = new Parcelable.Creator<MethodInvocation>() {
        @Override
        public MethodInvocation createFromParcel(Parcel in) {
            return new MethodInvocation(in.readInt(), in.readInt(), in.readLong(), in.readLong());
        }

        @Override
        public MethodInvocation[] newArray(int size) {
            return new MethodInvocation[size];
        }
    };

    public final int methodKey;
    public final int resultCode;
    public final long startTimeMillis;
    public final long endTimeMillis;

    public MethodInvocation(int methodKey, int resultCode, long startTimeMillis, long endTimeMillis) {
        this.methodKey = methodKey;
        this.resultCode = resultCode;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This stub writes four plain fields with no ids, unlike the library's MethodInvocation, a
        // safe parcelable with numbered fields and more of them.
        dest.writeInt(methodKey);
        dest.writeInt(resultCode);
        dest.writeLong(startTimeMillis);
        dest.writeLong(endTimeMillis);
    }
}
