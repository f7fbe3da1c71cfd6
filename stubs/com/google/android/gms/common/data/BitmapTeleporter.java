package com.google.android.gms.common.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the services library's BitmapTeleporter: carries one bitmap through a Parcel.
 */
public final class BitmapTeleporter implements Parcelable {

    public static final Parcelable.Creator<BitmapTeleporter> CREATOR = new Parcelable.Creator<BitmapTeleporter>() {
        @Override
        public BitmapTeleporter createFromParcel(Parcel in) {
            return new BitmapTeleporter(in.readTypedObject(Bitmap.CREATOR));
        }

        @Override
        public BitmapTeleporter[] newArray(int size) {
            return new BitmapTeleporter[size];
        }
    };

    public final Bitmap bitmap;

    public BitmapTeleporter(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This stub writes the bitmap straight into the Parcel, unlike the library's
        // BitmapTeleporter, which passes the pixels through a file descriptor.
        dest.writeTypedObject(bitmap, flags);
    }
}
