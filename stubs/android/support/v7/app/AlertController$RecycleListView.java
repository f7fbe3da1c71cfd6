package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Stand-in for the support library's alert dialog list (AlertController's RecycleListView): the
 * list of a dialog's items, Android's own ListView.
 */
public class AlertController$RecycleListView extends ListView {
    public AlertController$RecycleListView(Context context) {
        super(context);
    }

    public AlertController$RecycleListView(Context context, AttributeSet attrs) {
        // Unlike the library's list, this one reads no padding attributes for a dialog without a
        // title or buttons.
        super(context, attrs);
    }
}
