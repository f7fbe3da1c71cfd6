package unnamed;

import android.content.Context;
import android.support.v7.app.AlertController$RecycleListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/*
 * Adapter for a multi-choice alert list: rows the owner marks as checked
 * are set checked on the list view.
 */
final class CheckedListAdapter extends ArrayAdapter {
    // The parameters of the alert list, holding its checked rows
    final DialogParams owner;

    // Reference to the RecycleListView which holds the list items
    final AlertController$RecycleListView listView;

    // Constructor which initializes the required instance variables
    public CheckedListAdapter(DialogParams ownerObj, Context context, int contextId, CharSequence[] cs, AlertController$RecycleListView listViewObj) {
        super(context, contextId, android.R.id.text1, cs);
        this.owner = ownerObj;
        this.listView = listViewObj;
    }

    // This method is used to set the view of the row in list
    @Override
    public final View getView(int index, View view, ViewGroup parent) {
        // get the alert list parameters
        DialogParams ownerObj = this.owner;
        // get the view from the super class
        View v = super.getView(index, view, parent);

        boolean[] boolArr = ownerObj.checkedItems;
        if (boolArr != null && boolArr[index]) {
            listView.setItemChecked(index, true);
        }
        return v;
    }
}
