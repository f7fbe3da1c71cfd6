/*
 * An immutable pair of package name and event timestamp that can cross process or component
 * boundaries as a Parcelable. Equality and hashing use both fields, and the parcel format is the
 * name followed by the timestamp.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/** An encapsulation of event in the usage stats manager */
public final class PackageUsageEvent implements Parcelable {
    public static final Creator<PackageUsageEvent> CREATOR = new ParcelableCreator(8);
    public final String packageName;

    /** Timestamp of this event in ms. See {@link System#currentTimeMillis} */
    public final long timestamp;

    public PackageUsageEvent(String pkg, long timestamp) {
        this.packageName = pkg;
        this.timestamp = timestamp;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PackageUsageEvent)) {
            return false;
        }
        PackageUsageEvent that = (PackageUsageEvent) object;
        // Objects.equals lets two events with null package names still compare equal.
        return this.timestamp == that.timestamp
                && Objects.equals(this.packageName, that.packageName);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields equals compares, keeping equal events in the same hash
        // bucket.
        return Objects.hash(this.packageName, Long.valueOf(this.timestamp));
    }

    @Override
    public final String toString() {
        return String.format("pkg: %s, timestamp: %s", this.packageName, this.timestamp);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the reading constructor below: string first, then long.
        parcel.writeString(this.packageName);
        parcel.writeLong(this.timestamp);
    }

    public PackageUsageEvent(Parcel parcel) {
        this.packageName = parcel.readString();
        this.timestamp = parcel.readLong();
    }
}
