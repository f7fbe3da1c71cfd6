/*
 * A form section that shows fields for an existing issue's number and its title, along with a
 * reminder line under them. The constructor inflates and binds the child views. onFinishInflate
 * then takes a network check and an issue helper from the context's component, finds the host
 * IssueReportFormActivity, and registers a callback with it. The number field's text watcher is
 * attached the first time the field gains focus. When the preview flag is on, typing updates the
 * reminder and, once the number is long enough, starts a background title fetch whose result goes
 * through the registered callback. A feature flag either hides the help button or wires it to
 * launch an activity for a result.
 */
package com.google.android.apps.betterbug.filebugux;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.common.inject.HasComponent;

import unnamed.AsyncCallback;
import unnamed.BugTracker;
import unnamed.ComponentHolder;
import unnamed.DispatchCallable;
import unnamed.FeatureFlags;
import unnamed.FutureCallbacks;
import unnamed.HeartBeatStore;
import unnamed.IssueInfoCallback;
import unnamed.ListenableFuture;
import unnamed.ResultDispatcher;
import unnamed.ResultLauncher;
import unnamed.StartActivityContract;
import unnamed.TextChangeWatcher;
import unnamed.UploadHelper;
import unnamed.ViewClickDispatcher;
import unnamed.geb;

/**
 * Layout holding the required existing issue number and issue title fields.
 */
public class AttachExistingIssueRequiredLayout extends LinearLayout {
    public static final geb LOGGER = geb.k("com/google/android/apps/betterbug/filebugux/AttachExistingIssueRequiredLayout");

    public final LinearLayout container;
    public final OutlinedBoxTextLayout issueNumberLayout;
    private final TextView helpButton;
    public final TextView issueTitleReminder;
    public final OutlinedBoxTextLayout issueTitleLayout;
    /**
     * Focus can be gained many times, so this flag keeps the number field from getting a second
     * watcher.
     */
    private boolean textWatcherAdded = false;
    /**
     * These four fields are set only in onFinishInflate; updatePreviewIssueTitleReminder uses them
     * past its early returns, so calling it before inflation finishes would throw
     * NullPointerException.
     */
    private AsyncCallback lifecycleOwner;
    private FutureCallbacks formFragmentHelper;
    BugTracker networkMonitor;
    UploadHelper issueController;
    public boolean issueTitleRequired = false;

    public AttachExistingIssueRequiredLayout(Context context) {
        // A null attribute set gives the layout default attributes.
        this(context,null);
    }

    public final IssueReportFormActivity findIssueReportFormActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers one at a time, for example a theme wrapper around the
        // activity, until the activity is found. Reaching a context that is not a wrapper means
        // the layout is hosted elsewhere, and an IllegalArgumentException is thrown.
        while (true) {
            if (context instanceof IssueReportFormActivity) {
                return (IssueReportFormActivity) context;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                throw new IllegalArgumentException("must be IssueReportFormActivity");
            }
        }
    }

    public AttachExistingIssueRequiredLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewGroup rootViewGroup = this;
        // Passing this as the root attaches the inflated children to this layout, so the returned
        // view is this layout and the lookups below search its children.
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.attach_existing_issue_required_layout, rootViewGroup);

        container =
                rootView.findViewById(R.id.attach_existing_issue_and_issue_title_required_status_holder);
        issueNumberLayout = rootView.findViewById(R.id.issue_number_required_layout);
        helpButton = rootView.findViewById(R.id.issue_number_required_button);
        issueTitleReminder = rootView.findViewById(R.id.issue_title_required_reminder);
        issueTitleLayout = rootView.findViewById(R.id.existing_issue_title_required_layout);
    }

    public final void addIssueNumberTextWatcher() {
        if (textWatcherAdded) {
            LOGGER.d().i("com/google/android/apps/betterbug/filebugux/AttachExistingIssueRequiredLayout", "setIssueNumberTextChangedListener", 164, "AttachExistingIssueRequiredLayout.java").q("issueNumberTextWatcher is added");
            return;
        }
        textWatcherAdded = true;
        issueNumberLayout.addTextWatcher(new TextChangeWatcher(this, 2));
    }

    /**
     * Empty text shows the default reminder, and no network shows the no-network message.
     * Otherwise it shows the fetching state and starts a fetch only once the text reaches
     * the flag's issue id length.
     */
    public final void updatePreviewIssueTitleReminder(String issueNumberText) {
        // The flag is checked first, so when it is off the reminder is never changed by typing.
        if (!FeatureFlags.isPreviewIssueTitleEnabled()) {
            return;
        }

        if (TextUtils.isEmpty(issueNumberText)) {
            // Reset the layout
            issueTitleReminder.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            issueTitleReminder.setText(getResources().getString(R.string.existing_issue_title_required_default_reminder));
            issueTitleReminder.setTextColor(getContext().getColor(R.color.required_status_reminder_background));
            return;
        }

        if (!networkMonitor.isConnected()) {
            LOGGER.f().i("com/google/android/apps/betterbug/filebugux/AttachExistingIssueRequiredLayout", "updatePreviewIssueTitleReminder", 256, "AttachExistingIssueRequiredLayout.java").t("No network to get issue title, issue id:%s", issueNumberText);
            // Show "No network connection"
            issueTitleReminder.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            issueTitleReminder.setTextColor(getContext().getColor(R.color.required_status_reminder_background));
            issueTitleReminder.setText(getResources().getString(R.string.existing_issue_title_required_no_network));
            return;
        }

        // The fetching state is shown even below the length threshold. With a threshold of 8,
        // "1234" shows "fetching" but sends nothing, while "12345678" submits a fetch.
        issueTitleReminder.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.loading_indicator_16, 0, 0, 0);
        issueTitleReminder.setText(getResources().getString(R.string.existing_issue_title_required_fetching_title));
        issueTitleReminder.setTextColor(getContext().getColor(R.color.on_surface_text_color));
        if (issueNumberText.length() >= FeatureFlags.INSTANCE.get().getIssueIdLengthToStartProcessingPreview()) {
            // The issue number is long enough: fetch its title in the background
            ListenableFuture getExistingIssueTitleFuture = issueController.executor.submit(new DispatchCallable(issueNumberText, issueController, 3));
            formFragmentHelper.listen(new HeartBeatStore(getExistingIssueTitleFuture), lifecycleOwner, issueNumberText);
        }
        // else: Do nothing and wait for more issue number text input
    }

    // Whether both the issue number and the issue title are filled in
    public final boolean areBothFieldsFilled() {
        // TextUtils.isEmpty treats null as empty, so a field with no text yet counts as unfilled.
        boolean issueNumberEmpty = TextUtils.isEmpty(this.issueNumberLayout.getText());
        boolean issueTitleEmpty = TextUtils.isEmpty(this.issueTitleLayout.getText());
        return !(issueNumberEmpty || issueTitleEmpty);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        // Here the view's own context must implement HasComponent, with no unwrapping, or the cast
        // throws ClassCastException.
        ComponentHolder appComponent = (ComponentHolder) ((HasComponent) getContext()).getComponent();
        appComponent.getClass();
        networkMonitor = appComponent.getBugTracker();
        issueController = appComponent.getUploadHelper();

        final IssueReportFormActivity formActivity = findIssueReportFormActivity();
        formFragmentHelper = FutureCallbacks.create(formActivity);
        // The callback must exist before it is registered below and before any fetch passes it to
        // listen.
        lifecycleOwner = new IssueInfoCallback(this);

        formFragmentHelper.register(R.id.issue_title_attached_issue, lifecycleOwner);

        // Gaining focus attaches the issue number's text watcher (once).
        View.OnFocusChangeListener issueNumberFocusListener = (view, hasFocus) -> {
            if (hasFocus) {
                addIssueNumberTextWatcher();
            }
        };
        issueNumberLayout.setFocusListener(issueNumberFocusListener);

        // With the flag off, the button is hidden and the return skips registering a result
        // launcher, so the button never gets a click handler.
        if (!FeatureFlags.INSTANCE.get().isSelectDifferentIssueButtonEnabled()) {
            helpButton.setVisibility(GONE);
            return;
        }

        // Add the activity result callback
        ResultLauncher checkDuplicateResultLauncher = formActivity.registerForResult(new StartActivityContract(), new ResultDispatcher(this, 7));

        // Add the button click handling
        helpButton.setOnClickListener(new ViewClickDispatcher(checkDuplicateResultLauncher, 1));
    }
}
