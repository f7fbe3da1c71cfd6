/*
 * Hosts DeveloperOptionsFragment in this activity's layout. injectComponent fills the base
 * activity's dependency fields from the ComponentHolder, and onCreate adds the fragment only when
 * the activity is first created, not when it is restored.
 */
package com.google.android.apps.betterbug.development;

import android.os.Bundle;

import com.google.android.apps.betterbug.R;

import unnamed.FragmentManager;
import unnamed.BetterBugBaseActivity;
import unnamed.ComponentHolder;
import unnamed.FragmentTransaction;
import unnamed.DeveloperOptionsFragment;
import unnamed.ComponentProvider;
import unnamed.LoadableCollector;
import unnamed.TransactionImpl;

/** An Activity to display Betterbug specific developer settings. */
public class DeveloperOptionsActivity extends BetterBugBaseActivity {

    @Override
    public final int getNavDrawerState() {
        return 2;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_developer_options;
    }

    @Override
    protected final void injectComponent(ComponentHolder componentHolder) {
        // Provider indices 6 and 7 are specific to this activity, while UtilitiesAndToolsActivity
        // uses 4 and 5.
        startupIntentSupplier = new ComponentProvider(componentHolder, 6);
        promptEnabledSupplier = new ComponentProvider(componentHolder, 7);
        startupTasksManager = componentHolder.getStartupTasksManager();
        surveyManager = componentHolder.getSurveyManager();
        signInManager = componentHolder.getSignInManager();
        stateHolder = new LoadableCollector();
        sessionState = componentHolder.getMetricsLogger();
        featureFlags = componentHolder.getFeatureFlags();
        updateManager = componentHolder.getUpdateManager();
        bugReportConfig = componentHolder.getBugReportConfig();
        backgroundExecutor = componentHolder.getBackgroundExecutor();
        eventLogger = componentHolder.getEventLogger();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the FragmentManager restores the fragment itself, so adding it again would
        // place a second copy in the container.
        if (savedInstanceState == null) {
            DeveloperOptionsFragment developerOptionsFragment = new DeveloperOptionsFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = new TransactionImpl(fragmentManager);
            // replace removes whatever fragment is already in the container before adding this
            // one.
            transaction.replace(R.id.mViewModel, developerOptionsFragment);
            // commit schedules the transaction rather than running it at once, so the fragment is
            // attached after this method returns.
            transaction.commit();
        }
    }
}
