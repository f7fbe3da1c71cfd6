/*
 * One click listener class serves many unrelated buttons. The int kind picked at construction
 * selects a branch in onClick, and the three Object fields carry that branch's inputs, which the
 * branch casts back to concrete types. The constructors store their arguments in different field
 * orders, so a caller must pair the constructor and kind with the casts the branch expects, or a
 * ClassCastException is thrown at click time. The nine branches cover cross-device bug flows, the
 * utilities list, the companion-device picker, action dispatch and survey dialog buttons.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.apps.betterbug.debugtool.UtilitiesAndToolsActivity;
import com.google.android.apps.betterbug.filebug.CrossDeviceIssueOnReceivingDeviceActivity;
import com.google.android.apps.betterbug.filebugux.ConnectedDeviceViewLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SwitchingClickListener implements View.OnClickListener {
    private final int kind;
    public final Object second;
    public final Object third;
    public final Object first;

    /**
     * Used by kind 4. The action goes to second, the request to third and the target view to
     * first, matching the casts in that branch.
     */
    public SwitchingClickListener(DefaultAction action, ActionProto request, View target, int n) {
        this.kind = n;
        this.second = action;
        this.third = request;
        this.first = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CrossDeviceIssueOnReceivingDeviceActivity activity = (CrossDeviceIssueOnReceivingDeviceActivity)this.first;
                // The draft is launched only when no bug report is in progress. In either case the
                // continue event is logged and the activity finishes.
                if (!activity.bugreportState.isInProgress()) {
                    ArrayList arrayList = new ArrayList();
                    // Hotlist ids come from the flags as strings and are parsed to Long. A
                    // non-numeric id throws NumberFormatException before anything is launched.
                    Iterator<String> iterator = CrossDeviceIssueFlags.getCrossDeviceIssueHotlistIds().values.iterator();
                    while (iterator.hasNext()) {
                        String string2 = iterator.next();
                        arrayList.add(Long.parseLong(string2));
                    }
                    // The hotlist ids are sent as an Object[] from toArray, and the component id
                    // is boxed as a Long. second supplies the cross-device issue UUID.
                    Intent intent2 = new Intent("com.google.android.apps.betterbug.intent.FILE_BUG_DEEPLINK").putExtra("EXTRA_DEEPLINK", true).putExtra("EXTRA_COMPONENT_ID", Long.valueOf(CrossDeviceIssueFlags.getCrossDeviceIssueComponentId())).putExtra("EXTRA_ISSUE_TITLE", activity.getString(R.string.cross_device_issue_title)).putExtra("EXTRA_HOTLIST_ID_LIST", arrayList.toArray()).putExtra("EXTRA_CROSS_DEVICE_ISSUE_UUID", (String)this.second);
                    // third is sent as a one-element array under EXTRA_CONNECTED_DEVICES.
                    String[] stringArray = new String[]{(String)this.third};
                    activity.startActivity(intent2.putExtra("EXTRA_CONNECTED_DEVICES", stringArray).putExtra("EXTRA_ALLOW_PARTIALLY_EDITING_FOR_CONNECTED_DEVICE", true));
                    activity.eventLogger.logEvent(LogEventCode.CROSS_DEVICE_RECEIVE_WAKE_UP_REQUEST_LAUNCH_DRAFT_FOR_MANUALLY_INPUT);
                }
                activity.eventLogger.logEvent(LogEventCode.CROSS_DEVICE_RECEIVE_WAKE_UP_REQUEST_CONTINUE);
                activity.finish();
                return;
            }
            case 1: {
                // first is the adapter, second the tapped item view and third the event code. The
                // metric is logged before the item's own click handling runs.
                UtilitiesAndToolsActivity activity = ((UtilitiesAdapter)this.first).activity;
                activity.utilitiesMetricsLogger.logEvent((LogEventCode)this.third);
                ((UtilityItemView)this.second).onClick(view);
                return;
            }
            case 2: {
                CrossDeviceIssueOnReceivingDeviceActivity.LOG.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/CrossDeviceIssueOnReceivingDeviceActivity", "onCreate", 'w', "CrossDeviceIssueOnReceivingDeviceActivity.java").log("Tap restart bugreport");
                CrossDeviceIssueOnReceivingDeviceActivity activity = (CrossDeviceIssueOnReceivingDeviceActivity)this.first;
                activity.eventLogger.logEvent(LogEventCode.CROSS_DEVICE_RECEIVE_WAKE_UP_REQUEST_RESTART_BUGREPORT);
                // second and third are passed, in that order, as the two strings that
                // startSilentBugreportUploading takes.
                activity.startSilentBugreportUploading((String)this.second, (String)this.third);
                return;
            }
            case 3: {
                ConnectedDeviceViewLayout connectedDeviceViewLayout = (ConnectedDeviceViewLayout)this.first;
                connectedDeviceViewLayout.eventLogger.logEvent(LogEventCode.CROSS_DEVICE_ADD_COMPANION_APP_CONNECTED_DEVICE);
                List list = ((IssueReport)this.third).historyList;
                CompanionDevice companionDevice = (CompanionDevice)this.second;
                // A device whose name is already in the report's historyList is skipped, so
                // tapping the same device twice adds it only once.
                if (list.contains(companionDevice.connectedDeviceName)) {
                    ConnectedDeviceViewLayout.logger.atInfo().withLogSite("com/google/android/apps/betterbug/filebugux/ConnectedDeviceViewLayout", "showSelectDeviceDialogAndTakeBugReportAutomatically", '\u00b8', "ConnectedDeviceViewLayout.java").log("Skip connecting the device %s because it is already added as connected device.", companionDevice.connectedDeviceName);
                    return;
                }
                // When the privacy notice must be shown, applyCompanionAppInfo is not called on
                // this path. The dialog's submit listener gets the layout and the device instead.
                if (PrivacyNoticeDialogFragment.shouldShowPrivacyNotice(connectedDeviceViewLayout.getContext(), connectedDeviceViewLayout.companionAppRegistry)) {
                    PrivacyNoticeDialogFragment privacyNoticeDialogFragment = new PrivacyNoticeDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("KEY_FOR_CROSS_DEVICE_FEEDBACK_WITH_COMPANION_APP", true);
                    privacyNoticeDialogFragment.setArguments(bundle);
                    privacyNoticeDialogFragment.submitListener = new ActionClickListener2(connectedDeviceViewLayout, companionDevice, 5);
                    privacyNoticeDialogFragment.show(connectedDeviceViewLayout.findIssueReportFormActivity().fragmentManager(), null);
                    return;
                }
                connectedDeviceViewLayout.applyCompanionAppInfo(companionDevice);
                return;
            }
            case 4: {
                DefaultAction defaultAction = (DefaultAction)this.second;
                ActionProto request = (ActionProto)this.third;
                View target = (View)this.first;
                // The callback runs with Done only when the handler returns DISMISS. Any other
                // result leaves the callback untouched.
                if (((ActionHandler)defaultAction.handler).handle(request, target) == ViewAction.DISMISS) {
                    ((Function1)defaultAction.callback).invoke(Done.INSTANCE);
                }
                return;
            }
            case 5: {
                // Kinds 5, 6 and the default branch follow the same steps: clear the holder's
                // pending callback, record the response, dismiss the dialog, then report third as
                // dismissed. They differ only in the holder type and in which field holds the
                // controller.
                ShowResult showResult = new ShowResult();
                ((OptOutViewHolder)this.second).pendingCallback = null;
                SurveyDialogController controller = (SurveyDialogController)this.first;
                controller.recordResponse(controller.context, controller.surveyId, controller.answers, SurveyConstants.fromSurvey(controller.survey));
                // dismissAllowingStateLoss lets the dismissal proceed even after the host's state
                // has been saved, where plain dismiss would throw.
                controller.dialog.dismissAllowingStateLoss();
                ResultActions.onDismissed(showResult, controller.context, (String)this.third);
                return;
            }
            case 6: {
                ShowResult showResult = new ShowResult();
                ((OptInViewHolder)this.second).pendingCallback = null;
                SurveyDialogController controller = (SurveyDialogController)this.first;
                controller.recordResponse(controller.context, controller.surveyId, controller.answers, SurveyConstants.fromSurvey(controller.survey));
                controller.dialog.dismissAllowingStateLoss();
                ResultActions.onDismissed(showResult, controller.context, (String)this.third);
                return;
            }
            case 7: {
                // The wrapped listener in first runs before the click is reported with third, so
                // the report comes after that listener's work.
                ShowResult showResult = new ShowResult();
                ((View.OnClickListener)this.first).onClick(view);
                ResultActions.onClicked(showResult, ((SurveyDialogController)this.second).context, (String)this.third);
                return;
            }
            default: {
                // Also reached by any kind below 0 or above 7, which then casts first to
                // ContactViewHolder.
                ShowResult showResult = new ShowResult();
                ((ContactViewHolder)this.first).pendingCallback = null;
                SurveyDialogController controller = (SurveyDialogController)this.second;
                controller.recordResponse(controller.context, controller.surveyId, controller.answers, SurveyConstants.fromSurvey(controller.survey));
                controller.dialog.dismissAllowingStateLoss();
                ResultActions.onDismissed(showResult, controller.context, (String)this.third);
                return;
            }
        }
    }

    /**
     * Puts the controller in second, which is where kind 7 and the default branch read it from.
     */
    public SwitchingClickListener(SurveyDialogController controller, Object _first, String _third, int n) {
        this.kind = n;
        this.second = controller;
        this.first = _first;
        this.third = _third;
    }

    /**
     * The argument order is first, third, second, unlike the constructor below.
     */
    public SwitchingClickListener(Object _first, Object _third, Object _second, int n) {
        this.kind = n;
        this.first = _first;
        this.third = _third;
        this.second = _second;
    }

    /**
     * Same field order as the parameters, with third typed as String. This matches the kind 5 and
     * 6 branches: controller in first, holder in second, string in third.
     */
    public SwitchingClickListener(Object _first, Object _second, String _third, int n) {
        this.kind = n;
        this.first = _first;
        this.second = _second;
        this.third = _third;
    }
}
