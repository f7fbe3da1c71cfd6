/*
 * A single callback type for several asynchronous results, where mode chooses how the received
 * value is cast and used. Modes 0, 2 and 3 pass an IssueReport and a string to the test service's
 * handleTestOnCancelOrError. Mode 1 chooses between a notification and an upload for a deeplink
 * intent, and mode 4 finishes a JobService job. Any other mode compares a value against a user id
 * and passes it to each subscription holder. What primary and secondary hold differs by mode, so
 * callers must supply arguments in the order that mode's casts expect.
 */
package unnamed;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.Intent;

import com.google.android.apps.betterbug.filebug.DeeplinkHandlerService;
import com.google.android.apps.betterbug.filebug.TestStarterService;
import com.google.android.apps.betterbug.incidentuploader.IncidentReportUploaderJobService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

public final class ServiceResultHandler implements Consumer2 {
    // Selects which result is handled; see the cases in accept().
    private final int mode;
    /**
     * Its type depends on mode: a string, a service, or a user-id holder that may be null in the
     * default mode.
     */
    public final Object secondary;
    public final Object primary;

    public ServiceResultHandler(Service service, Object obj, int mode) {
        this.mode = mode;
        this.secondary = service;
        this.primary = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                IssueReport issueReport = (IssueReport) obj;
                ((TestStarterService) this.primary).featureFlags.handleTestOnCancelOrError(issueReport, (String) this.secondary);
                return;
            case 1:
                // A null Boolean fails here on unboxing.
                // True when no stored report has this cross-device uuid yet: the notice is due.
                boolean noticeDue = ((Boolean) obj).booleanValue();
                Object intent = this.primary;
                Object deeplinkService = this.secondary;
                if (noticeDue) {
                    ((DeeplinkHandlerService) deeplinkService).showPrivacyNoticeNotification((Intent) intent);
                    return;
                }
                ((DeeplinkHandlerService) deeplinkService).loadComponentsAndUploadBug((Intent) intent);
                return;
            case 2:
                IssueReport issueReport2 = (IssueReport) obj;
                ((TestStarterService) this.primary).featureFlags.handleTestOnCancelOrError(issueReport2, (String) this.secondary);
                return;
            case 3:
                IssueReport issueReport3 = (IssueReport) obj;
                ((TestStarterService) this.primary).featureFlags.handleTestOnCancelOrError(issueReport3, (String) this.secondary);
                return;
            case 4:
                // Passed as jobFinished's reschedule argument; true asks the system to run the job
                // again later.
                boolean wantsReschedule = ((Boolean) obj).booleanValue();
                Object jobParameters = this.primary;
                ((IncidentReportUploaderJobService) this.secondary).jobFinished((JobParameters) jobParameters, wantsReschedule);
                return;
            default:
                HeartBeatStore heartBeatStore = (HeartBeatStore) obj;
                Object value = heartBeatStore.delegate;
                Object holder = this.secondary;
                // With no holder the check is skipped and the value always goes out; with a
                // holder, a value equal to its userId is ignored. Example: value "a" with userId
                // "a" returns early, while value "b" is passed to every holder.
                if (holder != null) {
                    String userId = ((UserIdHolder) holder).userId;
                    if (((String) value).equals(userId)) {
                        return;
                    }
                }
                // Each holder in the primary's list receives the value through its messaging
                // object.
                for (SubscriptionHolder subscriptionHolder : (List<SubscriptionHolder>) ((FirebaseInstanceId) this.primary).g) {
                    ((FirebaseMessaging) subscriptionHolder.messaging).e((String) value);
                }
                return;
        }
    }

    public ServiceResultHandler(Object primary, Object secondary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }
}
