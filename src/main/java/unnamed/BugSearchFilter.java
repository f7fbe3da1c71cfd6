/*
 * Android Filter for BugSearchAdapter. performFiltering, which Filter runs off the main thread,
 * builds results from the adapter's bugs list, and publishResults applies them through setItems
 * followed by h(). A null query skips filterBugs and returns every bug in list order.
 */
package unnamed;

import android.widget.Filter;

import java.util.Arrays;
import java.util.List;

final class BugSearchFilter extends Filter {
    final BugSearchAdapter owner;

    public BugSearchFilter(BugSearchAdapter bugSearchAdapter) {
        this.owner = bugSearchAdapter;
    }

    private static final FilterResults toFilterResults(List list) {
        FilterResults filterResults = new FilterResults();
        filterResults.count = list.size();
        // Results are copied into a BugsListItem array. publishResults checks for that array type,
        // so results without it, such as null values, change nothing.
        filterResults.values = list.toArray(new BugsListItem[list.size()]);
        return filterResults;
    }

    @Override // android.widget.Filter
    protected final FilterResults performFiltering(CharSequence charSequence) {
        if (charSequence == null) {
            return toFilterResults(this.owner.bugs);
        }
        BugSearchAdapter bugSearchAdapter = this.owner;
        return toFilterResults(bugSearchAdapter.filterBugs(charSequence.toString()));
    }

    @Override // android.widget.Filter
    protected final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        if (filterResults.values instanceof BugsListItem[]) {
            BugsListItem[] bugsListItemArr = (BugsListItem[]) filterResults.values;
            BugSearchAdapter bugSearchAdapter = this.owner;
            bugSearchAdapter.setItems(Arrays.asList(bugsListItemArr));
            bugSearchAdapter.h();
        }
    }
}
