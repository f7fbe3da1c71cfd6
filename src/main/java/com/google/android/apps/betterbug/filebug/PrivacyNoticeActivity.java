/*
 * Shows a privacy notice before a bug report goes out. The notice has a bulleted, link-enabled
 * paragraph in a scroll view, a "don't ask me again" checkbox and Send/Cancel buttons. onCreate
 * reads a nested deeplink intent and two source flags from the launching intent. The flags pick
 * which preference keys onClick writes, and the deeplink intent's extras either go to a foreground
 * service on Send or build the cancel intent on Cancel. Either button finishes the activity, as
 * does a finish event delivered while the dispatcher registration from onCreate is active.
 * setOverlayVisible fades the scroll-up indicator with the two animators built in onCreate.
 */
package com.google.android.apps.betterbug.filebug;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.apps.betterbug.R;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.PrefsUtil;
import unnamed.BugReportIntents2;
import unnamed.BetterBugHelper;
import unnamed.BetterBugBaseActivity;
import unnamed.ComponentHolder;
import unnamed.DeferredValueSupplier;
import unnamed.PrivacyNoticeDrawListener;
import unnamed.ScrollStateListener2;
import unnamed.StartupTasksManager;
import unnamed.CrossDeviceIssueUtil;
import unnamed.UrlSpanClickHandler;
import unnamed.LoadableCollector;
import unnamed.LogEventCode;
import unnamed.MetricsLogger;
import unnamed.Logger;
import unnamed.LogBuilder;
import unnamed.FluentLogger;
import unnamed.CrossDeviceIssueFlags;
import unnamed.ProfileFeatures;
import unnamed.ActionDispatcher;
import org.greenrobot.eventbus.Subscribe;
import unnamed.BugReportIntents3;
import unnamed.FeatureToggle;

public class PrivacyNoticeActivity extends BetterBugBaseActivity implements View.OnClickListener {
    private static final FluentLogger LOGGER = FluentLogger.forName("com/google/android/apps/betterbug/filebug/PrivacyNoticeActivity");
    ActionDispatcher memberInjector;
    ProfileFeatures deviceSettings;
    MetricsLogger eventLogger3;
    CrossDeviceIssueUtil deeplinkChecker;
    /**
     * Both fade animators target the alpha of the scroll-up indicator view. They are created in
     * onCreate, so setOverlayVisible depends on onCreate having run first.
     */
    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator fadeOutAnimator;
    /**
     * Both flags come from the launching intent and default to false. When both are true, the
     * feedback-preprocessor keys win in onClick.
     */
    private boolean fromFeedbackPreprocessor;
    private boolean fromWearDeviceApp;
    public NestedScrollView scrollView;
    /**
     * The Intent carried in EXTRA_DEEPLINK_DATA, or null when the launching intent has no such
     * extra. Both button paths in onClick use it.
     */
    private Intent deeplinkData;

    @Override // BetterBugBaseActivity
    public final int getNavDrawerState() {
        return 4;
    }

    @Override // BetterBugBaseActivity
    protected final void injectComponent(final ComponentHolder bugReportComponent) {
        // getClass() dereferences the component, so a null component throws here before any field
        // is assigned.
        bugReportComponent.getClass();
        DeferredValueSupplier deferredValueSupplier = new DeferredValueSupplier(bugReportComponent, 16);
        DeferredValueSupplier deferredValueSupplier2 = new DeferredValueSupplier(bugReportComponent, 17);
        this.startupIntentSupplier = deferredValueSupplier;
        this.promptEnabledSupplier = deferredValueSupplier2;
        StartupTasksManager startupTasksManager = bugReportComponent.getStartupTasksManager();
        startupTasksManager.getClass();
        this.startupTasksManager = startupTasksManager;
        this.surveyManager = bugReportComponent.getSurveyManager();
        this.signInManager = bugReportComponent.getSignInManager();
        this.stateHolder = new LoadableCollector();
        this.sessionState = bugReportComponent.getSessionState();
        this.featureFlags = bugReportComponent.getFeatureFlags();
        this.updateManager = bugReportComponent.getUpdateManager();
        this.bugReportConfig = bugReportComponent.getBugReportConfig();
        this.backgroundExecutor = bugReportComponent.getBackgroundExecutor();
        this.eventLogger = bugReportComponent.getEventLogger();
        this.memberInjector = bugReportComponent.getChangeNotifier();
        // Uses the same getter as sessionState, so the logger used for privacy-notice events is
        // the session-state object.
        this.eventLogger3 = bugReportComponent.getSessionState();
        this.deeplinkChecker = bugReportComponent.getCrossDeviceIssueUtil();
        this.deviceSettings = bugReportComponent.getProfileFeatures();
    }

    @Override // BetterBugBaseActivity
    public final int getLayoutResId() {
        // The layout is not supplied through this value; onCreate inflates activity_privacy_notice
        // itself and calls setContentView.
        return -1;
    }

    /**
     * Ends the opposite fade first, which snaps its alpha to the final value. It then starts the
     * requested fade only if that fade is not already running, so repeated calls with the same
     * argument do not restart it. Example: true while the fade-out runs ends it at alpha 0, then
     * the fade-in runs from 0 to 1 over 100 ms.
     */
    public final void setOverlayVisible(boolean z) {
        if (z) {
            if (this.fadeOutAnimator.isRunning()) {
                this.fadeOutAnimator.end();
            }
            if (!this.fadeInAnimator.isRunning()) {
                this.fadeInAnimator.start();
                return;
            }
            return;
        }
        if (this.fadeInAnimator.isRunning()) {
            this.fadeInAnimator.end();
        }
        if (!this.fadeOutAnimator.isRunning()) {
            this.fadeOutAnimator.start();
        }
    }

    @Override
    public final void onClick(View view) {
        Logger fluentLogger = LOGGER;
        ((LogBuilder) ((LogBuilder) fluentLogger.atInfo()).withSource("com/google/android/apps/betterbug/filebug/PrivacyNoticeActivity", "onClick", 126, "PrivacyNoticeActivity.java")).log("onClick");
        // Only the send and cancel buttons get this listener in onCreate; any other id would skip
        // both branches and reach finish().
        if (view.getId() == R.id.privacy_notice_send_button) {
            ((LogBuilder) ((LogBuilder) fluentLogger.atInfo()).withSource("com/google/android/apps/betterbug/filebug/PrivacyNoticeActivity", "onClick", 128, "PrivacyNoticeActivity.java")).log("Send");
            if (((CheckBox) findViewById(R.id.privacy_notice_checkbox)).isChecked()) {
                ((LogBuilder) ((LogBuilder) fluentLogger.atInfo()).withSource("com/google/android/apps/betterbug/filebug/PrivacyNoticeActivity", "onClick", 131, "PrivacyNoticeActivity.java")).log("The check box is checked");
                // Feedback-preprocessor source is checked first, then wear app, else the default
                // key. For example, fromFeedbackPreprocessor false and fromWearDeviceApp true
                // writes the wear-app don't-show key.
                String str = fromFeedbackPreprocessor ? "KEY_DONT_SHOW_PRIVACY_NOTICE_FOR_CROSS_DEVICE_FEEDBACK_WITH_FEEDBACK_PREPROCESSOR" : fromWearDeviceApp ? "KEY_DONT_SHOW_PRIVACY_NOTICE_FOR_WEAR_DEVICE_APP" : "KEY_DONT_SHOW_PRIVACY_NOTICE";
                PrefsUtil.getPrefs(this).edit().putBoolean(str, true).apply();
                eventLogger3.log(LogEventCode.PRIVACY_NOTICE_APPROVED_AND_DONT_SHOW_AGAIN);
            } else {
                ((LogBuilder) ((LogBuilder) fluentLogger.atInfo()).withSource("com/google/android/apps/betterbug/filebug/PrivacyNoticeActivity", "onClick", 145, "PrivacyNoticeActivity.java")).log("The check box is not checked");
                eventLogger3.log(LogEventCode.PRIVACY_NOTICE_APPROVED_AND_ALLOW_SHOW_AGAIN);
            }
            // The approved key is written whether or not the box is checked; the checkbox only
            // decides whether the don't-show key is also set.
            String str2 = fromFeedbackPreprocessor ? "KEY_PRIVACY_NOTICE_APPROVED_FOR_CROSS_DEVICE_FEEDBACK_WITH_FEEDBACK_PREPROCESSOR" : fromWearDeviceApp ? "KEY_PRIVACY_NOTICE_APPROVED_FOR_WEAR_DEVICE_APP" : "KEY_PRIVACY_NOTICE_APPROVED";
            PrefsUtil.getPrefs(this).edit().putBoolean(str2, true).apply();
            Intent intent = deeplinkData;
            // A fresh deeplink-handler intent with the send action receives every extra of the
            // stored deeplink intent, so the service gets the original report data under the send
            // action.
            Intent sendIntent = BugReportIntents3.createDeeplinkHandlerIntent().setAction("com.google.android.apps.betterbug.filebug.DeeplinkHandlerService.ACTION_PRIVACY_NOTICE_SEND");
            BugReportIntents2.copyAllExtras(intent, sendIntent);
            startForegroundService(sendIntent);
        } else if (view.getId() == R.id.privacy_notice_cancel_button) {
            ((LogBuilder) ((LogBuilder) fluentLogger.atInfo()).withSource("com/google/android/apps/betterbug/filebug/PrivacyNoticeActivity", "onClick", 162, "PrivacyNoticeActivity.java")).log("cancel");
            eventLogger3.log(LogEventCode.PRIVACY_NOTICE_CANCELLED);
            // Cancel builds its intent from the same deeplink data and also starts it as a
            // foreground service.
            startForegroundService(BugReportIntents3.createPrivacyNoticeCancelIntent(deeplinkData));
        }
        // Runs after either branch, so the notice closes once the service has been told to send or
        // cancel.
        finish();
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.memberInjector.register(this);
        Intent intent = getIntent();
        // The hasExtra check leaves deeplinkData null instead of reading a parcelable that is not
        // there.
        this.deeplinkData = intent.hasExtra("EXTRA_DEEPLINK_DATA") ? (Intent) intent.getParcelableExtra("EXTRA_DEEPLINK_DATA") : null;
        this.fromFeedbackPreprocessor = getIntent().getBooleanExtra("EXTRA_FROM_FEEDBACK_PREPROCESSOR", false);
        this.fromWearDeviceApp = getIntent().getBooleanExtra("EXTRA_FROM_WEAR_DEVICE_APP", false);
        // Parses the HTML string into spans, then adds bullet spans sized from the two dimension
        // resources. URL spans are wrapped with a click handler bound to this activity.
        // LinkMovementMethod, set on the text view below, is what makes those spans react to taps.
        SpannableString spannableString = new SpannableString(Html.fromHtml(getString(R.string.privacy_notice_paragraph), 63));
        FeatureToggle.applyBulletSpans(spannableString, getResources().getDimensionPixelSize(R.dimen.dialog_bullets_gap_width), getResources().getDimensionPixelOffset(R.dimen.dialog_bullets_radius));
        FeatureToggle.wrapClickableSpans(spannableString, URLSpan.class, new UrlSpanClickHandler(this));
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_privacy_notice, null);
        ((TextView) linearLayout.findViewById(R.id.dialog_bullets_text__text_view)).setText(spannableString);
        ((TextView) linearLayout.findViewById(R.id.dialog_bullets_text__text_view)).setMovementMethod(LinkMovementMethod.getInstance());
        ((CheckBox) linearLayout.findViewById(R.id.privacy_notice_checkbox)).setText(R.string.dont_ask_me_again);
        // The scroll view is kept in a public field and gets a scroll-change listener and a draw
        // listener, both constructed with this activity.
        this.scrollView = (NestedScrollView) linearLayout.findViewById(R.id.privacy_notice_bullets_scroll_view);
        this.scrollView.setOnScrollChangeListener(new ScrollStateListener2(this, 1));
        this.scrollView.getViewTreeObserver().addOnDrawListener(new PrivacyNoticeDrawListener(this));
        View findViewById = linearLayout.findViewById(R.id.privacy_notice_scroll_up_indicator_layout);
        // Both animators act on the same indicator view: one fades alpha 1 to 0, the other 0 to 1,
        // each in 100 ms.
        this.fadeOutAnimator = ObjectAnimator.ofFloat(findViewById, "alpha", 1.0f, 0.0f).setDuration(100L);
        this.fadeInAnimator = ObjectAnimator.ofFloat(findViewById, "alpha", 0.0f, 1.0f).setDuration(100L);
        // The content view must be set before the activity-level findViewById calls below, which
        // search it.
        setContentView(linearLayout);
        // Listeners are attached only after setContentView, because only then can findViewById on
        // the activity find the buttons.
        findViewById(R.id.privacy_notice_cancel_button).setOnClickListener(this);
        findViewById(R.id.privacy_notice_send_button).setOnClickListener(this);
        // The button reads "more" only when the feature flag is on and the deeplink is both a
        // companion-app cross-device issue and for the initiating device; otherwise it reads
        // "send". The && chain stops at the first false check.
        if (CrossDeviceIssueFlags.isEnableEditReportForCompanionApp() && deeplinkChecker.isForCompanionAppCrossDeviceIssue(this, deeplinkData, deviceSettings) && BugReportIntents2.isCompanionAppCrossDeviceIssueForInitiatingDevice(deeplinkData)) {
            ((TextView) linearLayout.findViewById(R.id.privacy_notice_send_button)).setText(R.string.more);
        } else {
            ((TextView) linearLayout.findViewById(R.id.privacy_notice_send_button)).setText(R.string.send);
        }
    }

    /**
     * Delivered on the main thread, where finish() can run directly. It closes the notice without
     * sending or cancelling anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivacyNoticeFinishEvent(BetterBugHelper privacyNoticeFinishEvent) {
        ((LogBuilder) ((LogBuilder) LOGGER.atInfo()).withSource("com/google/android/apps/betterbug/filebug/PrivacyNoticeActivity", "onPrivacyNoticeFinishEvent", 208, "PrivacyNoticeActivity.java")).log("Finish because of receiving PrivacyNoticeFinishEvent");
        finish();
    }

    @Override
    protected final void onDestroy() {
        // Unregistering before super.onDestroy keeps finish events from being delivered to an
        // activity that is being torn down.
        this.memberInjector.unregister(this);
        super.onDestroy();
    }
}
