/*
 * When the star animation on a bug row ends or is cancelled, hides the animated container. For
 * issue-type items it then redraws the row's summary, count, comments and action layouts from the
 * IssueReport captured at construction. Both callbacks do the same work, except that
 * onAnimationEnd also sets firstAuthorView when the report has visible attachments.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class StarAnimationListener extends AnimatorListenerAdapter {
    /**
     * Most row content is redrawn from this report; only the thirdLayout check reads
     * holder.item.issue instead.
     */
    final IssueReport userInput;
    final BugItemViewHolder holder;

    public StarAnimationListener(BugItemViewHolder bugItemViewHolder, IssueReport issueReport) {
        this.userInput = issueReport;
        this.holder = bugItemViewHolder;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        IssueReport issueReport;
        BugItemViewHolder bugItemViewHolder = this.holder;
        bugItemViewHolder.container.setVisibility(View.GONE);
        if (bugItemViewHolder.item.isIssueType()) {
            issueReport = this.userInput;
            // A status number with no IssueStatus constant comes back null and is treated as
            // UNRECOGNIZED, so it never matches DUPLICATED.
            IssueStatus forNumber = IssueStatus.forNumber(issueReport.status);
            if (forNumber == null) {
                forNumber = IssueStatus.UNRECOGNIZED;
            }
            if (forNumber == IssueStatus.DUPLICATED) {
                bugItemViewHolder.companionLayout.setVisibility(View.GONE);
                // noteText is passed as the single format argument of the summary string resource.
                bugItemViewHolder.summaryView.setText(bugItemViewHolder.adapter.context.getString(2131953471, issueReport.noteText));
            }
            // 8 and 0 are View.GONE and View.VISIBLE, so the count shows only with two or more
            // tags: a size of 1 hides it and a size of 3 shows it.
            bugItemViewHolder.countView.setVisibility(issueReport.tagsList.size() <= 1 ? 8 : 0);
            bugItemViewHolder.countView.setText(bugItemViewHolder.adapter.context.getString(2131952673));
            // With no visible attachments the expand layout is hidden; otherwise
            // showCommentsLayout prepares the comments area.
            if (ServiceApi2.countVisibleAttachments(issueReport) == 0) {
                bugItemViewHolder.expandLayout.setVisibility(View.GONE);
            } else {
                bugItemViewHolder.showCommentsLayout();
            }
            bugItemViewHolder.fifthLayout.setVisibility(View.GONE);
            bugItemViewHolder.fourthLayout.setVisibility(View.GONE);
            // thirdLayout is visible only for a completed and eligible issue, while the fourth and
            // fifth layouts are always hidden here.
            if (UserInputUtil.isCompletedAndEligible(bugItemViewHolder.item.issue)) {
                bugItemViewHolder.thirdLayout.setVisibility(View.VISIBLE);
            } else {
                bugItemViewHolder.thirdLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        IssueReport issueReport;
        BugItemViewHolder bugItemViewHolder = this.holder;
        bugItemViewHolder.container.setVisibility(View.GONE);
        if (bugItemViewHolder.item.isIssueType()) {
            issueReport = this.userInput;
            IssueStatus forNumber = IssueStatus.forNumber(issueReport.status);
            if (forNumber == null) {
                forNumber = IssueStatus.UNRECOGNIZED;
            }
            if (forNumber == IssueStatus.DUPLICATED) {
                bugItemViewHolder.companionLayout.setVisibility(View.GONE);
                bugItemViewHolder.summaryView.setText(bugItemViewHolder.adapter.context.getString(2131953471, issueReport.noteText));
            }
            bugItemViewHolder.countView.setVisibility(issueReport.tagsList.size() <= 1 ? 8 : 0);
            bugItemViewHolder.countView.setText(bugItemViewHolder.adapter.context.getString(2131952673));
            if (ServiceApi2.countVisibleAttachments(issueReport) == 0) {
                bugItemViewHolder.expandLayout.setVisibility(View.GONE);
            } else {
                bugItemViewHolder.showCommentsLayout();
                // Visible when the report's first tag is pending submission; this step happens
                // only on a normal end, not on a cancel.
                bugItemViewHolder.firstAuthorView.setVisibility(ServiceApi2.isPendingSubmission(issueReport.tagsList.get(0)) ? 0 : 8);
            }
            bugItemViewHolder.fifthLayout.setVisibility(View.GONE);
            bugItemViewHolder.fourthLayout.setVisibility(View.GONE);
            if (UserInputUtil.isCompletedAndEligible(bugItemViewHolder.item.issue)) {
                bugItemViewHolder.thirdLayout.setVisibility(View.VISIBLE);
            } else {
                bugItemViewHolder.thirdLayout.setVisibility(View.GONE);
            }
        }
    }
}
