package com.google.android.gms.feedback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the services library's ServiceDumpRequest: the name of a system service whose dump
 * a report asks for, written to a Parcel.
 */
public final class ServiceDumpRequest implements Parcelable {

    public static final Parcelable.Creator<ServiceDumpRequest> CREATOR = new Parcelable.Creator<ServiceDumpRequest>() {
        @Override
        public ServiceDumpRequest createFromParcel(Parcel in) {
            return new ServiceDumpRequest(in.readString());
        }

        @Override
        public ServiceDumpRequest[] newArray(int size) {
            return new ServiceDumpRequest[size];
        }
    };

    public final String serviceName;

    public ServiceDumpRequest(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceName);
    }
}
