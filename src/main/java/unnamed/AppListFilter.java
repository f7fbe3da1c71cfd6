/*
 * Narrows the adapter's targets to those whose title contains every whitespace-separated search
 * term and hands the matches back to the adapter. performFiltering records the constraint on the
 * adapter and picks its base list from the adapter's showAll flag. publishResults then replaces
 * the adapter's visibleItems with the resulting BugTarget array and calls the adapter's h().
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Filters a list of targets based on the constraint passed in. */
final class AppListFilter extends Filter {
  final ChooseTargetAdapter adapter;

  public AppListFilter(ChooseTargetAdapter adapter) {
    this.adapter = adapter;
  }

  private static final FilterResults toFilterResults(List list) {
    FilterResults r = new FilterResults();
    r.count = list.size();
    // Stores an array rather than the list, which is what the BugTarget[] check in publishResults
    // recognises.
    r.values = list.toArray(new BugTarget[list.size()]);
    return r;
  }

  @Override
  protected final FilterResults performFiltering(CharSequence constraint) {
    adapter.constraint = constraint;
    List items = adapter.showAll ? adapter.allItems : adapter.getEnabledItems();
    // A null constraint skips matching and returns the whole base list.
    if (constraint == null) {
      return toFilterResults(items);
    }
    // Limit -1 keeps trailing empty strings. After trimming, a blank constraint becomes one empty
    // term that every title contains, so all items pass. For example, "  Cam  Ap " becomes ["cam",
    // "ap"].
    String[] terms = constraint.toString().trim().toLowerCase().split("\\s+", -1);
    List filtered = new ArrayList();
    // Keep only targets whose title contains every term.
    nextTarget:
    for (BugTarget target : (List<BugTarget>) items) {
      String title = target.title.trim().toLowerCase();
      for (String term : terms) {
        if (!title.contains(term)) {
          continue nextTarget;
        }
      }
      filtered.add(target);
    }
    return toFilterResults(filtered);
  }

  @Override
  protected final void publishResults(CharSequence constraint, FilterResults results) {
    if (results.values instanceof BugTarget[]) {
      ChooseTargetAdapter adapter = this.adapter;
      BugTarget[] targets = (BugTarget[]) results.values;
      List list = adapter.visibleItems;
      list.clear();
      Collections.addAll(list, targets);
      adapter.h();
    }
  }
}
