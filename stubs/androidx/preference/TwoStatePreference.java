package androidx.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Stand-in for the preference library's TwoStatePreference: a preference that is on or off,
 * stored as a boolean under its key; a tap flips it.
 */
public abstract class TwoStatePreference extends Preference {
    /** Whether it is on. */
    public boolean a;

    public TwoStatePreference(Context context) {
        super(context);
    }

    public TwoStatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoStatePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TwoStatePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean isChecked() {
        return a;
    }

    /** Turns it on or off and stores the state. */
    public void setChecked(boolean checked) {
        boolean changed = a != checked;
        a = checked;
        // Persists even when the state is unchanged, and dependents are never told of the change,
        // whereas the library's setChecked also calls notifyDependencyChange.
        persistBoolean(checked);
        if (changed) {
            notifyChanged();
        }
    }

    /** Sets the state (the obfuscated name of setChecked). */
    public void k(boolean checked) {
        setChecked(checked);
    }

    @Override
    protected void onClick() {
        boolean newValue = !a;
        if (acceptsChange(newValue)) {
            setChecked(newValue);
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getBoolean(index, false);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        setChecked(restoreValue ? getPersistedBoolean(a) : defaultValue != null && (Boolean) defaultValue);
    }
}
