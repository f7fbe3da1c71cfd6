/*
 * Dialog fragment that renders a BlockingStartupTask as an alert with an HTML message, an optional
 * title, an optional positive button and a negative button. The owning task must assign
 * startupTask before the fragment is shown. onSaveInstanceState copies the resolved values into
 * the bundle, and onCreateDialog rebuilds them as a SimpleStartupTask when the fragment is
 * recreated. A positive click launches the task's intent, and the click then finishes the host
 * activity.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BlockingStartupDialogFragment extends DialogHost
        implements DialogInterface.OnClickListener {
    private static final LoggerFactory logger =
            LoggerFactory.create("com/google/android/apps/betterbug/startup/BlockingStartupTask$BlockingStartupDialogFragment");
    /**
     * Null until a task assigns it or onCreateDialog restores it. Every other method dereferences
     * it.
     */
    protected BlockingStartupTask startupTask = null;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        requireActivity();
        Context context = getContext();
        context.getClass();
        // After recreation the original task is gone, so the saved values become a
        // SimpleStartupTask. Its title is 0, so a restored dialog has no title. Missing keys read
        // as null or 0, and a 0 positive resource drops that button.
        if (savedInstanceState != null) {
            String message = savedInstanceState.getString("KEY_DIALOG_MESSAGE_STRING");
            int positiveRes = savedInstanceState.getInt("KEY_POSITIVE_BUTTON_STRING_RES");
            int negativeRes = savedInstanceState.getInt("KEY_NEGATIVE_BUTTON_STRING_RES");
            Intent intent = (Intent) savedInstanceState.getParcelable(
                    "KEY_POSITIVE_BUTTON_START_ACTIVITY_INTENT");
            boolean launchFromWorkProfile = savedInstanceState.getBoolean(
                    "KEY_LAUNCH_INTENT_FROM_WORK_PROFILE");
            startupTask = new SimpleStartupTask(
                    message, positiveRes, negativeRes, intent, launchFromWorkProfile);
        }
        String message = startupTask.getMessage(context);
        // The HTML is parsed into a SpannableString so that MiscUtils.wrapClickableSpans can
        // process the URLSpans with a UrlSpanClickHandler before the text is set.
        SpannableString spannable = new SpannableString(Html.fromHtml(
                message,
                Html.FROM_HTML_MODE_COMPACT));
        UrlSpanClickHandler linkSpanClickHandler = new UrlSpanClickHandler(context);
        MiscUtils.wrapClickableSpans(spannable, URLSpan.class, linkSpanClickHandler);
        LinearLayout inflated = (LinearLayout) LayoutInflater.from(context).inflate(
                2131558453, null);
        TextView messageView = inflated.findViewById(R.id.blocking_startup_dialog_message);
        messageView.setText(spannable);
        // Without LinkMovementMethod, the TextView would not dispatch taps to the clickable spans.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setView(inflated);
        int title = startupTask.getTitleRes();
        if (title != 0) {
            builder.setTitle(title);
        }
        int positive = startupTask.getPositiveButtonRes(context);
        // A positive resource of 0 means no positive button. The negative button is always added.
        if (positive != 0) {
            builder.setPositiveButton(positive, this);
        }
        builder.setNegativeButton(startupTask.getNegativeButtonRes(), this);
        builder.setCancelable(false);
        return builder.create();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Context context = getContext();
        context.getClass();
        AppContext activity = getHostActivity();
        activity.getClass();
        // The message is saved as the final formatted text, not as resource ids, and these keys
        // must match the ones read in onCreateDialog. The title is not saved.
        outState.putString("KEY_DIALOG_MESSAGE_STRING", startupTask.getMessage(context));
        outState.putInt("KEY_POSITIVE_BUTTON_STRING_RES", startupTask.getPositiveButtonRes(context));
        outState.putInt("KEY_NEGATIVE_BUTTON_STRING_RES", startupTask.getNegativeButtonRes());
        outState.putParcelable("KEY_POSITIVE_BUTTON_START_ACTIVITY_INTENT",
                startupTask.getPositiveButtonIntent(activity));
        outState.putBoolean("KEY_LAUNCH_INTENT_FROM_WORK_PROFILE",
                startupTask.isLaunchFromWorkProfile());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = getActivity();
        activity.getClass();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Context context = getContext();
            // On a positive click, the task's intent is started for the first user profile via
            // startActivityAsUser, or otherwise from this fragment in the current profile.
            if (startupTask.isLaunchFromWorkProfile()) {
                logger.atInfo().withLogSite(
                        "com/google/android/apps/betterbug/startup/BlockingStartupTask"
                                + "$BlockingStartupDialogFragment",
                        "onClick",
                        178,
                        "BlockingStartupTask.java")
                        .log("launch intent from work profile.");
                context.startActivityAsUser(startupTask.getPositiveButtonIntent(activity),
                        BugReportIntents3.getFirstUserProfile(context));
            } else {
                logger.atInfo().withLogSite(
                        "com/google/android/apps/betterbug/startup/BlockingStartupTask"
                                + "$BlockingStartupDialogFragment",
                        "onClick",
                        183,
                        "BlockingStartupTask.java")
                        .log("launch intent from current profile.");
                startActivity(startupTask.getPositiveButtonIntent(activity));
            }
        }
        // Every click that reaches here, positive or negative, ends by finishing the host
        // activity. Subclasses that override onClick without calling super skip this.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
