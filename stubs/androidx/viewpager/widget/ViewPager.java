package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import unnamed.FragmentPagerBase;

/**
 * Stand-in for the view pager library's ViewPager: shows one page of its adapter at a time. The
 * adapter puts each page's view in this container when asked to instantiate it; all pages are
 * instantiated (in order) when the adapter is set, and only the current one is shown.
 */
public class ViewPager extends FrameLayout {
    private FragmentPagerBase adapter;
    private int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerBase adapter) {
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            // Every page is created at once here, while the library creates only the current page
            // and, by default, one page on each side.
            for (int position = 0; position < adapter.getCount(); position++) {
                adapter.instantiateItem(this, position);
            }
            adapter.finishUpdate(this);
        }
        requestLayout();
    }

    public FragmentPagerBase getAdapter() {
        return adapter;
    }

    /** Shows the page at the position. */
    public void setCurrentItem(int position) {
        currentItem = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setVisibility(index == currentItem ? VISIBLE : GONE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
