/*
 * Every writer follows one pattern. beginField writes the id and a zero length and returns the
 * value's start position; the value is then written. patchLength goes back four bytes to overwrite
 * the zero with the value's byte count and then returns to the end. Objects use the same
 * back-patching, so each beginObjectHeader must be paired with a finishObjectHeader given its
 * returned position. Boolean fields are stored as int 0 or 1.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.List;

/**
 * Writes field-tagged parcels, the form that {@link ClickListenerBase} reads: an object header
 * ({@link ClickListenerBase#OBJECT_MARKER} and the byte length of the fields), then each field as
 * its id, the byte length of its value and the value. A null object value is written as length 0.
 * The class is also the base of the app's event dispatchers, which override {@link #dispatch}.
 */
public class BlockStoreHelper {
    /** The digits of lower-case hexadecimal text. */
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    protected BlockStoreHelper() {
    }

    /** The array only selects this constructor and is not kept. */
    protected BlockStoreHelper(byte[] unused) {
    }

    /** Logs whether a read of the selected account from the named store succeeded. */
    public static void recordStorageResult(Context context, MetricsLogger metricsLogger, String storeName, boolean success) {
        // Only logs at info level; for example, store X with success false gives "X read failed
        // in" followed by the package name.
        Log.i("OneGoogleBSStorage", storeName + (success ? " read succeeded in " : " read failed in ") + context.getPackageName());
    }

    /** Hands one event on; does nothing unless a dispatcher overrides it. */
    public void dispatch(Object event) {
    }

    /** Starts an object; returns the position that {@link #finishObjectHeader} needs. */
    public static int beginObjectHeader(Parcel parcel) {
        parcel.writeInt(ClickListenerBase.OBJECT_MARKER);
        parcel.writeInt(0);
        // The returned position is just after the length placeholder, where patchLength expects
        // start to point.
        return parcel.dataPosition();
    }

    /** Ends the object started at {@code start}: its header gets the length of its fields. */
    public static void finishObjectHeader(Parcel parcel, int start) {
        // This works because the header's length int sits directly before start, exactly as it
        // does for a field.
        patchLength(parcel, start);
    }

    /** Writes a field's id and a length placeholder; returns where the value starts. */
    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        // Returning the position after the placeholder lets patchLength find the placeholder at
        // start minus 4.
        return parcel.dataPosition();
    }

    /** Writes the length of the value that starts at {@code start} in front of it. */
    private static void patchLength(Parcel parcel, int start) {
        // For example, a field whose id is at 100 has its placeholder at 104 and start 108. An int
        // value ends at 112, so 4 is written at 104 and the position returns to 112.
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        // Restoring the end position makes the next field append after the value instead of
        // overwriting it.
        parcel.setDataPosition(end);
    }

    /**
     * No value bytes follow, so the next field starts right after the zero length.
     */
    private static void writeNull(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        int start = beginField(parcel, id);
        parcel.writeInt(value);
        patchLength(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, Integer value) {
        // The boxed overload delegates, so a null Integer becomes a null field instead of an
        // unboxing exception.
        writeIntegerObject(parcel, id, value);
    }

    public static void writeIntegerObject(Parcel parcel, int id, Integer value) {
        if (value == null) {
            writeNull(parcel, id);
        } else {
            writeInt(parcel, id, value.intValue());
        }
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        int start = beginField(parcel, id);
        parcel.writeLong(value);
        patchLength(parcel, start);
    }

    public static void writeLongObject(Parcel parcel, int id, Long value) {
        if (value == null) {
            writeNull(parcel, id);
        } else {
            writeLong(parcel, id, value.longValue());
        }
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        // true is written as int 1 and false as 0, each with length 4.
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeBoolean(Parcel parcel, int id, Boolean value) {
        writeBooleanObject(parcel, id, value);
    }

    public static void writeBooleanObject(Parcel parcel, int id, Boolean value) {
        if (value == null) {
            writeNull(parcel, id);
        } else {
            writeBoolean(parcel, id, value.booleanValue());
        }
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            writeNull(parcel, id);
            return;
        }
        int start = beginField(parcel, id);
        // The parcel's own string form, including its length prefix and padding, is all counted in
        // the field length.
        parcel.writeString(value);
        patchLength(parcel, start);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value) {
        if (value == null) {
            writeNull(parcel, id);
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeByteArray(value);
        patchLength(parcel, start);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] value) {
        if (value == null) {
            writeNull(parcel, id);
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeStringArray(value);
        patchLength(parcel, start);
    }

    public static void writeStringList(Parcel parcel, int id, List<String> value) {
        if (value == null) {
            writeNull(parcel, id);
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeStringList(value);
        patchLength(parcel, start);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value == null) {
            writeNull(parcel, id);
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeBundle(value);
        patchLength(parcel, start);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value) {
        if (value == null) {
            writeNull(parcel, id);
            return;
        }
        int start = beginField(parcel, id);
        // The bytes of the binder's flattened form in the parcel are counted as the field's value.
        parcel.writeStrongBinder(value);
        patchLength(parcel, start);
    }

    /** Writes a nested object the way its own writeToParcel writes it. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            writeNull(parcel, id);
            return;
        }
        int start = beginField(parcel, id);
        // The nested object writes itself, so its own format, possibly with another object header,
        // is enclosed in this field's length.
        value.writeToParcel(parcel, flags);
        patchLength(parcel, start);
    }

    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> value) {
        if (value == null) {
            writeNull(parcel, id);
            return;
        }
        int start = beginField(parcel, id);
        // The list's own count and element data are all counted in one field length.
        parcel.writeTypedList(value);
        patchLength(parcel, start);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] value, int flags) {
        if (value == null) {
            writeNull(parcel, id);
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeTypedArray(value, flags);
        patchLength(parcel, start);
    }
}
