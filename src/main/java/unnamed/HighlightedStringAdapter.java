/*
 * List adapter that puts each string into a row's question text and tints that row's drawable with
 * one color for the highlighted string and another for all others. Changing the highlight redraws
 * the list.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public final class HighlightedStringAdapter extends ArrayAdapter {
    /**
     * Null until set, and a null highlight matches no item.
     */
    private String highlightedItem;

    public HighlightedStringAdapter(Context context, List list) {
        super(context, 2131558649, list);
    }

    public final void setHighlightedItem(String issueName) {
        this.highlightedItem = issueName;
        // Rebinds the shown rows so the tint moves to the new highlight.
        notifyDataSetChanged();
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        TextView textView = (TextView) convertView.findViewById(R.id.question_text);
        String str = (String) getItem(position);
        textView.setText(str);
        // Items must be non-null, since equals is called on each one.
        if (str.equals(this.highlightedItem)) {
            int color2 = getContext().getColor(2131099703);
            textView.setCompoundDrawableTintList(ColorStateList.valueOf(color2));
        } else {
            int color = getContext().getColor(2131101049);
            textView.setCompoundDrawableTintList(ColorStateList.valueOf(color));
        }
        return convertView;
    }
}
