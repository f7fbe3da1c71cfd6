package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the support library's Toolbar: Android's own Toolbar under the members (with
 * their short names) that the app calls: title, navigation button and its click, collapse.
 */
public class Toolbar extends android.widget.Toolbar {
    /** Set once the toolbar has been laid out as the activity's action bar. */
    public boolean w;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the navigation button with the theme's up arrow. */
    public void B() {
        TypedArray a = getContext().obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
        try {
            setNavigationIcon(a.getDrawable(0));
        } finally {
            a.recycle();
        }
    }

    /** Sets what the navigation button does when clicked. */
    public void q(View.OnClickListener listener) {
        setNavigationOnClickListener(listener);
    }

    /** Sets the navigation button's content description from a string resource. */
    public void t(int resId) {
        setNavigationContentDescription(resId);
    }

    /** Closes any open overflow or popup menus. */
    public void e() {
        dismissPopupMenus();
    }

    /** The title shown. */
    public CharSequence h() {
        return getTitle();
    }

    public void o(CharSequence title) {
        setTitle(title);
    }

    public void n(int resId) {
        setTitle(resId);
    }

    /** Collapses an expanded action view; the toolbar's collapse button calls this. */
    public void j() {
        collapseActionView();
    }

    /** Lays the toolbar out again now that it serves as the action bar. */
    public void v() {
        requestLayout();
    }
}
