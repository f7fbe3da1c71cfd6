package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import unnamed.ActionListener;
import unnamed.ClickDispatcher;
import unnamed.SubscriptionHolder;

/**
 * Stand-in for the preference library's Preference: Android's own Preference (key, title,
 * summary, enabled state, persistence in the SharedPreferences of the PreferenceManager that it
 * is attached to, its row view), with what the app adds: visibility, a click listener of the
 * app's {@link ActionListener} type and a change listener, and a bind hook with a
 * {@link PreferenceViewHolder}. A tap on the row goes through the app's ClickDispatcher (kind 5).
 */
public class Preference extends android.preference.Preference {
    /** Told when the row is tapped. */
    public ActionListener n;

    private SubscriptionHolder changeListener;
    private boolean visible = true;

    public Preference(Context context) {
        super(context);
    }

    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
        visible = isVisibleIn(attrs);
    }

    public Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        visible = isVisibleIn(attrs);
    }

    public Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        visible = isVisibleIn(attrs);
    }

    /** The XML's isPreferenceVisible attribute: a row may start hidden until the code shows it. */
    private static boolean isVisibleIn(AttributeSet attrs) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("isPreferenceVisible".equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeBooleanValue(i, true);
            }
        }
        return true;
    }

    public void setOnPreferenceClickListener(ActionListener listener) {
        n = listener;
    }

    /** Sets the listener asked to accept each new value before it is stored. */
    public void setOnPreferenceChangeListener(SubscriptionHolder listener) {
        changeListener = listener;
    }

    /** Whether the new value may be stored: the change listener's answer, yes without one. */
    protected boolean acceptsChange(Object newValue) {
        return changeListener == null || changeListener.onPreferenceChange(this, newValue);
    }

    /** Shows or hides the preference's row. */
    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            notifyChanged();
        }
    }

    /** Shows or hides the row (the obfuscated name of setVisible). */
    public void G(boolean visible) {
        setVisible(visible);
    }

    /** A hidden preference gets an empty row of no height. */
    @Override
    public View getView(View convertView, ViewGroup parent) {
        // A hidden preference still takes a row here, of zero height, whereas the library's
        // adapter leaves hidden preferences out of the list.
        if (!visible) {
            View empty = new View(getContext());
            empty.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
            return empty;
        }
        return super.getView(convertView != null && convertView.getClass() == View.class ? null : convertView, parent);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        view.setOnClickListener(new ClickDispatcher(this, 5));
        onBindViewHolder(new PreferenceViewHolder(view));
    }

    /** Binds the row; subclasses add their own views and state. */
    public void onBindViewHolder(PreferenceViewHolder holder) {
    }

    /** A tap on the row: where enabled, runs the preference's action and the click listener. */
    public void b(View view) {
        // Only the enabled state is checked here. The library's performClick also skips a
        // preference that is not selectable, and starts the preference's intent when no click
        // listener handled the tap.
        if (!isEnabled()) {
            return;
        }
        onClick();
        if (n != null) {
            n.onAction();
        }
    }
}
