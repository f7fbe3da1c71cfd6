/*
 * Supplies AccountHelper instances for injection: each get call pulls the application context and
 * the ProfileFeatures store from its two providers and builds a new helper, so no instance is
 * shared between calls.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.common.inject.ApplicationModule_ProvideContextFactory;

/**
 * Provides an instance of account access helper object.
 *
 * <p>The helper allows access to account specific functionality.
 */
public final class AccountHelperFactory implements Provider<AccountHelper> {

  private final Provider2 contextProvider;
  private final Provider2 storeProvider;

  public AccountHelperFactory(
      Provider2 contextProvider, Provider2 storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public final AccountHelper get() {
    // The context provider is cast to the application-module factory, so any other Provider2
    // passed here fails with ClassCastException.
    Context context = ((ApplicationModule_ProvideContextFactory) this.contextProvider).get();
    ProfileFeatures profileFeatures = (ProfileFeatures) this.storeProvider.get();
    return new AccountHelper(context, profileFeatures);
  }
}
