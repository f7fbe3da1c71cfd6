/*
 * Builds and handles the privacy notice dialog. onCreateDialog picks a role (submission,
 * cross-device or plain) from the arguments and the host activity. It fills in the HTML message
 * with bullets and clickable links and wires the scroll view to ScrollStateListener2 and
 * PrivacyNoticeDialogDrawListener, which read scrollView and the role flags and call
 * setScrollHintVisible. onClick records the choice in default shared preferences and metrics and,
 * in the two special roles, passes acceptance on. shouldShowPrivacyNotice lets callers skip the
 * dialog once the user has opted out.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

public final class PrivacyNoticeDialogFragment extends InjectableFragment implements DialogInterface.OnClickListener {
    private static final FluentLogger LOGGER = FluentLogger.forClassName("com/google/android/apps/betterbug/filebug/PrivacyNoticeDialogFragment");
    /**
     * Set by injectComponent and used in onClick, so injection must happen before any button can
     * be pressed.
     */
    MetricsLogger eventLogger;
    /**
     * Written in onCreateDialog and read there, in onClick, and by the scroll and draw listeners.
     */
    public boolean forSubmission;
    public boolean crossDeviceFeedback;
    /**
     * Both animators drive the privacy_hint view's alpha over 100 ms. They are created in
     * onCreateDialog, so setScrollHintVisible must not run before the dialog is built.
     */
    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator fadeOutAnimator;
    /**
     * Shared with the two listeners, which ask canScrollVertically(1) to tell whether more text
     * lies below.
     */
    public NestedScrollView scrollView;
    /**
     * Optional; when it is null in a forwarding role, onClick falls back to the host activity.
     */
    public DialogInterface.OnClickListener submitListener;

    public static boolean shouldShowPrivacyNotice(Context context, ProfileFeatures profileFeatures) {
        // True only when the profile matches the dialog group and the don't-show flag is not
        // stored; a missing preference counts as not opted out.
        return profileFeatures.matchesGroup(ProfileFeatures.dialogPredicate) && !PrefsUtil.getDefaultSharedPreferences(context).getBoolean("KEY_DONT_SHOW_PRIVACY_NOTICE", false);
    }

    @Override
    protected final void injectComponent(ComponentHolder componentHolder) {
        componentHolder.getClass();
        this.eventLogger = componentHolder.getMetricsLogger();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebug/PrivacyNoticeDialogFragment", "onClick", 170, "PrivacyNoticeDialogFragment.java").log("onClick");
        // -1 is DialogInterface.BUTTON_POSITIVE; the negative button and any other value take the
        // cancel path at the end.
        if (i == -1) {
            CheckBox checkBox = (CheckBox) this.getDialog().findViewById(R.id.dont_show_again_checkbox);
            // A missing checkbox is handled the same as an unchecked one.
            if (checkBox == null || !checkBox.isChecked()) {
                this.eventLogger.logEvent(LogEventCode.PRIVACY_NOTICE_APPROVED_AND_ALLOW_SHOW_AGAIN);
                LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebug/PrivacyNoticeDialogFragment", "onClick", 187, "PrivacyNoticeDialogFragment.java").log("'Don't show again' is not checked.");
            } else {
                // apply writes to disk in the background, but the in-memory preferences change at
                // once, so shouldShowPrivacyNotice sees the flag right away.
                PrefsUtil.getDefaultSharedPreferences(requireContext()).edit().putBoolean("KEY_DONT_SHOW_PRIVACY_NOTICE", true).apply();
                this.eventLogger.logEvent(LogEventCode.PRIVACY_NOTICE_APPROVED_AND_DONT_SHOW_AGAIN);
                LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebug/PrivacyNoticeDialogFragment", "onClick", 184, "PrivacyNoticeDialogFragment.java").log("'Don't show again' is checked.");
            }
            PrefsUtil.getDefaultSharedPreferences(requireContext()).edit().putBoolean("KEY_PRIVACY_NOTICE_APPROVED", true).apply();
            // The positive click is forwarded only in the submission or cross-device roles.
            // Without a listener, an older filing screen ({@link bmm}) goes on to send; the approval
            // is saved either way.
            if (this.forSubmission || this.crossDeviceFeedback) {
                DialogInterface.OnClickListener onClickListener = this.submitListener;
                if (onClickListener != null) {
                    // Passes -1 on instead of the received value; on this path the two are equal.
                    onClickListener.onClick(dialogInterface, -1);
                    return;
                }
                if (getActivity() instanceof bmm) ((bmm) getActivity()).finishOrRedirect();
                return;
            }
            return;
        }
        LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebug/PrivacyNoticeDialogFragment", "onClick", 172, "PrivacyNoticeDialogFragment.java").log("cancel");
        // Cancelling writes neither preference key, so the outcome of shouldShowPrivacyNotice is
        // unchanged.
        this.eventLogger.logEvent(LogEventCode.PRIVACY_NOTICE_CANCELLED);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        int i = 0;
        // Reset on every dialog creation, so a rebuilt dialog works out its role again from the
        // current arguments and host.
        this.forSubmission = false;
        Bundle submissionArgs = this.arguments;
        // Both the argument and a filing-screen host (IssueReportFormActivity or an older {@link bmm})
        // are required. The argument alone leaves forSubmission false.
        if (submissionArgs != null && submissionArgs.getBoolean("KEY_FOR_SUBMISSION") && (getActivity() instanceof IssueReportFormActivity || getActivity() instanceof bmm)) {
            this.forSubmission = true;
        }
        Bundle feedbackArgs = this.arguments;
        // Unlike forSubmission, this flag does not depend on the host activity.
        this.crossDeviceFeedback = feedbackArgs != null && feedbackArgs.getBoolean("KEY_FOR_CROSS_DEVICE_FEEDBACK_WITH_COMPANION_APP");
        // Wrapped in a SpannableString so the helper calls below can add and replace spans on the
        // message.
        SpannableString message = new SpannableString(Html.fromHtml(getString(R.string.privacy_notice_message), 63));
        MiscUtils.applyBulletSpans(message, getResources().getDimensionPixelSize(R.dimen.standard_margin), getResources().getDimensionPixelOffset(R.dimen.bug_margin));
        // Each URLSpan is wrapped so its clicks go to a UrlSpanClickHandler; the
        // LinkMovementMethod set below is what lets the text view deliver taps to these spans.
        MiscUtils.wrapClickableSpans(message, URLSpan.class, new UrlSpanClickHandler(requireContext()));
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(requireContext()).inflate(R.layout.privacy_notice_dialog, (ViewGroup) null);
        ((TextView) linearLayout.findViewById(R.id.privacy_notice_message)).setText(message);
        ((TextView) linearLayout.findViewById(R.id.privacy_notice_message)).setMovementMethod(LinkMovementMethod.getInstance());
        // The don't-show-again block is made visible and relabelled only in the forwarding roles;
        // in plain mode it is left as the layout defines it.
        if (this.forSubmission || this.crossDeviceFeedback) {
            linearLayout.findViewById(R.id.dont_show_again_block).setVisibility(View.VISIBLE);
            ((CheckBox) linearLayout.findViewById(R.id.dont_show_again_checkbox)).setText(R.string.privacy_notice_submit_allow_show_again_checkbox_title);
        }
        this.scrollView = (NestedScrollView) linearLayout.findViewById(R.id.scroll_view);
        // One instance serves as both scroll listener and show listener, so onShow seeds the same
        // lastScrollable that onScrollChange compares against.
        ScrollStateListener2 scrollStateListener = new ScrollStateListener2(this, 0);
        this.scrollView.setOnScrollChangeListener(scrollStateListener);
        // Added to the scroll view's tree; it acts only on the first draw.
        this.scrollView.getViewTreeObserver().addOnDrawListener(new PrivacyNoticeDialogDrawListener(this));
        View hintView = linearLayout.findViewById(R.id.privacy_hint);
        this.fadeOutAnimator = ObjectAnimator.ofFloat(hintView, "alpha", 1.0f, 0.0f).setDuration(100L);
        this.fadeInAnimator = ObjectAnimator.ofFloat(hintView, "alpha", 0.0f, 1.0f).setDuration(100L);
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireContext());
        alertDialogBuilder.setView(linearLayout);
        // The submission role gets the submit label, while the cross-device and plain roles both
        // get accept; i is still 0 here, so the OR yields exactly the accept resource id.
        if (this.forSubmission) {
            i = R.string.privacy_notice_submit_button_title;
        } else {
            i |= R.string.accept_button_title;
        }
        alertDialogBuilder.setPositiveButton(i, this);
        // Plain mode gets only the positive button, so no cancel button is shown there.
        if (this.forSubmission || this.crossDeviceFeedback) {
            alertDialogBuilder.setNegativeButton(R.string.cancel_button_title, this);
        }
        AlertDialogCompat alertDialog = alertDialogBuilder.create();
        // Set on the built dialog, so lastScrollable is first taken once the dialog is shown.
        alertDialog.setOnShowListener(scrollStateListener);
        return alertDialog;
    }

    public final void setScrollHintVisible(boolean z) {
        // Each direction first ends the opposite animation, which jumps it to its final alpha, and
        // then starts its own unless that one is already running. Example: hiding during a fade-in
        // snaps alpha to 1 and then fades from 1 to 0.
        if (z) {
            if (this.fadeOutAnimator.isRunning()) {
                this.fadeOutAnimator.end();
            }
            if (this.fadeInAnimator.isRunning()) {
                return;
            }
            this.fadeInAnimator.start();
            return;
        }
        if (this.fadeInAnimator.isRunning()) {
            this.fadeInAnimator.end();
        }
        if (this.fadeOutAnimator.isRunning()) {
            return;
        }
        this.fadeOutAnimator.start();
    }
}
