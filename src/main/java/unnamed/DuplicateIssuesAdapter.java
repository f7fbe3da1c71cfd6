/*
 * An adapter over the caller's list of issues. a gives the count, g inflates one suggestion row
 * into an AiSuggestionViewHolder, and n fills in the row for a position. Each bind points the
 * holder at its issue and at the current issueListener. It also sets the holder itself as the
 * click listener on the row's four buttons, so the holder handles every button press.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.List;

/**
 * Lists the known issues that may duplicate the selected report, one suggestion row each; the
 * rows hand their actions (same issue, star, add info, not matched) to the sheet in
 * {@link #issueListener}.
 */
public final class DuplicateIssuesAdapter extends kg {
    private final Context context;
    private final List<Issue> issues;
    /**
     * Read on each bind, so rows bound before it is set keep a null sheet.
     */
    public GeminiStyleBottomSheet issueListener;

    public DuplicateIssuesAdapter(Context context, List<Issue> issues) {
        this.context = context;
        this.issues = issues;
    }

    @Override
    public int a() {
        // The list is the caller's own list, not a copy, so the count follows changes to it.
        return issues.size();
    }

    @Override
    public lc g(ViewGroup parent, int viewType) {
        return new AiSuggestionViewHolder(LayoutInflater.from(context).inflate(R.layout.ai_suggestion_item, parent, false));
    }

    @Override
    public void n(lc holder, int position) {
        AiSuggestionViewHolder row = (AiSuggestionViewHolder) holder;
        Issue issue = issues.get(position);
        row.issue = issue;
        row.bottomSheet = issueListener;
        ((TextView) row.a.findViewById(R.id.bug_item_title)).setText(Long.toString(issue.id));
        // The holder's views are looked up again on every bind, including when a holder is reused.
        row.statusText = (TextView) row.a.findViewById(R.id.status_view);
        row.starSwitch = (SwitchMaterial) row.a.findViewById(R.id.star_switch);
        row.a.findViewById(R.id.is_the_same_button).setOnClickListener(row);
        row.a.findViewById(R.id.star_toggle_button).setOnClickListener(row);
        row.a.findViewById(R.id.add_info).setOnClickListener(row);
        row.a.findViewById(R.id.not_matched).setOnClickListener(row);
    }
}
