/*
 * Applies a date picked in a date picker dialog to the form activity: the day goes into the
 * activity's happenedTime, a feature flag may mark the report reproducible, and the formatted date
 * is logged, shown in the date field and reported to the form as an update.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

import java.text.SimpleDateFormat;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final IssueReportFormActivity activity;

    public DatePickerListener(IssueReportFormActivity issueReportFormActivity) {
        this.activity = issueReportFormActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        IssueReportFormActivity issueReportFormActivity = this.activity;
        // Calendar constants 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; the month arrives
        // zero-based from the picker and is stored unchanged.
        issueReportFormActivity.happenedTime.set(1, year);
        issueReportFormActivity.happenedTime.set(2, month);
        issueReportFormActivity.happenedTime.set(5, dayOfMonth);
        if (FeatureFlags4.shouldMarkReproducible()) {
            ProtoBuilder protoBuilder = issueReportFormActivity.userInputBuilder;
            // A builder whose instance is no longer mutable is copied first, so the reproducible
            // flag is written to a mutable instance.
            if (!protoBuilder.instance.isMutable()) {
                protoBuilder.copyOnWrite();
            }
            IssueReport issueReport = (IssueReport) protoBuilder.instance;
            iaa fieldDescriptor = IssueReport.listFactory;
            issueReport.reproducible = true;
            issueReportFormActivity.updateDescriptionHint();
        }
        LogApi logApi = (LogApi) ((LogApi) IssueReportFormActivity.LOGGER.atInfo())
                .withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity",
                        "showDatePickerDialog", 4267, "IssueReportFormActivity.java");
        SimpleDateFormat simpleDateFormat = IssueReportFormUtils.DATE_FORMAT;
        logApi.log("showDatePickerDialog: year = %d, month = %d, dayOfMonth = %d, text = %s", year, month, dayOfMonth, simpleDateFormat.format(issueReportFormActivity.happenedTime.getTime()));
        // The same DATE_FORMAT is used for the log line, so the logged text and the shown text
        // always match.
        IssueReportFormUtils.setTextWithDescription(issueReportFormActivity, issueReportFormActivity.dateTextView, simpleDateFormat.format(issueReportFormActivity.happenedTime.getTime()));
        issueReportFormActivity.onFormUpdated();
    }
}
