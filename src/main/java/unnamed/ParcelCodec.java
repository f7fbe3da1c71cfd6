/*
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
package unnamed;

import android.os.Parcel;

/** Reads values from a binder reply in the order the remote side wrote them. */
public final class ParcelCodec {
    private ParcelCodec() {}

    /** A boolean travels as an int: anything but 0 is true. */
    public static boolean readBoolean(Parcel parcel) {
        // Reads exactly one int, so the parcel's position moves past one int.
        return parcel.readInt() != 0;
    }
}
