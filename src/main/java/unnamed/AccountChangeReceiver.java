/*
 * Recommits the phenotype configuration for the app component helper's current account whenever a
 * broadcast reaches this receiver, passing the application's listeners along.
 */
package unnamed;

import android.accounts.Account;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.betterbug.base.BetterBugApplication;

public final class AccountChangeReceiver
  extends BroadcastReceiver
{
  final BetterBugApplication app;
  
  public AccountChangeReceiver(BetterBugApplication paramBetterBugApplication)
  {
    this.app = paramBetterBugApplication;
  }
  
  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    BetterBugApplication application = this.app;
    // The account is looked up again on every broadcast, so each commit uses the account current
    // at delivery.
    Account account = application.appComponentHelper.getAccount();
    application.phenotypeHelper.commitForUser(account, application.listeners);
  }
}
