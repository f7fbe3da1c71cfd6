package com.google.android.material.snackbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.List;

/**
 * Stand-in for the Material components' Snackbar: a short message in a bar at the bottom of the
 * screen, with an optional action button. It is added to the nearest frame above the anchor view
 * (the content view at the latest; that of the anchor's activity for an anchor off the screen)
 * when shown, and removed when dismissed; SnackbarManager keeps one on screen at a time and times
 * it out.
 */
public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    /** Dismiss events passed to the callbacks. */
    static final int EVENT_ACTION = 1;
    static final int EVENT_MANUAL = 3;

    /** The bar's view. */
    public final LinearLayout j;
    /** The duration: LENGTH_* or milliseconds. */
    public int k;
    /** Told when the bar goes away; created by the caller on first use. */
    public List<Callback> r;
    /** The manager's handle on this bar. */
    public final SnackbarManager$Callback s;

    private final ViewGroup parent;
    private final TextView textView;
    private Button actionView;

    /** Told when a snackbar goes away, with the reason. */
    public abstract static class Callback {
        /** The snackbar went away for the event (1 action, 2 timeout, 3 dismissed, 4 replaced). */
        public void a(Object snackbar, int event) {
        }

        /** The event only, for callbacks that do not need the snackbar. */
        public void b(int event) {
        }
    }

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        j = new LinearLayout(context);
        j.setOrientation(LinearLayout.HORIZONTAL);
        j.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * density);
        j.setPadding(pad, pad / 2, pad / 2, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF323232);
        background.setCornerRadius(4 * density);
        j.setBackground(background);
        textView = new TextView(context);
        int textId = context.getResources().getIdentifier("snackbar_text", "id", context.getPackageName());
        if (textId != 0) {
            textView.setId(textId);
        }
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        j.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        k = duration;
        s = new SnackbarManager$Callback() {
            @Override
            public void show() {
                showView();
            }

            @Override
            public void dismiss(int event) {
                hideView(event);
            }
        };
    }

    /** A snackbar with the text, shown over the frame nearest to the view. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        return new Snackbar(parent, text, duration);
    }

    /** Same as make, under the short name that some callers use. */
    public static Snackbar l(View view, String text, int duration) {
        return make(view, text, duration);
    }

    private static ViewGroup findParent(View anchor) {
        // Never picks a CoordinatorLayout, which Material's Snackbar takes first when one is above
        // the view; the fallback to the activity's content view for a detached anchor exists only
        // in this stub.
        ViewGroup fallback = null;
        for (View view = anchor; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
        }
        if (anchor.isAttachedToWindow()) {
            return fallback;
        }
        // An anchor already taken off the screen (a list's removed row) has no screen above it:
        // the bar goes to the content view of the anchor's activity.
        Context context = anchor.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (ViewGroup) ((Activity) context).findViewById(android.R.id.content) : fallback;
    }

    public View getView() {
        return j;
    }

    /** Adds an action button with the string's text; a click runs the listener and dismisses. */
    public Snackbar n(int resId, View.OnClickListener listener) {
        // The button is always shown, even for an empty text or a null listener, where Material's
        // setAction hides the action.
        if (actionView == null) {
            actionView = new Button(j.getContext(), null, android.R.attr.borderlessButtonStyle);
            actionView.setTextColor(0xFF80CBC4);
            j.addView(actionView);
        }
        actionView.setText(resId);
        actionView.setOnClickListener(v -> {
            listener.onClick(v);
            SnackbarManager.a().dismiss(s, EVENT_ACTION);
        });
        return this;
    }

    /** Shows the bar (after any that is on screen). */
    public void h() {
        int durationMs = k == LENGTH_INDEFINITE ? -1 : k == LENGTH_SHORT ? 1500 : k == LENGTH_LONG ? 2750 : k;
        SnackbarManager.a().show(s, durationMs);
    }

    /** Shows the bar (the same as {@link #h()}). */
    public void show() {
        h();
    }

    /** Dismisses the bar. */
    public void d() {
        SnackbarManager.a().dismiss(s, EVENT_MANUAL);
    }

    private void showView() {
        // The bar appears and goes at once, where Material's Snackbar animates in and out.
        if (j.getParent() != null) {
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        int margin = (int) (8 * j.getResources().getDisplayMetrics().density);
        lp.setMargins(margin, margin, margin, margin);
        j.setOnApplyWindowInsetsListener((v, insets) -> { // kept above the navigation bar of a screen drawn behind it
            lp.bottomMargin = margin + insets.getInsets(android.view.WindowInsets.Type.systemBars()).bottom;
            v.setLayoutParams(lp);
            return insets;
        });
        // Callbacks hear only of dismissal here; Material's also hear when the bar is shown.
        parent.addView(j, lp);
        j.requestApplyInsets();
    }

    private void hideView(int event) {
        parent.removeView(j);
        SnackbarManager.a().onDismissed(s);
        if (r != null) {
            for (Callback callback : r) {
                callback.a(this, event);
            }
        }
    }
}
