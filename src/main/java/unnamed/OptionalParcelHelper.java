/*
 * Writes an Optional to a Parcel as an int flag, 1 or 0, followed by the value only when present.
 * It reads it back with a subclass-supplied class loader.
 */
package unnamed;

import android.os.Parcel;

import java.util.Optional;

public abstract class OptionalParcelHelper {
    public abstract ClassLoader getClassLoader();

    public static final void writeOptional(Optional optional, Parcel parcel) {
        if (optional.isPresent()) {
            parcel.writeInt(1);
            parcel.writeValue(optional.get());
        } else {
            parcel.writeInt(0);
        }
    }

    public final Optional readOptional(Parcel parcel) {
        // The flag is read first. A present flag followed by a null value reads as an empty
        // Optional.
        return parcel.readInt() != 0 ? Optional.ofNullable(parcel.readValue(this.getClassLoader())) : Optional.empty();
    }
}
