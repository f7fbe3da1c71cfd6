package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Stand-in for the preference library's ListPreference: one value chosen from a list, read from
 * the android:entries (shown) and android:entryValues (stored) arrays of its XML, stored as a
 * string under its key; a tap offers the choices in a dialog.
 */
public class ListPreference extends Preference {
    private static final int[] ATTRS = {android.R.attr.entries, android.R.attr.entryValues};

    /** The value chosen. */
    public String i;

    private CharSequence[] entries;
    private CharSequence[] entryValues;

    public ListPreference(Context context) {
        this(context, null);
    }

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        entries = a.getTextArray(0);
        entryValues = a.getTextArray(1);
        a.recycle();
    }

    /** The shown names of the choices. */
    public CharSequence[] getEntries() {
        return entries;
    }

    /** The index of the stored value among the choices, or -1. */
    public int findIndexOfValue(String value) {
        if (value != null && entryValues != null) {
            for (int index = entryValues.length - 1; index >= 0; index--) {
                if (value.contentEquals(entryValues[index])) {
                    return index;
                }
            }
        }
        return -1;
    }

    /** Chooses the value at the index and stores it. */
    public void e(int index) {
        // An index out of range is ignored here, whereas the library's setValueIndex indexes the
        // array directly and throws.
        if (entryValues != null && index >= 0 && index < entryValues.length) {
            i = entryValues[index].toString();
            persistString(i);
            // Notifies even when the value is unchanged; the library's setValue notifies only on a
            // change.
            notifyChanged();
        }
    }

    /** A tap opens a dialog with the choices; picking one stores its value. */
    @Override
    protected void onClick() {
        if (entries == null || entryValues == null) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setSingleChoiceItems(entries, findIndexOfValue(i), (dialog, which) -> {
                    String value = entryValues[which].toString();
                    if (acceptsChange(value)) {
                        i = value;
                        persistString(value);
                        notifyChanged();
                    }
                    dialog.dismiss();
                })
                .show();
    }

    /** Sets the summary text. */
    public void n(String summary) {
        setSummary(summary);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        i = restoreValue ? getPersistedString(i) : (String) defaultValue;
        persistString(i);
    }
}
