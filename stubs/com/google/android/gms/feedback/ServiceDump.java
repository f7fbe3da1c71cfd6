package com.google.android.gms.feedback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the services library's ServiceDump: a system service's name and the text of its
 * dump, written to a Parcel.
 */
public final class ServiceDump implements Parcelable {

    public static final Parcelable.Creator<ServiceDump> CREATOR = new Parcelable.Creator<ServiceDump>() {
        @Override
        public ServiceDump createFromParcel(Parcel in) {
            return new ServiceDump(in.readString(), in.readString());
        }

        @Override
        public ServiceDump[] newArray(int size) {
            return new ServiceDump[size];
        }
    };

    public final String serviceName;
    public final String dump;

    public ServiceDump(String serviceName, String dump) {
        this.serviceName = serviceName;
        this.dump = dump;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceName);
        dest.writeString(dump);
    }
}
