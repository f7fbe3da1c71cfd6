package android.support.v7.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;
import unnamed.kg;
import unnamed.lc;

/**
 * Stand-in for the support library's RecyclerView: a view that shows the items of an adapter
 * ({@code kg}, the app's adapter type) as its children, laid out by its LinearLayoutManager in a
 * column, a row or a grid. It keeps it simple: every item is created and bound at once (no
 * recycling), and a scrolling parent scrolls the list. The adapter tells it of changes through
 * the {@link DataSetObserver} that it registers, and each change binds the items anew.
 */
public class RecyclerView extends ViewGroup {
    /** The adapter whose items are shown, or null. */
    public kg l;
    /** Set where the list's size does not depend on its items. */
    public boolean s;
    /** The item animator; this list does not animate, so it stays as the caller sets it. */
    public Object D;
    /** The fling listener; this list does not fling, so it stays as the caller sets it. */
    public Object E;

    /** The holder of one item view: the app's {@code lc} under the library's name. */
    public abstract static class ViewHolder extends lc {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private LinearLayoutManager layoutManager;
    private final List<lc> holders = new ArrayList<>();
    private boolean binding;
    private boolean changedWhileBinding;

    private final DataSetObserver observer =
            new DataSetObserver() {
                @Override
                public void onChanged() {
                    bindAll();
                }
            };

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    /** Sets the layout manager (the obfuscated name of setLayoutManager). */
    public void W(LinearLayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    /** Shows the adapter's items in place of the previous adapter's. */
    public void setAdapter(kg adapter) {
        if (l != null) {
            l.unregisterDataSetObserver(observer);
        }
        l = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        bindAll();
    }

    /** Sets the adapter (the obfuscated name of setAdapter). */
    public void V(kg adapter) {
        setAdapter(adapter);
    }

    /** Swaps in another adapter; every old item view is released either way. */
    public void al(kg adapter, boolean removeAndRecycleExistingViews) {
        setAdapter(adapter);
    }

    /** Marks the list's size as fixed whatever its items. */
    public void Q(boolean hasFixedSize) {
        s = hasFixedSize;
    }

    /** Turns nested scrolling off, so that the scrolling parent moves the whole list. */
    public void an() {
        setNestedScrollingEnabled(false);
    }

    private final List<Object> scrollListeners = new ArrayList<>();

    /** Adds a listener of the list's own scrolling; this list never scrolls by itself. */
    public void at(Object listener) {
        scrollListeners.add(listener);
    }

    /** Removes a listener added with {@link #at}. */
    public void au(Object listener) {
        scrollListeners.remove(listener);
    }

    /** Stops any scroll in progress; this list never scrolls by itself, so there is none. */
    public void ao() {
    }

    /** The position in the adapter of the holder's item, or -1 where it is not shown here. */
    public int b(lc holder) {
        return holders.indexOf(holder);
    }

    /** Brings the item at the position on screen, scrolling the parent as needed. */
    public void scrollToPosition(int position) {
        // Positions outside the shown items are ignored, and the parent is asked to do the
        // scrolling. The library instead passes the position to its layout manager, which scrolls
        // the list itself.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        View child = getChildAt(position);
        Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
        requestChildRectangleOnScreen(child, rect, true);
    }

    /** Scrolls to the position (the obfuscated name of scrollToPosition). */
    public void Y(int position) {
        scrollToPosition(position);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Always false here, because ViewGroup's default scroll range equals the view's height, so
        // View finds nothing to scroll. The library answers true while more content lies in that
        // direction.
        return layoutManager != null && layoutManager.Y() && super.canScrollVertically(direction);
    }

    /** Releases the old items and creates and binds one holder for each of the adapter's items. */
    private void bindAll() {
        // A change reported during a bind runs the whole pass again. The library refuses a change
        // notified while it is computing a layout and throws IllegalStateException.
        if (binding) {
            changedWhileBinding = true;
            return;
        }
        binding = true;
        try {
            do {
                changedWhileBinding = false;
                for (lc holder : holders) {
                    if (l != null) {
                        l.p(holder);
                    }
                    holder.q = null;
                    holder.r = null;
                }
                holders.clear();
                removeAllViews();
                int count = l == null ? 0 : l.a();
                for (int position = 0; position < count; position++) {
                    lc holder = l.g(this, 0);
                    holder.q = this;
                    holder.r = l;
                    holders.add(holder);
                    addView(holder.a);
                    l.n(holder, position);
                }
            } while (changedWhileBinding);
        } finally {
            binding = false;
        }
        if (s && isLaidOut()) {
            // A list of fixed size lays its new items out within its bounds, leaving the parent be.
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        } else {
            requestLayout();
        }
        invalidate();
    }

    private boolean isHorizontal() {
        return layoutManager != null && layoutManager.orientation == 0;
    }

    private int columns(int width) {
        if (layoutManager == null || isHorizontal()) {
            return 1;
        }
        return layoutManager.spanCount(width, getResources().getDisplayMetrics().density);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // A vertical linear list's items default to full width here. The library's
        // LinearLayoutManager defaults both sides to wrap_content, and only its GridLayoutManager
        // fills the cell width.
        return isHorizontal()
                ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int contentWidth = 0;
        int contentHeight = 0;
        if (isHorizontal()) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                contentWidth += child.getMeasuredWidth();
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
        } else {
            int columns = widthMode == MeasureSpec.UNSPECIFIED ? 1 : columns(innerWidth);
            int cellWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(innerWidth / columns, MeasureSpec.EXACTLY);
            int rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = child.getLayoutParams();
                int childWidthSpec = columns > 1 || lp.width == LayoutParams.MATCH_PARENT
                        ? cellWidthSpec
                        : getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
                child.measure(childWidthSpec, getChildMeasureSpec(
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.height));
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth() * columns);
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                if (i % columns == columns - 1 || i == getChildCount() - 1) {
                    contentHeight += rowHeight;
                    rowHeight = 0;
                }
            }
        }
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        if (isHorizontal()) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                x += child.getMeasuredWidth();
            }
            return;
        }
        int columns = columns(right - left - getPaddingLeft() - getPaddingRight());
        int cellWidth = (right - left - getPaddingLeft() - getPaddingRight()) / columns;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int column = i % columns;
            int cellX = x + column * cellWidth;
            child.layout(cellX, y, cellX + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (column == columns - 1) {
                y += rowHeight;
                rowHeight = 0;
            }
        }
    }
}
