/*
 * A Parcelable pair of strings, name and text, so a licence can be put into a Bundle or Intent.
 * CREATOR rebuilds it from a parcel, and toString gives the name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One licence of the licences screen: the name of what it covers and its text.
 */
public class LicenseInfo implements Parcelable {

    public static final Parcelable.Creator<LicenseInfo> CREATOR = new Parcelable.Creator<LicenseInfo>() {
        @Override
        public LicenseInfo createFromParcel(Parcel in) {
            // Reads name, then text: the order in which writeToParcel writes them. Changing one
            // order means changing the other.
            return new LicenseInfo(in.readString(), in.readString());
        }

        @Override
        public LicenseInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable arrays require.
            return new LicenseInfo[size];
        }
    };

    public final String name;
    public final String text;

    public LicenseInfo(String name, String text) {
        this.name = name;
        this.text = text;
    }

    /** The name, as the licence list shows it. */
    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(text);
    }
}
