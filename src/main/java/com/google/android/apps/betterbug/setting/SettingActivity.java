/*
 * Hosts the settings screen: a SettingsFragment in the activity's layout container, with
 * dependencies supplied through the base class injection hook and phenotype commits forwarded to
 * the UI thread. onCreate registers the activity with the application as a listener, after which
 * onPhenotypeCommitted may be called.
 */
package com.google.android.apps.betterbug.setting;

import android.os.Bundle;

import com.google.android.apps.betterbug.base.BetterBugApplication;

import unnamed.BetterBugBaseActivity;
import unnamed.ComponentProvider;
import unnamed.ComponentHolder;
import unnamed.FragmentManager;
import unnamed.FragmentTransaction;
import unnamed.LoadableCollector;
import unnamed.PhenotypeCommitListener;
import unnamed.SettingsFragment;
import unnamed.StartupTasksManager;
import unnamed.SwitchRunnable;
import unnamed.TransactionImpl;

/**
 * The Setting Activity of BetterBug.
 */
public class SettingActivity extends BetterBugBaseActivity
    implements PhenotypeCommitListener {

  @Override
  protected final void injectComponent(ComponentHolder holder) {
    // getClass() here and below is a null check: it throws NullPointerException before a null
    // dependency can be stored.
    holder.getClass();
    // The two providers differ only in their index, 4 and 5, and are kept as suppliers rather than
    // resolved now.
    ComponentProvider primaryProvider = new ComponentProvider(holder, 4);
    ComponentProvider secondaryProvider = new ComponentProvider(holder, 5);
    this.startupIntentSupplier = primaryProvider;
    this.promptEnabledSupplier = secondaryProvider;
    StartupTasksManager componentDependency = holder.getStartupTasksManager();
    componentDependency.getClass();
    this.startupTasksManager = componentDependency;
    this.surveyManager = holder.getSurveyManager();
    this.signInManager = holder.getSignInManager();
    this.stateHolder = new LoadableCollector();
    this.sessionState = holder.getMetricsLogger();
    this.featureFlags = holder.getProfileFeatures();
    this.updateManager = holder.getUpdateManager();
    this.bugReportConfig = holder.getBugReportConfig();
    this.backgroundExecutor = holder.getExecutorService();
    this.eventLogger = holder.getEventLogger();
    return;
  }

  @Override
  public final void onPhenotypeCommitted() {
    // runOnUiThread runs the task at once when already on the UI thread and posts it otherwise, so
    // commit callbacks from background threads still run their task on the UI thread.
    runOnUiThread(new SwitchRunnable(this, 17));
    return;
  }

  @Override
  public final int getNavDrawerState() {
    return 2;
  }

  @Override
  protected final void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    // With saved state the fragment manager restores the previous fragment, so a new one is only
    // placed on first creation.
    if (bundle == null) {
      SettingsFragment settingsFragment = new SettingsFragment();
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = new TransactionImpl(fragmentManager);
      fragmentTransaction.replace(2131362974, settingsFragment);
      fragmentTransaction.commit();
    }
    ((BetterBugApplication) getApplication()).addListener(this);
    return;
  }

  @Override
  public final int getLayoutResId() {
    return 2131558446;
  }
}
