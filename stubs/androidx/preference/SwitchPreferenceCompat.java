package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

/** Stand-in for the preference library's SwitchPreferenceCompat: a two-state preference shown with a switch. */
public class SwitchPreferenceCompat extends TwoStatePreference {
    public SwitchPreferenceCompat(Context context) {
        super(context);
    }

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** Puts a switch showing the state at the end of the row. */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View frame = holder.findViewById(android.R.id.widget_frame);
        if (!(frame instanceof ViewGroup)) {
            return;
        }
        ViewGroup widgetFrame = (ViewGroup) frame;
        Switch toggle;
        if (widgetFrame.getChildCount() > 0 && widgetFrame.getChildAt(0) instanceof Switch) {
            toggle = (Switch) widgetFrame.getChildAt(0);
        } else {
            widgetFrame.removeAllViews();
            // Builds a platform Switch here; the library's class binds the SwitchCompat that its
            // own widget layout puts in this frame.
            toggle = new Switch(getContext());
            toggle.setClickable(false);
            toggle.setFocusable(false);
            widgetFrame.addView(toggle);
        }
        widgetFrame.setVisibility(View.VISIBLE);
        toggle.setChecked(isChecked());
    }
}
