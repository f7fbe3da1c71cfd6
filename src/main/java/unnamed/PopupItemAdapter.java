/*
 * Adapts a list of PopupWindowItem values for a popup menu: each row is a TextView showing the
 * item's title with a check-circle icon on the left, and the icon's tint tells checked items from
 * unchecked ones. The row count comes from the list's c field, not from size().
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class PopupItemAdapter extends BaseAdapter {
	private final Context context;
	private final List items;

	public PopupItemAdapter(Context context, List list) {
		this.context = context;
		this.items = list;
	}

	@Override
	public final int getCount() {
		// The list must be a gcw; any other List throws ClassCastException here.
		int items = ((gcw) this.items).c;
		return items;
	}

	@Override
	public final Object getItem(int position) {
		// Positions index the list directly; an element that is not a PopupWindowItem throws
		// ClassCastException.
		PopupWindowItem body = (PopupWindowItem) items.get(position);
		return body;
	}

	@Override
	public final long getItemId(int position) {
		// Ids are simply the row positions.
		return (long) position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused; new ones are inflated without a parent, and the layout's root
		// must be a TextView for the cast below.
		if (convertView == null) {
			int popupItemLayout = R.layout.popup_item;
			convertView =
					LayoutInflater.from(context)
							.inflate(popupItemLayout, null);
		}
		List items = this.items;
		TextView view = (TextView) convertView;
		PopupWindowItem body = (PopupWindowItem) items.get(position);
		String title = body.title;
		view.setText(title);

		int checkIcon = R.drawable.ic_check_circle;
		// The icon is set on every row, so only its tint shows whether an item is selected.
		view.setCompoundDrawablesWithIntrinsicBounds(checkIcon, 0, 0, 0);

		body = (PopupWindowItem) items.get(position);
		int icon;
		Resources resources;
		// The tint is set again on every bind, so a recycled row never keeps the previous item's
		// color.
		if (!body.checked) {
			resources = this.context.getResources();
			icon = R.color.icon_tint_selectable_unselected;
			view.setCompoundDrawableTintList(ColorStateList.valueOf(resources.getColor(icon, null)));
		} else {
			resources = this.context.getResources();
			icon = R.color.icon_tint_selectable_checked;
			view.setCompoundDrawableTintList(ColorStateList.valueOf(resources.getColor(icon, null)));
		}
		return convertView;
	}
}
