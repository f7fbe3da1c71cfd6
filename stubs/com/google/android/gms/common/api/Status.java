package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for the services library's Status: the code, message and connection result of a
 * service call, 0 meaning success, and the intent that lets the user fix a failure. Written to
 * and read from a Parcel field by field.
 */
public class Status implements Parcelable {

    /** The call succeeded. */
    public static final Status a_2 = new Status(0);
    /** The call failed inside the service or returned nothing. */
    public static final Status c = new Status(8);
    /** The call gave no status at all. */
    public static final Status e = new Status(10);

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            int code = in.readInt();
            String message = in.readString();
            int connectionCode = in.readInt();
            PendingIntent resolution = in.readTypedObject(PendingIntent.CREATOR);
            return new Status(code, message,
                    connectionCode < 0 ? null : new ConnectionResult(connectionCode), resolution);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    public final int statusCode;
    public final String statusMessage;
    /** The connection result behind a failed connection, or null. */
    public final ConnectionResult i;
    /** The intent that lets the user fix the failure, or null. */
    public final PendingIntent resolution;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, String statusMessage) {
        this(statusCode, statusMessage, null, null);
    }

    public Status(int statusCode, String statusMessage, ConnectionResult connectionResult,
            PendingIntent resolution) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.i = connectionResult;
        this.resolution = resolution;
    }

    /** Whether the call succeeded. */
    public boolean c() {
        return statusCode <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", message=" + statusMessage + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This stub writes the four fields in plain order with no field ids or header, unlike the
        // library's Status, a safe parcelable that writes each field under a numbered id; the
        // creator above reads the same plain order.
        dest.writeInt(statusCode);
        dest.writeString(statusMessage);
        dest.writeInt(i == null ? -1 : i.c);
        dest.writeTypedObject(resolution, flags);
    }
}
