package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import com.google.android.apps.common.inject.annotation.ApplicationContext;
import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;
import java.util.function.Predicate;

/** Helper for the accounts on this device */
public final class AccountHelper {
  /**
   * Matches accounts whose name ends with the corporate domain, as tested by kind 0 of
   * SwitchPredicate.
   */
  public final static Predicate corpAccountFilter = new SwitchPredicate(0);

  private final Context context;
  private final AccountManager accountManager;
  public final ProfileFeatures store;

  public AccountHelper(
      @ApplicationContext Context context, ProfileFeatures store) {
    this.context = context;
    this.accountManager = AccountManager.get(context);
    this.store = store;
  }

  /** Finds the first account accepted by {@link #corpAccountFilter} among the accounts on this device */
  public final Account findCorpAccount() {
    // Returns null when no account matches, including when no accounts could be read.
    return (Account)
        Arrays.stream(this.getAccounts()).filter(corpAccountFilter).findFirst().orElse(null);
  }

  /** Gets all the accounts on this device. */
  public final Account[] getAccounts() {
    try {
      return AccountsFetcher.fetchAccounts(this.context);
    } catch (RemoteException
        | AccountsServiceException
        | AccountsConnectionException
        | SecurityException e) {
      // The fetch failed, so AccountManager is tried only if GET_ACCOUNTS is granted; otherwise an
      // empty array is returned.
      if (PermissionUtil.hasAllPermissions(this.context, "android.permission.GET_ACCOUNTS")) {
        return this.accountManager.getAccounts();
      }
      return new Account[0];
    }
  }

  /**
   * Builds a snackbar on {@code root} whose action is handled with the given activity and request
   * code.
   */
  public final Snackbar showSnackbar(Activity activity, View root, int requestCode) {
    // Duration -2 is the Material indefinite length, so the snackbar stays until dismissed or its
    // action is taken.
    Snackbar s = MiscUtils.makeSnackbar(root, 2131952768, -2);
    s.n(
        2131951658,
        new SnackbarActionListener(requestCode, activity, s, 1));
    return s;
  }
}
