/*
 * A confirmation dialog for deleting local bug reports, driven by a list of bug ids and four
 * string resource ids. onCreateDialog loads these values into fields from the saved state or the
 * fragment arguments, and onSaveInstanceState writes them back under the same keys, so a recreated
 * dialog shows the same text and deletes the same bugs. On confirm, onClick cleans up each bug's
 * notifications and any recording or capture still running, starts one foreground service carrying
 * the whole id list, and shows a toast. Every click then reaches the optional clickListener.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * A dialog fragment that can be shown to prompt the user to confirm if they intend to delete local
 * bug reports.
 */
public final class DeleteBugDialogFragment extends DialogHost
        implements DialogInterface.OnClickListener {
    private static final LoggerFactory LOGGER =
            LoggerFactory.forClassName(
                    "com/google/android/apps/betterbug/filebug/delete/DeleteBugConfirmationDialogFragment");

    /**
     * Bundle keys shared by onCreateDialog and onSaveInstanceState; whoever builds the fragment
     * arguments must use these same keys for the dialog to find its values.
     */
    private static final String KEY_BUG_ID_LIST = "KEY_BUG_ID_LIST";
    private static final String KEY_TITLE_RES_ID = "KEY_TITLE_RES_ID";
    private static final String KEY_MESSAGE_RES_ID = "KEY_MESSAGE_RES_ID";
    private static final String KEY_POSITIVE_BUTTON_RES_ID = "KEY_POSITIVE_BUTTON_RES_ID";
    private static final String KEY_NEGATIVE_BUTTON_RES_ID = "KEY_NEGATIVE_BUTTON_RES_ID";

    /**
     * Filled only in onCreateDialog and read back by onSaveInstanceState and onClick, so onClick
     * depends on onCreateDialog having run first.
     */
    private ArrayList<String> bugIds;
    private int titleResId;
    private int messageResId;
    private int positiveButtonResId;
    private int negativeButtonResId;

    /**
     * Optional hook called after this fragment has handled a click; leaving it null only skips the
     * forwarding.
     */
    public DialogInterface.OnClickListener clickListener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args;
        // On first creation there is no saved state, so the arguments supply the values; after
        // recreation the bundle written by onSaveInstanceState holds the id list and takes
        // precedence. A missing int key reads as 0 through Bundle.getInt.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_BUG_ID_LIST)) {
            args = savedInstanceState;
        } else {
            args = arguments;
        }
        bugIds = args.getStringArrayList(KEY_BUG_ID_LIST);
        titleResId = args.getInt(KEY_TITLE_RES_ID);
        messageResId = args.getInt(KEY_MESSAGE_RES_ID);
        positiveButtonResId = args.getInt(KEY_POSITIVE_BUTTON_RES_ID);
        negativeButtonResId = args.getInt(KEY_NEGATIVE_BUTTON_RES_ID);
        // Throws NullPointerException right away when neither bundle held an id list, instead of
        // failing later inside onClick's loop.
        bugIds.getClass();
        (LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/filebug/delete/DeleteBugConfirmationDialogFragment", "onCreateDialog", 56, "DeleteBugConfirmationDialogFragment.java").log("Show delete bug alert dialog.");

        AlertDialogBuilder builder = new AlertDialogBuilder(requireActivity());
        builder.setTitle(titleResId);
        builder.setMessage(messageResId);
        // Only the positive button gets this fragment as its listener; the negative button gets
        // none.
        builder.setPositiveButton(positiveButtonResId, this);
        builder.setNegativeButton(negativeButtonResId, null);
        return builder.create();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores exactly what onCreateDialog loaded, so the next onCreateDialog after recreation
        // takes the saved-state branch.
        savedInstanceState.putStringArrayList(KEY_BUG_ID_LIST, bugIds);
        savedInstanceState.putInt(KEY_TITLE_RES_ID, titleResId);
        savedInstanceState.putInt(KEY_MESSAGE_RES_ID, messageResId);
        savedInstanceState.putInt(KEY_POSITIVE_BUTTON_RES_ID, positiveButtonResId);
        savedInstanceState.putInt(KEY_NEGATIVE_BUTTON_RES_ID, negativeButtonResId);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Deletion work happens only for the positive button; any other value goes straight to the
        // forwarding step at the end.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Per-bug cleanup: the bug's tagged notification and reply notification are cancelled
            // first, then any recording or screen capture that still shows an input notification
            // for that bug is cancelled through its service.
            for (String bugId : bugIds) {
                NotificationHelper.cancelNotificationByTag(
                        requireActivity().getApplicationContext(), bugId);
                NotificationHelper.cancelReplyNotification(
                        requireActivity().getApplicationContext(), bugId);
                if (NotificationHelper.isPrimaryInputNotificationActive(requireActivity().getApplicationContext(), bugId)) {
                    requireActivity().startService(BetterBugHelper.cancelRecordingIntent());
                }
                if (NotificationHelper.isSecondaryInputNotificationActive(
                        requireActivity().getApplicationContext(), bugId)) {
                    requireActivity().startService(ScreenCaptureHelper.cancelCapturingIntent());
                }
            }
            // Deletion is requested once, after the loop, with the full id list; an empty list
            // skips the loop but still starts this service.
            requireActivity().startForegroundService(BugReportIntents3.createBugIdListIntent(bugIds));

            (LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/filebug/delete/DeleteBugConfirmationDialogFragment", "onClick", 90, "DeleteBugConfirmationDialogFragment.java").log("Show confirm delete bug toast: %s", bugIds);
            // The recording-specific message is chosen only when messageResId equals
            // discard_recording_dialog_title; every other message resource gets the report text.
            Toast.makeText(
                            requireContext(),
                            (messageResId == R.string.discard_recording_dialog_title)
                                    ? R.string.discard_recording_accepted
                                    : R.string.discard_report_accepted,
                            Toast.LENGTH_SHORT)
                    .show();
        }
        // Runs for every button value this method receives, after the deletion steps, so the
        // listener sees the click once the cleanup has been started.
        if (clickListener != null) {
            clickListener.onClick(dialog, which);
        }
    }
}
