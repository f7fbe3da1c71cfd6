/*
 * Adapter over a list of ContextMenuItem that shows each item's title in a row inflated from the
 * centered preferences entry layout. Item ids come from each item's optional id, with -1 when it
 * is absent. A recycled view is reused as given, and the row's root must be a TextView because
 * getView casts it.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class OptionAdapter extends BaseAdapter {
    private final Context context;
    private final List<ContextMenuItem> items;

    public OptionAdapter(Context context, List<ContextMenuItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override // android.widget.Adapter
    public final ContextMenuItem getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // items must be a gcw, or this cast throws.
        return ((gcw) this.items).c;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return (Long) getItem(i).id.orElse(-1L);
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated without a parent, so layout parameters set on the layout's root are not
            // applied.
            view = LayoutInflater.from(this.context).inflate(R.layout.filebugux_attachment_preferences_entry_centered, (ViewGroup) null);
        }
        ((TextView) view).setText(this.items.get(i).title);
        return view;
    }
}
