/*
 * Runnable that performs one of five deferred steps picked by action, working on target and flag:
 * refresh an AttachmentTile, set a star state, send a star-issue update, show an account disc, or
 * resume a tab controller's timer. Each branch casts target to the type it needs, so the action
 * code and the target must be created as a matching pair.
 */
package unnamed;

import android.view.View;
import com.google.android.apps.betterbug.attachment.AttachmentTile;
import com.google.android.libraries.onegoogle.account.disc.AccountParticleDisc;
import com.google.android.libraries.onegoogle.accountmenu.SelectedAccountDisc;

public final class DeferredAction implements Runnable {
    /**
     * 0 through 3 each pick a branch; any other value takes the tab controller branch.
     */
    private final int action;
    public final Object target;
    public final boolean flag;

    public DeferredAction(Object obj, boolean z, int i) {
        this.action = i;
        this.target = obj;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        if (i == 0) {
            AttachmentTile attachmentTile = (AttachmentTile) this.target;
            Attachment attachment = attachmentTile.attachment;
            // The file check happens here and the view refresh is posted to mainHandler, so
            // AttachmentTileUpdater runs on that handler's thread.
            boolean previewSupported = attachment != null && attachmentTile.attachmentUtil.fileExists(attachment);
            boolean z = this.flag;
            attachmentTile.mainHandler.post(new AttachmentTileUpdater(attachmentTile, previewSupported, z));
        } else if (i == 1) {
            ThreadChecker.assertMainThread();
            boolean z = this.flag;
            StarState starState = ((StarStateHolder) this.target).state;
            boolean previous = starState.value;
            starState.value = z;
            // The listener is called only on a real change: setting true over true calls nothing.
            if (previous != z) {
                starState.listener.onChanged(z);
            }
        } else if (i == 2) {
            CustomBottomSheet bugReportBottomSheet = (CustomBottomSheet) this.target;
            IssueServiceClient sessionStore = bugReportBottomSheet.sessionStore;
            ProtoBuilder builder = CounterMetrics.DEFAULT_INSTANCE.createBuilder();
            long duplicateIssueId = bugReportBottomSheet.duplicateIssue.issueId;
            if (!builder.instance.isMutable()) {
                builder.copyOnWrite();
            }
            CounterMetrics withIssueId = (CounterMetrics) builder.instance;
            // count is ORed with 1 here and with 2 below, so from the default 0 it ends as 3.
            withIssueId.count = 1 | withIssueId.count;
            withIssueId.totalBytes = duplicateIssueId;
            if (!builder.instance.isMutable()) {
                builder.copyOnWrite();
            }
            boolean toStar = this.flag;
            CounterMetrics withStarred = (CounterMetrics) builder.instance;
            withStarred.count = 2 | withStarred.count;
            withStarred.complete = toStar;
            // The emitted event carries toStar and the result.
            boolean result = sessionStore.updateStarIssueStatus((CounterMetrics) builder.build());
            LogApi d = (LogApi) ((LogApi) CustomBottomSheet.logger.atInfo()).withLogSite("com/google/android/apps/betterbug/autodedup/CustomBottomSheet", "onClick", 445, "CustomBottomSheet.java");
            FeedbackDetails bugMetadata = bugReportBottomSheet.issueInfo;
            d.log("updateStarIssuesStatus, result, entryTitle: %s, entryId: %s, duplicateIssueId: %s, result: %b, toStar: %b", bugMetadata.screenshotPath, bugMetadata.appName, bugReportBottomSheet.duplicateIssue.issueId, result, toStar);
            // The posted result carries the issue id as a decimal string, so 12345 becomes
            // "12345", along with toStar and the call's result.
            ChangeNotifier preferences = bugReportBottomSheet.preferences;
            StarIssueResultBuilder resultBuilder = new StarIssueResultBuilder();
            resultBuilder.setIssueId(Long.toString(bugReportBottomSheet.duplicateIssue.issueId));
            resultBuilder.setHasStar(toStar);
            resultBuilder.setSuccess(result);
            preferences.post(resultBuilder.build());
        } else if (i == 3) {
            DiscBinder selectedAccountView = (DiscBinder) this.target;
            SelectedAccountDisc selectedAccountDisc = selectedAccountView.disc;
            AccountParticleDisc accountParticleDisc = selectedAccountDisc.b;
            // Visibilities are changed before VisibilityAction is posted, so the posted action
            // runs later on the view's queue, while showAccount is called at once.
            accountParticleDisc.setVisibility(View.VISIBLE);
            selectedAccountDisc.a.setVisibility(View.GONE);
            selectedAccountDisc.post(new VisibilityAction(accountParticleDisc, 20));
            selectedAccountView.showAccount();
        } else {
            // Only a true flag marks the controller to run and restarts its timer, and the restart
            // also needs a positive intervalMillis; pending is cleared either way.
            if (this.flag) {
                TabController featureFlagsHolder = ((HostHolder) this.target).tabController;
                featureFlagsHolder.shouldRun = true;
                if (featureFlagsHolder.intervalMillis > 0L) {
                    RepeatingTimer timer = featureFlagsHolder.timer;
                    timer.cancel();
                    timer.schedule();
                }
            }
            ((HostHolder) this.target).tabController.pending = false;
        }
    }

    /**
     * This constructor ignores z, so flag is always false for objects built with it.
     */
    public DeferredAction(DiscBinder selectedAccountView, boolean z, int i) {
        this.action = i;
        this.target = selectedAccountView;
        this.flag = false;
    }

    /**
     * Sets the same fields as the first constructor; the byte array is not read.
     */
    public DeferredAction(Object obj, boolean z, int i, byte[] unused) {
        this.action = i;
        this.flag = z;
        this.target = obj;
    }
}
