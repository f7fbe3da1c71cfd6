/*
 * Adapts a copied list of log entries to list rows. It inflates one row layout per holder and
 * fills a name, a count, a status and an optional size from each entry.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ItemAdapter extends DiffConfig<ViewHolder> {
    public final Context context;
    private final List items;

    /**
     * The entries are copied into a private list, so later changes to the caller's list do not
     * change the rows or the count.
     */
    public ItemAdapter(Context context, List list) {
        this.items = new ArrayList();
        this.context = context;
        this.items.addAll(list);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.redaction_list_item, viewGroup, false);
        return new ItemViewHolder(this, inflate);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        List items = this.items;
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        LogEntry entry = (LogEntry) items.get(i);
        holder.nameView.setText(entry.name);
        TextView countView = holder.countView;
        Context context = holder.adapter.context;
        countView.setText(context.getString(2131952144, Integer.valueOf(entry.count)));
        // A finished entry shows a fixed resource string in place of its own status text.
        String status = entry.finished ? context.getString(2131953198) : entry.statusText;
        holder.statusView.setText(status);
        // The size row appears only for an unfinished entry with a positive size. For example,
        // size 0 or a finished entry hides it. The explicit GONE keeps a reused holder from
        // showing an earlier entry's size.
        if (!entry.finished && entry.size > 0L) {
            TextView sizeView = holder.sizeView;
            sizeView.setVisibility(View.VISIBLE);
            sizeView.setText(context.getString(2131951881, Long.valueOf(entry.size)));
            return;
        }
        holder.sizeView.setVisibility(View.GONE);
    }
}
