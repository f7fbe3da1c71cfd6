/*
 * Holds the four text views of one row, looked up once at construction, plus the adapter whose
 * context formats the count and size strings.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.view.View;
import android.widget.TextView;

final class ItemViewHolder extends ViewHolder {
    final ItemAdapter adapter;
    final TextView nameView;
    final TextView countView;
    final TextView statusView;
    final TextView sizeView;

    public ItemViewHolder(ItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The views are found by id once per row view, so binding only sets text and visibility.
        this.nameView = (TextView)view.findViewById(R.id.notification_collection_item_primary_text);
        this.countView = (TextView)view.findViewById(R.id.notification_collection_page_status);
        this.statusView = (TextView)view.findViewById(R.id.notification_collection_page_text_content);
        this.sizeView = (TextView)view.findViewById(R.id.item_name);
    }
}
