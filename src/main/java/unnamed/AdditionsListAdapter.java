/*
 * Keeps its own filtered copy of the submitted additions and binds each row to a plain TextView
 * made with the adapter's context. submitItems must run before any rows appear, because
 * getItemCount and onBindViewHolder read only that copy. A click logs whether the addition counts
 * as brief, then opens it through an intent from BugReportIntents.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the additions (comments, attachments and events) of one bug row: each row shows the
 * addition's text and how long ago it was made, and a click opens the addition. A filter, when
 * given, decides which submitted additions are shown.
 */
public final class AdditionsListAdapter extends DiffConfig<AdditionsListAdapter.AdditionViewHolder> {
    private final AppContext context;
    private final TimeToTextUtil clock;
    private final MetricsLogger eventLogger;
    private final AdditionFilter filter;
    private final List<IssueReport> additions = new ArrayList<>();
    /** The bug whose additions are shown. */
    public IssueReport issue;

    public AdditionsListAdapter(AppContext context, TimeToTextUtil clock, MetricsLogger eventLogger, AdditionFilter filter) {
        this.context = context;
        this.clock = clock;
        this.eventLogger = eventLogger;
        this.filter = filter;
    }

    /** Shows the given additions, leaving out those that the filter does not accept. */
    public void submitItems(List<IssueReport> items) {
        // Clearing first makes each call replace the earlier set instead of adding to it.
        additions.clear();
        for (IssueReport addition : items) {
            // A null filter lets every item through.
            if (filter == null || filter.accepts(addition)) {
                additions.add(addition);
            }
        }
        h();
    }

    @Override
    public int getItemCount() {
        return additions.size();
    }

    @Override
    public AdditionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdditionViewHolder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(AdditionViewHolder holder, int position) {
        IssueReport addition = additions.get(position);
        // An empty localeName falls back to actualText; otherwise localeName is shown.
        String text = addition.localeName.isEmpty() ? addition.actualText : addition.localeName;
        // Without a start time the time text is empty, and the row then shows the plain text
        // instead of the combined string.
        String time = addition.startTime == null ? "" : clock.getElapsedText(addition.startTime.seconds);
        holder.textView.setText(time.isEmpty() ? text : context.getString(R.string.bug_summary_time_and_count, text, time));
        holder.textView.setOnClickListener(view -> {
            // Brevity is judged on localeName only, and the bound is inclusive: a length equal to
            // the flag's maximum counts as brief.
            boolean brief = addition.localeName.length() <= FeatureFlags.getBriefAdditionCommentMaxLength();
            eventLogger.log(brief ? LogEventCode.VIEW_BRIEF_ADDITION_ON_EXPANDED_BUG : LogEventCode.VIEW_ADDITION_ON_EXPANDED_BUG);
            // Uses the addition captured at bind time, so a later submitItems does not change what
            // this row opens until it is bound again.
            context.startActivity(BugReportIntents.createSavedInputIntent(addition));
        });
    }

    /** One addition row: a single text view. */
    static final class AdditionViewHolder extends lc {
        final TextView textView;

        AdditionViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
