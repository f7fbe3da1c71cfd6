/*
 * Wraps a platform ListPopupWindow. The adapter and the modal flag go to it at once, but the
 * anchor and the click listener sit in fields and are handed over only in show(). show() therefore
 * uses whatever anchorView and itemClickListener hold at that moment. listView holds the popup's
 * list only after a show(). fitContentWidth measures the current adapter's rows, so it does
 * nothing before setAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A list that pops up under {@link #anchorView}, for the combo boxes and the attachment menu. Its
 * rows come from the adapter (rows that show a check mark, or plain options); a tap on a row goes
 * to {@link #itemClickListener}. {@link #listView} is the shown list while the popup is open.
 */
public class CheckedListPopup {
    private final Context context;
    private final ListPopupWindow popup;
    /**
     * Kept so that fitContentWidth can measure the rows; it is null until setAdapter is called.
     */
    private ListAdapter adapter;
    public View anchorView;
    public AdapterView.OnItemClickListener itemClickListener;
    public ListView listView;

    public CheckedListPopup(Context context) {
        this.context = context;
        this.popup = new ListPopupWindow(context);
    }

    /** Replaces the rows; an open popup shows the new ones at once. */
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        popup.setAdapter(adapter);
    }

    /** The popup takes the touches and the back key while it is open. */
    public void enableModal() {
        popup.setModal(true);
    }

    /** Makes the popup as wide as its widest row. */
    public void fitContentWidth() {
        // Without an adapter, the content width is left as it was.
        if (adapter == null) {
            return;
        }
        // A throwaway parent passed to getView, which rows can use for their layout params; it is
        // never shown.
        ViewGroup parent = new FrameLayout(context);
        // UNSPECIFIED in both directions lets each row take its natural size. For example, rows
        // 120, 200 and 160 pixels wide give a content width of 200.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int width = 0;
        View row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // No convert view is passed, so every row is built fresh and the rows on screen are
            // neither reused nor disturbed.
            row = adapter.getView(i, null, parent);
            row.measure(widthSpec, heightSpec);
            width = Math.max(width, row.getMeasuredWidth());
        }
        popup.setContentWidth(width);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popup.setOnDismissListener(listener);
    }

    /** Opens the popup under {@link #anchorView}. */
    public void show() {
        popup.setAnchorView(anchorView);
        popup.setOnItemClickListener(itemClickListener);
        popup.show();
        // Read after show(), because the popup builds its list view when it opens.
        listView = popup.getListView();
    }

    public void dismiss() {
        popup.dismiss();
    }
}
