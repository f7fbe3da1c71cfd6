/*
 * Applies a link code typed into a dialog to the issue report form. It deletes tiles whose history
 * key starts with a resource string, stores the code in the activity's draft builder and adds an
 * unread tile. If the Chromebook cross-device flag is on, it then fetches companion device info on
 * the layout's background executor.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.android.apps.betterbug.filebugux.ConnectedDeviceViewLayout;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ExecutorService;

public final class ChromebookLinkDialogListener implements DialogInterface.OnClickListener {
    public final ConnectedDeviceViewLayout layout;
    public final EditText linkInput;
    /**
     * Only its crossDeviceIssueUuid is read; the link code goes to the activity's builder
     * instance, not to this object.
     */
    public final IssueReport draft;
    public ChromebookLinkDialogListener(ConnectedDeviceViewLayout layout, EditText linkInput, IssueReport draft) {
        this.layout = layout;
        this.linkInput = linkInput;
        this.draft = draft;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String linkCode = this.linkInput.getText().toString();
        ConnectedDeviceViewLayout layout1 = this.layout;
        IssueReportFormActivity activity = layout1.findIssueReportFormActivity();
        // Every history key starting with that resource string has its tile deleted before the new
        // tile is added.
        for (String key : Collections.unmodifiableList(((IssueReport) activity.userInputBuilder.instance).historyList)) {
            if (key.startsWith(activity.getResources().getString(2131952590))) {
                activity.connectedDeviceLayout.onDeleteTile(key);
            }
        }
        IssueReportFormActivity.LOGGER.atInfo()
                .withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "addChromebookTile", 5957,
                "IssueReportFormActivity.java").log("addChromebookTile: linkCode = %s", linkCode);
        MessageBuilder formStateRestorer = activity.userInputBuilder;
        // The builder's instance is made mutable through copyOnWrite before the field write,
        // because a non-mutable instance is not changed in place.
        if (!formStateRestorer.instance.isMutable()) {
            formStateRestorer.copyOnWrite();
        }
        IssueReport draft = this.draft;
        ((IssueReport) formStateRestorer.instance).chromebookLinkCode = linkCode;
        activity.addNewUnreadTiles(Arrays.asList(new String[]{activity.getString(2131952331, linkCode)}));
        FileBugUtil fileBugUtil = layout1.userInputCleaner;
        String crossDeviceIssueUuid = draft.crossDeviceIssueUuid;
        ExecutorService executor = layout1.backgroundExecutor;
        // With the flag off, the stored code and the new tile stay, but no lookup runs.
        if (!CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithChromebook()) {
            return;
        }
        // Both values must be non-empty; for example, an empty input box skips the fetch, and only
        // the warning below is logged.
        if (!TextUtils.isEmpty(crossDeviceIssueUuid) && !TextUtils.isEmpty(linkCode)) {
            fileBugUtil.fetchCompanionDeviceInfo(crossDeviceIssueUuid, linkCode, executor)
                    .addCallback(new UploadResultCallback(fileBugUtil, crossDeviceIssueUuid, linkCode, 3));
            return;
        }
        FileBugUtil.LOGGER.atWarning()
                .withInjectedLogSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil",
                "createUserInputForChromebookReportIfNeeded", 1092, "FileBugUtil.java")
                .log("No valid crossDeviceIssueUuid or linkCode to create user input");
    }
}
