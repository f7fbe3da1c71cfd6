/*
 * Responds to any tapped link span by showing the privacy notice dialog through the activity's
 * support fragment manager, whatever URL the span holds; the cast needs the span to be a URLSpan.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;

import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

public final class LinkClickHandler implements SpanClickListener {
    public final IssueReportFormActivity activity;

    public LinkClickHandler(IssueReportFormActivity issueReportFormActivity) {
        this.activity = issueReportFormActivity;
    }

    @Override
    public final void onSpanClick(ClickableSpan clickableSpan) {
        URLSpan uRLSpan = (URLSpan) clickableSpan;
        int i = IssueReportFormUtils.NONE;
        new PrivacyNoticeDialogFragment().show(this.activity.getSupportFragmentManager(), null);
    }
}
