/*
 * RecyclerView adapter over BugTargets. allItems holds every target sorted by title, and
 * visibleItems holds the rows currently shown. The showAll flag chooses between all targets and
 * the enabled subset. The shared AppListFilter narrows that base by the last constraint and writes
 * the result back into visibleItems. Each bind posts an icon-load message to the icon loader's
 * background handler; recycling removes pending messages, and close stops the loader's thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.betterbug.filebug.ChooseTargetActivity;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Adapter for the targets shown by ChooseTargetActivity, filterable by title. */
public final class ChooseTargetAdapter extends kg
    implements Filterable, Closeable {
  public final List visibleItems;
  final List allItems;
  public final ChooseTargetActivity activity;
  public final Filter filter = new AppListFilter(this);
  private final AppIconLoader iconManager;
  private final int iconSize;
  public CharSequence constraint;
  boolean showAll;

  public ChooseTargetAdapter(
      List allTargets,
      ChooseTargetActivity activity,
      AppIconLoader iconManager,
      boolean showAll,
      int iconSize) {
    this.activity = activity;
    this.showAll = showAll;
    this.iconManager = iconManager;
    this.iconSize = iconSize;
    // Sorts the caller's list in place, case-insensitively by title, before copying it.
    Collections.sort(allTargets, Comparator.comparing((BugTarget target) -> target.title, String.CASE_INSENSITIVE_ORDER));
    List list = this.allItems = new ArrayList(allTargets.size());
    allItems.addAll(allTargets);
    this.visibleItems = new ArrayList(allTargets.size());
    visibleItems.addAll(showAll ? list : getEnabledItems());
    // The loader's thread is started here and supplies the handler's looper. close() quits it, so
    // the adapter must be closed to stop the thread.
    iconManager.handlerThread = new HandlerThread("DrawAppIconManager_HandlerThread");
    iconManager.handlerThread.start();
    iconManager.handler = new Handler(iconManager.handlerThread.getLooper(), iconManager);
  }

  @Override
  public final int a() {
    return visibleItems.size();
  }

  /**
   * Unrestricted targets are always included. Restricted ones are included only when their package
   * is in the visible system app list. The result keeps the sorted order of allItems.
   */
  public final List getEnabledItems() {
    List list = new ArrayList();
    for (BugTarget target : (List<BugTarget>) allItems) {
      if (!target.restricted) {
        list.add(target);
      } else if (AppVersionProvider.INSTANCE.get().getVisibleSystemAppList().values.contains(target.packageName)) {
        list.add(target);
      }
    }
    return list;
  }

  public final void setShowAll(boolean showAll) {
    this.showAll = showAll;
    List list = visibleItems;
    list.clear();
    list.addAll(showAll ? allItems : getEnabledItems());
    // Reapplies the last search constraint through the asynchronous Filter, so the list reflects
    // both the new flag and the current search.
    filter.filter(constraint);
  }

  @Override
  public final void close() {
    // quitSafely lets messages that are already due run before the thread stops.
    iconManager.handlerThread.quitSafely();
  }

  @Override
  public final lc g(ViewGroup parent, int i) {
    Context context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    return new TargetViewHolder(inflater.inflate(2131558511, parent, false));
  }

  @Override
  public final Filter getFilter() {
    return filter;
  }

  @Override
  public final void n(lc holder, int position) {
    List list = visibleItems;
    TargetViewHolder targetHolder = (TargetViewHolder) holder;
    BugTarget bugTarget = (BugTarget) list.get(position);
    ImageView imageView = targetHolder.iconView;
    // The icon stays hidden until the loader fills it in.
    imageView.setVisibility(View.INVISIBLE);
    int workId = targetHolder.b();
    Object id = bugTarget.packageName;
    Message message = new Message();
    message.what = workId;
    message.obj = new SimpleLogger((String) id, imageView, iconSize);
    iconManager.handler.sendMessage(message);
    TextView textView = targetHolder.titleView;
    Object str = bugTarget.title;
    textView.setText((CharSequence) str);
    targetHolder.a.setOnClickListener(new ActionClickListener(this, bugTarget, 2));
  }

  @Override
  public final void p(lc holder) {
    TargetViewHolder viewHolder = (TargetViewHolder) holder;
    // Position of the holder within this adapter, or -1 if it is not bound here.
    int position = -1;
    if (viewHolder.r != null) {
      RecyclerView recyclerView = viewHolder.q;
      if (recyclerView != null) {
        kg recyclerAdapter = recyclerView.l;
        if (recyclerAdapter != null) {
          int adapterPosition = recyclerView.b(viewHolder);
          if (adapterPosition != -1) {
            kg recyclerAdapter1 = viewHolder.r;
            kg recyclerAdapter2 = recyclerView.l;
            if (recyclerAdapter1 == recyclerAdapter2) {
              position = adapterPosition;
            }
          }
        }
      }
    }
    // Removes pending icon-load messages whose what equals position; with -1 this targets only
    // messages posted with that value.
    iconManager.handler.removeMessages(position);
  }
}
