package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.betterbug.debugtool.UtilitiesAndToolsActivity;

/**
 * Displays list of available tools implemented as an item recycler in lists.
 */
public final class UtilitiesAdapter extends kg {

  public final UtilitiesAndToolsActivity activity;

  public UtilitiesAdapter(UtilitiesAndToolsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final int a() {
    // The count comes from the shared static tools list, not from state in this adapter.
    return ((gcw) UtilitiesAndToolsActivity.UTILITY_ITEMS).c;
  }

  @Override
  public final lc g(ViewGroup parent, int viewType) {
    // Each holder gets a fresh UtilityItemView; n depends on this when it casts the view back.
    return new ViewHolderWrapper(new UtilityItemView(parent.getContext()));
  }

  @Override
  public final void n(lc holder, int position) {
    ViewHolderWrapper utilityViewHolder = (ViewHolderWrapper) holder;
    int itemType = ViewHolderWrapper.itemType;
    Object view = utilityViewHolder.view;
    UtilityListItem item = (UtilityListItem) UtilitiesAndToolsActivity.UTILITY_ITEMS.get(position);
    LogEventCode eventType = item.eventType;
    UtilityItemView itemView = (UtilityItemView) view;
    Context context = itemView.getContext();
    itemView.setTitle(context.getString(item.nameResId));
    itemView.setDescription(context.getString(item.descriptionResId));
    itemView.setTargetApplication(
        context.getString(item.packageNameResId), context.getString(item.mainActivityResId));
    // With no event to log, the item view is its own click listener; otherwise SwitchingClickListener
    // (kind 1) receives the adapter, eventType and the view.
    if (eventType == null) {
      itemView.setOnClickListener((View.OnClickListener) view);
      return;
    }
    itemView.setOnClickListener(new SwitchingClickListener(this, eventType, view, 1));
  }

}
