package com.google.android.apps.betterbug.setting;

import android.os.Bundle;

import com.google.android.apps.betterbug.base.BetterBugApplication;

import unnamed.BetterBugBaseActivity;
import unnamed.ComponentDependency;
import unnamed.ComponentHolder;
import unnamed.FragmentHostManager;
import unnamed.FragmentOperation;
import unnamed.NavigationHelper;
import unnamed.PhenotypeCommitListener;
import unnamed.ScopedProvider;
import unnamed.SettingsFragment;
import unnamed.SwitchRunnable;
import unnamed.TransactionImpl;

/**
 * The Setting Activity of BetterBug.
 */
public class SettingActivity extends BetterBugBaseActivity
    implements PhenotypeCommitListener {

  @Override
  protected final void injectComponent(ComponentHolder holder) {
    // getClass() is used as a null check: a null holder throws NullPointerException here.
    holder.getClass();
    ScopedProvider primaryProvider = new ScopedProvider(holder, 3);
    ScopedProvider secondaryProvider = new ScopedProvider(holder, 4);
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    ComponentDependency componentDependency = holder.getComponentDependency();
    // A null component dependency fails fast here, rather than later when it is first used.
    componentDependency.getClass();
    this.componentDependency = componentDependency;
    this.applicationHelper = holder.getApplicationHelper();
    this.signInManager = holder.getSignInManager();
    this.navigationHelper = new NavigationHelper();
    this.metricsLogger = holder.getMetricsLogger();
    this.profileFeatures = holder.getProfileFeatures();
    this.bugReportManager = holder.getBugReportManager();
    this.settingsStore = holder.getSettingsStore();
    this.executorService = holder.getExecutorService();
    this.eventLogger = holder.getEventLogger();
    return;
  }

  @Override
  public final void onPhenotypeCommitted() {
    // runOnUiThread runs the task directly when already on the UI thread, and posts it otherwise.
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

    // Skipped when restoring from saved state, so the fragment already restored in the container
    // is not replaced by a second one.
    if (bundle == null) {
      SettingsFragment settingsFragment = new SettingsFragment();
      FragmentHostManager fragmentManager = getFragmentHostManager();
      FragmentOperation fragmentTransaction = new TransactionImpl(fragmentManager);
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
