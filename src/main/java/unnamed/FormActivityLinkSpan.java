/*
 * Clickable text span that sends taps to the issue report form activity and draws its text without
 * an underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

public final class FormActivityLinkSpan extends ClickableSpan {
    final IssueReportFormActivity activity;

    public FormActivityLinkSpan(IssueReportFormActivity issueReportFormActivity) {
        this.activity = issueReportFormActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        // The tapped view is passed through as is, so the activity's own click handling decides
        // the outcome.
        this.activity.onClick(view);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // Super applies the default link styling first; only the underline is then turned off.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
