package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import unnamed.DrawerItemListener;
import unnamed.SubscriptionHolder;
import unnamed.fii;

/**
 * Stand-in for the Material components' NavigationView: the drawer's menu, shown as a column of
 * its visible items. The menu is the app's menu type {@code fii}; a tap on an item is handed to
 * it as the item's action, and the app's listener on the menu handles it.
 */
public class NavigationView extends FrameLayout {
    /** The menu shown. */
    public final fii g;
    /** The receiver of item selections that the app's menu listener reads. */
    public SubscriptionHolder o;

    private final LinearLayout itemsView;
    private String shownItems = "";

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        g = new fii(context);
        g.setCallback(new DrawerItemListener(this));
        ScrollView scroll = new ScrollView(context);
        itemsView = new LinearLayout(context);
        itemsView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(itemsView);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Inflates the menu resource into the menu. */
    public void b(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, g);
        requestLayout();
    }

    /** Builds one row for each visible item, anew whenever the visible items changed. */
    private void updateItems() {
        StringBuilder key = new StringBuilder();
        for (int index = 0; index < g.size(); index++) {
            MenuItem item = g.getItem(index);
            if (item.isVisible()) {
                key.append(item.getItemId()).append(':').append(item.getTitle()).append('\n');
            }
        }
        if (key.toString().equals(shownItems)) {
            return;
        }
        shownItems = key.toString();
        itemsView.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        for (int index = 0; index < g.size(); index++) {
            MenuItem item = g.getItem(index);
            if (!item.isVisible()) {
                continue;
            }
            // Rows show only title and icon, with no checked highlight, dividers or submenu
            // headers, unlike Material's NavigationView.
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setPadding(pad, pad, pad, pad);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(pad);
            int itemId = item.getItemId();
            row.setOnClickListener(v -> g.performIdentifierAction(itemId, 0));
            itemsView.addView(row);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Menu changes are picked up only here at measure time, and only when visible ids or
        // titles change; Material's view refreshes on any menu change.
        updateItems();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
