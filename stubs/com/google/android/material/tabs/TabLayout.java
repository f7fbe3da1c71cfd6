package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import unnamed.FragmentPagerBase;

/**
 * Stand-in for the Material components' TabLayout: a row of tabs, one for each page of a
 * ViewPager, titled with the pages' titles; a tap on a tab shows its page.
 */
public class TabLayout extends LinearLayout {
    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes one tab for each of the pager's pages. */
    public void setupWithViewPager(ViewPager viewPager) {
        removeAllViews();
        FragmentPagerBase adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int position = 0; position < adapter.getCount(); position++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(position));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            int page = position;
            tab.setOnClickListener(v -> {
                select(page);
                // The selection follows taps only; Material's TabLayout also tracks the pager's
                // page changes and adapter updates.
                viewPager.setCurrentItem(page);
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        select(0);
    }

    private void select(int position) {
        for (int index = 0; index < getChildCount(); index++) {
            ((TextView) getChildAt(index)).setTypeface(null, index == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
