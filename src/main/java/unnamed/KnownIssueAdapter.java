/*
 * Turns the configured entries into two lists of KnownIssue objects: allIssues, and a separate
 * copy, visibleIssues, which the adapter binds. refresh rebuilds both from the entries and from
 * the starred ids in the app preferences. A tap on a row goes out to the star listener, and the
 * new issue object comes back through onKnownIssueClicked, which swaps it in by id. Setting
 * expanded has no effect until refresh runs again.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

/**
 * The home screen's list of known issues, built from the configured entries ("[id]title"): the
 * first few until the user expands the list, then all. A row shows the issue's title with a star;
 * a tap on it hands the new star state to the star listener, which stores it and reports the
 * outcome back through {@link #onKnownIssueClicked}.
 */
public final class KnownIssueAdapter extends DiffConfig<KnownIssueAdapter.KnownIssueViewHolder> implements KnownIssueListener {
    /** How many issues the list shows before it is expanded. */
    private static final int COLLAPSED_COUNT = 3;
    private final Context context;
    private final List<String> entries;
    private final KnownIssueStarListener starListener;
    public final List<KnownIssue> allIssues = new ArrayList<>();
    public final List<KnownIssue> visibleIssues = new ArrayList<>();
    /**
     * Only refresh reads this, so call refresh after changing it.
     */
    public boolean expanded;

    public KnownIssueAdapter(Context context, List<String> entries, KnownIssueStarListener starListener) {
        this.context = context;
        this.entries = entries;
        this.starListener = starListener;
        // Runs after the fields are set because refresh reads context and entries, so both lists
        // are full before the first bind.
        refresh();
    }

    /** Reads the entries again, with the star states stored on the device, and shows them. */
    public void refresh() {
        // Falls back to an empty set when nothing is stored, so every issue then starts unstarred.
        Set<String> starred = PrefsUtil.getPreferences(context).getStringSet("KEY_STARRED_KNOWN_ISSUES", new HashSet<>());
        allIssues.clear();
        for (String entry : entries) {
            Matcher matcher = KnownIssue.PATTERN.matcher(entry);
            // find accepts a match anywhere in the entry. Entries with no match are skipped, not
            // shown.
            if (matcher.find()) {
                // Group 2 is passed first and group 1 second; group 1 is also the key looked up in
                // the starred set.
                allIssues.add(new KnownIssue(matcher.group(2), matcher.group(1), starred.contains(matcher.group(1))));
            }
        }
        visibleIssues.clear();
        // addAll copies the elements, so visibleIssues stays its own list. Collapsed with 5 issues
        // it gets 3; with 2 it gets min(3, 2) = 2; with none, subList(0, 0) is empty.
        visibleIssues.addAll(expanded ? allIssues : allIssues.subList(0, Math.min(COLLAPSED_COUNT, allIssues.size())));
        notifyItemsChanged();
    }

    /** Shows the issue's current star state in place of the row with the same id. */
    @Override
    public void onKnownIssueClicked(KnownIssue knownIssue) {
        // Each list must be updated on its own. An issue beyond the first three of a collapsed
        // list is only in allIssues, so only that list changes. Every entry with a matching id is
        // replaced.
        replace(allIssues, knownIssue);
        replace(visibleIssues, knownIssue);
        notifyItemsChanged();
    }

    private static void replace(List<KnownIssue> issues, KnownIssue knownIssue) {
        for (int i = 0; i < issues.size(); i++) {
            if (issues.get(i).issueId.equals(knownIssue.issueId)) {
                issues.set(i, knownIssue);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Positions index visibleIssues, the same list that onBindViewHolder reads.
        return visibleIssues.size();
    }

    @Override
    public KnownIssueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is a bare TextView built in code, with the adapter's context.
        return new KnownIssueViewHolder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(KnownIssueViewHolder holder, int position) {
        KnownIssue knownIssue = visibleIssues.get(position);
        holder.titleView.setText(knownIssue.title);
        // The start-side drawable is one of two drawable resources, chosen by the star state.
        holder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(knownIssue.isStarred ? 2131231162 : 2131231161, 0, 0, 0);
        holder.titleView.setContentDescription(context.getString(knownIssue.isStarred ? 2131952297 : 2131952251));
        // The lambda captures this issue and passes the opposite star state. The row shows the new
        // state only after onKnownIssueClicked swaps in the new issue and the row is bound again.
        holder.titleView.setOnClickListener(view -> starListener.onKnownIssueStarChanged(knownIssue, !knownIssue.isStarred));
    }

    /** One known-issue row: its title with the star in front. */
    static final class KnownIssueViewHolder extends lc {
        final TextView titleView;

        KnownIssueViewHolder(TextView titleView) {
            super(titleView);
            this.titleView = titleView;
        }
    }
}
