/*
 * Shows a list of BugReportDraft2 items as category names. getView reuses convertView when one is
 * given, maps each draft's kind to an IssueCategory and shows its name; an unknown id falls back
 * to the unspecified category. A divider appears above a row only when its priority differs from
 * the previous row's, so the first row never gets one.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public final class IssueCategoryAdapter extends ArrayAdapter {
    public IssueCategoryAdapter(Context context, List categories) {
        // Resource id 0 is passed because getView inflates its own layout.
        super(context, 0, categories);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        BugReportDraft2 draft = (BugReportDraft2) getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.issue_category_list_item, parent, false);
        }
        IssueCategory category = IssueCategory.fromId(draft.kind);
        ((TextView) convertView.findViewById(R.id.issue_category_name_text)).setText(getContext().getString(IssueCatalog.getCategoryNameRes(category == null ? IssueCategory.UNSPECIFIED_ISSUE_CATEGORY_NAME_ID : category)));
        View divider = convertView.findViewById(R.id.issue_category_divider);
        // Hidden first because a reused view may still show the divider from an earlier row.
        divider.setVisibility(View.GONE);
        if (position > 0 && ((BugReportDraft2) getItem(position - 1)).priority != draft.priority) {
            divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
