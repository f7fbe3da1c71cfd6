/*
 * Reading a field-tagged object follows a fixed order. readObjectHeader checks the marker and
 * returns the end position. The reader then reads fields while the position is before that end:
 * for each field it reads the header with readHeader and takes the id with getFieldId, then calls
 * the typed reader for a known id or skipUnknownField for any other. ensureAtEnd finally confirms
 * that the fields filled the object exactly. The other static methods are independent helpers that
 * keep no state.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

/**
 * Base of the app's listeners: of clicks, and of the account model (loaded, account selected).
 * Each callback does nothing unless a listener overrides it. The class also holds checks, lookups
 * of string resources by name, and the reading of field-tagged parcels.
 *
 * <p>A field-tagged parcel holds an object as an object header (the int {@link #OBJECT_MARKER},
 * then the byte length of the fields) followed by its fields. Each field is a header int (the
 * field id), then the byte length of the value, then the value as Parcel writes it (writeString,
 * writeInt with 0 or 1 for a boolean, writeByteArray, writeTypedList, ...). A length of 0 stands
 * for a null object value. A reader skips fields that it does not know by their length, so fields
 * can be added without breaking older readers.
 */
public abstract class ClickListenerBase implements View.OnClickListener {
    /** The first int of an object header. */
    public static final int OBJECT_MARKER = 0x4f45;

    protected ClickListenerBase() {
    }

    /** The array only selects this constructor and is not kept. */
    protected ClickListenerBase(byte[] unused) {
    }

    /**
     * Empty, so a listener that only handles the account callbacks ignores clicks.
     */
    @Override
    public void onClick(View view) {
    }

    /** Called when the account model has loaded its accounts. */
    public void onModelLoaded() {
    }

    /** Called when the user selects an account. */
    public void onAccountSelected(Object account) {
    }

    /** Whether an account disc shows avatars: the menu can draw them and has an accounts client. */
    public static boolean supportsAvatars(AccountMenuManager manager, ClientHandle accountsClient) {
        // Avatars need both an image loader on the menu and an accounts client; if either is
        // missing, there are none.
        return manager.imageLoader != null && accountsClient != null;
    }

    /** Returns the package's string resource of that name, or null if there is none. */
    public static String getResourceString(String name, Resources resources, String packageName) {
        // getIdentifier returns 0 when the package has no string of that name. That case maps to
        // null here instead of reaching getString, which would throw Resources.NotFoundException.
        int id = resources.getIdentifier(name, "string", packageName);
        if (id == 0) {
            return null;
        }
        return resources.getString(id);
    }

    /**
     * The message is passed on as it is, so a null message gives an exception with no message.
     */
    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Unlike Checks.checkNotNull, the message is not run through String.valueOf.
     */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * A task that completes with what the converter makes of the pending sign-in result, or fails
     * with the status that the converter refuses.
     */
    public static ResultSource toResultSource(PendingSignInResult pending,
            SignInConfig.ResultConverter converter) {
        // The task is returned at once and completes later, when the pending result calls back.
        ResultSource task = new ResultSource();
        pending.addCallback(result -> {
            // Only a StatusException from convert fails the task; other exceptions are not caught
            // here.
            try {
                task.setResult(converter.convert(result));
            } catch (StatusException e) {
                task.setException(e);
            }
        });
        return task;
    }

    /**
     * The message is always the fixed text "null reference".
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    /** The value that the renderer makes of the spec. */
    public static Object resolve(Renderer renderer, RenderSpec spec) {
        // Applies the renderer's render function to the spec and returns its value unchanged.
        return renderer.render.apply(spec);
    }

    /** Reports an error to the log instead of throwing it. */
    public static void reportError(Throwable error) {
        // Logs at error level under the tag ClickListenerBase, stack trace included, and the
        // caller carries on.
        android.util.Log.e("ClickListenerBase", "Reported error", error);
    }

    /** Throws if called on the main thread, where a blocking call could deadlock. */
    public static void checkNotOnMainThread(String message) {
        // Compares the main looper with this thread's. A thread without a looper gets null from
        // myLooper and passes the check.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /** Reads an object header and returns the parcel position at which the object's fields end. */
    public static int readObjectHeader(Parcel parcel) {
        // For example, a marker of 0x4f45 read at position 0 and a length of 24 read at position 4
        // put the fields at 8 to 32. A parcel holding only 28 bytes then fails the size check.
        int marker = parcel.readInt();
        if (marker != OBJECT_MARKER) {
            throw new IllegalArgumentException("Expected object header, got 0x" + Integer.toHexString(marker));
        }
        int length = parcel.readInt();
        int start = parcel.dataPosition();
        int end = start + length;
        // A negative length, or one that reaches past the parcel's data, is refused before any
        // field is read.
        if (length < 0 || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /** Reads a field header. */
    public static int readHeader(Parcel parcel) {
        // Field headers here hold only the id, so the header int and getFieldId's result are the
        // same value.
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header;
    }

    /** Throws unless the fields were read up to the end of the object. */
    public static void ensureAtEnd(Parcel parcel, int end) {
        // Fails both when the fields stopped short of the end and when they ran past it.
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        // Reads the field's length and jumps over that many bytes. The header is not needed,
        // because every field carries its own length.
        int length = parcel.readInt();
        parcel.setDataPosition(parcel.dataPosition() + length);
    }

    /** Reads a field's length and returns where its value ends; the value starts at the position. */
    private static int valueEnd(Parcel parcel) {
        // Called right after the header, so the next int is the value's byte length.
        int length = parcel.readInt();
        return parcel.dataPosition() + length;
    }

    /** Checks that the value was read exactly, and moves to its end. */
    private static void finishValue(Parcel parcel, int end) {
        // A value read short of its length is accepted: the position jumps to the end and the rest
        // is skipped. Reading past the end means the length and the value disagree.
        if (parcel.dataPosition() > end) {
            throw new IllegalArgumentException("Field value overread its size, end=" + end);
        }
        parcel.setDataPosition(end);
    }

    public static int readInt(Parcel parcel, int header) {
        // For example, if the length 4 is read at position 8, the value sits at 12 to 16. valueEnd
        // returns 16, and readInt leaves the position at 16, so finishValue accepts it. A length
        // of 0 is not treated as null here: the read passes the end and throws.
        int end = valueEnd(parcel);
        int value = parcel.readInt();
        finishValue(parcel, end);
        return value;
    }

    public static long readLong(Parcel parcel, int header) {
        // Same steps as readInt, with an 8-byte value.
        int end = valueEnd(parcel);
        long value = parcel.readLong();
        finishValue(parcel, end);
        return value;
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        // Any nonzero int counts as true, not only 1.
        return readInt(parcel, header) != 0;
    }

    public static Integer readIntegerObject(Parcel parcel, int header) {
        // Peeks at the length, where 0 means a null value. Otherwise the position is set back, so
        // readInt reads the length again itself.
        int start = parcel.dataPosition();
        if (parcel.readInt() == 0) {
            return null;
        }
        parcel.setDataPosition(start);
        return readInt(parcel, header);
    }

    public static Long readLongObject(Parcel parcel, int header) {
        // Uses the same peek and rewind as readIntegerObject, for a long.
        int start = parcel.dataPosition();
        if (parcel.readInt() == 0) {
            return null;
        }
        parcel.setDataPosition(start);
        return readLong(parcel, header);
    }

    public static Boolean readBooleanObject(Parcel parcel, int header) {
        // Null stays null, and any nonzero int gives true.
        Integer value = readIntegerObject(parcel, header);
        return value == null ? null : value != 0;
    }

    public static String createString(Parcel parcel, int header) {
        int length = parcel.readInt();
        // A zero length stands for null. Nothing more is read, so the position is already at the
        // next field.
        if (length == 0) {
            return null;
        }
        // The end is taken from the position just after the length, before readString moves it.
        int end = parcel.dataPosition() + length;
        String value = parcel.readString();
        finishValue(parcel, end);
        return value;
    }

    public static byte[] createByteArray(Parcel parcel, int header) {
        int length = parcel.readInt();
        if (length == 0) {
            return null;
        }
        int end = parcel.dataPosition() + length;
        // Parcel.createByteArray reads its own element count, so the field length only bounds the
        // read.
        byte[] value = parcel.createByteArray();
        finishValue(parcel, end);
        return value;
    }

    public static String[] createStringArray(Parcel parcel, int header) {
        int length = parcel.readInt();
        if (length == 0) {
            return null;
        }
        int end = parcel.dataPosition() + length;
        // The array's own count comes from the parcel, and the field length checks that the read
        // did not overrun.
        String[] value = parcel.createStringArray();
        finishValue(parcel, end);
        return value;
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        int length = parcel.readInt();
        if (length == 0) {
            return null;
        }
        int end = parcel.dataPosition() + length;
        ArrayList<String> value = parcel.createStringArrayList();
        finishValue(parcel, end);
        return value;
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        int length = parcel.readInt();
        if (length == 0) {
            return null;
        }
        int end = parcel.dataPosition() + length;
        // The bundle is read with this class's class loader, which is used for any parcelables
        // inside it.
        Bundle value = parcel.readBundle(ClickListenerBase.class.getClassLoader());
        finishValue(parcel, end);
        return value;
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        int length = parcel.readInt();
        if (length == 0) {
            return null;
        }
        int end = parcel.dataPosition() + length;
        IBinder value = parcel.readStrongBinder();
        finishValue(parcel, end);
        return value;
    }

    /** Reads a nested object with its creator, which reads the object as its own writer wrote it. */
    public static Parcelable createParcelable(Parcel parcel, int header, Parcelable.Creator<?> creator) {
        int length = parcel.readInt();
        if (length == 0) {
            return null;
        }
        int end = parcel.dataPosition() + length;
        // The creator reads as much as its writer wrote. finishValue then skips anything it left
        // unread and throws if it read past the length.
        Parcelable value = (Parcelable) creator.createFromParcel(parcel);
        finishValue(parcel, end);
        return value;
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int length = parcel.readInt();
        if (length == 0) {
            return null;
        }
        int end = parcel.dataPosition() + length;
        // createTypedArrayList reads its own element count and builds each element through the
        // creator.
        ArrayList<T> value = parcel.createTypedArrayList(creator);
        finishValue(parcel, end);
        return value;
    }

    public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int length = parcel.readInt();
        if (length == 0) {
            return null;
        }
        int end = parcel.dataPosition() + length;
        // The creator builds the array as well as its elements, so the array's element type comes
        // from the creator.
        T[] value = parcel.createTypedArray(creator);
        finishValue(parcel, end);
        return value;
    }
}
