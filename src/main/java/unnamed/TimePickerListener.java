/*
 * Applies a time picked in a dialog to the form's happenedTime and keeps its date. The time is
 * accepted when the date is before today or the time is not later than now. In that case it is
 * shown and saved. Otherwise a toast is shown, and the field may be reset to the current time.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

import java.util.Calendar;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
   public final IssueReportFormActivity activity;

   public TimePickerListener(IssueReportFormActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
      IssueReportFormActivity activity = this.activity;
      Calendar happenedTime = activity.happenedTime;
      int none = IssueReportFormUtils.NONE;
      // Calendar field numbers 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. Numbers 11 and 12,
      // used below, are HOUR_OF_DAY and MINUTE.
      int year = happenedTime.get(1);
      int month = happenedTime.get(2);
      int day = happenedTime.get(5);
      Calendar now = Calendar.getInstance();
      now.setTimeInMillis(System.currentTimeMillis());
      int currentYear = now.get(1);
      int currentMonth = now.get(2);
      int currentDay = now.get(5);
      // A time later than now is only accepted when the chosen date lies before today.
      if (year < currentYear || year == currentYear && month < currentMonth || year == currentYear && month == currentMonth && day < currentDay || hourOfDay <= now.get(11) && (hourOfDay != now.get(11) || minute <= now.get(12))) {
         activity.happenedTime.set(11, hourOfDay);
         activity.happenedTime.set(12, minute);
         // When the hint flag is on, an accepted time marks the report verified and refreshes the
         // description hint.
         if (FeatureFlags.isHappenedTimeHintEnabled()) {
            ProtoBuilder builder = activity.userInputBuilder;
            if (!builder.message.isMutable()) {
               builder.copyOnWrite();
            }

            ((IssueReport)builder.message).verified = true;
            activity.updateDescriptionHint();
         }

         IssueReportFormUtils.setDescriptionWithFallback(activity, activity.happenedTimeView, IssueReportFormUtils.TIME_FORMAT.format(activity.happenedTime.getTime()));
         activity.saveCurrentInputToDatabase();
      } else {
         // On rejection, the stored time is reset only while the view still shows that string
         // resource's text. happenedTime becomes now, and with the hint flag on, reproducible and
         // verified are both cleared.
         if (activity.happenedTimeView.getText().toString().equals(activity.getString(2131953470))) {
            activity.happenedTime.setTimeInMillis(System.currentTimeMillis());
            if (FeatureFlags.isHappenedTimeHintEnabled()) {
               ProtoBuilder builder = activity.userInputBuilder;
               if (!builder.message.isMutable()) {
                  builder.copyOnWrite();
               }

               ((IssueReport)builder.message).reproducible = false;
               builder = activity.userInputBuilder;
               if (!builder.message.isMutable()) {
                  builder.copyOnWrite();
               }

               ((IssueReport)builder.message).verified = false;
               activity.updateDescriptionHint();
            }

            IssueReportFormUtils.setDescriptionWithFallback(activity, activity.happenedTimeView, IssueReportFormUtils.TIME_FORMAT.format(activity.happenedTime.getTime()));
         }

         // The toast appears on every rejection, whether or not the time was reset.
         Toast.makeText(activity.getApplicationContext(), 2131953095, Toast.LENGTH_SHORT).show();
      }
   }
}
