/*
 * Handles the result of fetching an existing issue's info for the attach-to-issue layout, keyed by
 * the issue id. Failure logs, shows a long toast and hides the layout's title reminder. Success
 * hides the reminder when the result is null; otherwise it shows the reminder with text and color
 * picked from the title, and passes any non-empty component path to the report form activity.
 */
package unnamed;

import android.view.View;
import com.google.android.apps.betterbug.R;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.betterbug.filebugux.AttachExistingIssueRequiredLayout;

public final class IssueInfoCallback extends AsyncCallback {
    /**
     * The layout whose issueTitleReminder view and context both callbacks update.
     */
    final AttachExistingIssueRequiredLayout layout;

    public IssueInfoCallback(AttachExistingIssueRequiredLayout attachExistingIssueRequiredLayout) {
        super();
        this.layout = attachExistingIssueRequiredLayout;
    }

    @Override
    public final void onFailure(Object key, Throwable error) {
        String issueId = (String) key;
        ((AttachExistingIssueRequiredLayout.LOGGER.atWarning()).withCause(error)).withLogSite("com/google/android/apps/betterbug/filebugux/AttachExistingIssueRequiredLayout", "getOnGetIssueInfoFailure", 144, "AttachExistingIssueRequiredLayout.java").log("Failed to get issue title, issue id:%s", issueId);
        AttachExistingIssueRequiredLayout attachExistingIssueRequiredLayout = this.layout;
        Toast.makeText(attachExistingIssueRequiredLayout.getContext(), R.string.error_message_attach_to_existing_issue, Toast.LENGTH_LONG).show();
        // The reminder is hidden so no earlier title stays on screen after a failed lookup.
        attachExistingIssueRequiredLayout.issueTitleReminder.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(Object key, Object result) {
        String issueId = (String) key;
        KeyValuePair keyValuePair = (KeyValuePair) result;
        Logger logger = AttachExistingIssueRequiredLayout.LOGGER;
        (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/filebugux/AttachExistingIssueRequiredLayout", "getOnGetIssueInfoSuccess", 109, "AttachExistingIssueRequiredLayout.java").log("Get issue info successfully, issue id:%s", issueId);
        AttachExistingIssueRequiredLayout attachExistingIssueRequiredLayout = this.layout;
        // A null result means no issue info: the reminder is hidden and the component path is left
        // unchanged.
        if (keyValuePair == null) {
            (logger.atWarning()).withLogSite("com/google/android/apps/betterbug/filebugux/AttachExistingIssueRequiredLayout", "getOnGetIssueInfoSuccess", 111, "AttachExistingIssueRequiredLayout.java").log("No issue info");
            attachExistingIssueRequiredLayout.issueTitleReminder.setVisibility(View.GONE);
            return;
        }
        TextView textView = attachExistingIssueRequiredLayout.issueTitleReminder;
        textView.setVisibility(View.VISIBLE);
        // Clears any compound drawables so only the text is shown.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        String name = keyValuePair.name;
        // An empty title and the exact title "VULNERABILITY ISSUE" both use the warning color with
        // fixed messages; any other title uses the normal label color and fills the reminder
        // template.
        if (TextUtils.isEmpty(name)) {
            textView.setTextColor(attachExistingIssueRequiredLayout.getContext().getColor(R.color.badge_color_warning));
            textView.setText(attachExistingIssueRequiredLayout.getResources().getString(R.string.couldnt_find_issue_title));
        } else if (name.equals("VULNERABILITY ISSUE")) {
            textView.setTextColor(attachExistingIssueRequiredLayout.getContext().getColor(R.color.badge_color_warning));
            textView.setText(attachExistingIssueRequiredLayout.getResources().getString(R.string.vulnerability_issue));
        } else {
            textView.setTextColor(attachExistingIssueRequiredLayout.getContext().getColor(R.color.bugreport_label_value));
            textView.setText(attachExistingIssueRequiredLayout.getResources().getString(R.string.issue_title_reminder_template, name));
        }
        String value = keyValuePair.value;
        // The component path is forwarded only when non-empty; the title shown above does not
        // depend on it.
        if (TextUtils.isEmpty(value)) {
            (logger.atWarning()).withLogSite("com/google/android/apps/betterbug/filebugux/AttachExistingIssueRequiredLayout", "getOnGetIssueInfoSuccess", 135, "AttachExistingIssueRequiredLayout.java").log("No component path");
        } else {
            attachExistingIssueRequiredLayout.findIssueReportFormActivity().setComponentPath(value);
        }
    }
}
