/*
 * An immutable holder of everything the account menu needs, all wired through one constructor;
 * AccountMenuManagerBuilder copies every field except features to make a variant. Its only
 * behavior, isMenuEnabled, reads the shared AccountsModel, so the answer changes as that model
 * loads accounts.
 */
package unnamed;

import com.google.android.libraries.onegoogle.account.disc.AccountParticleDisc;

import java.util.concurrent.ExecutorService;

/** The account menu of a screen: its accounts, features, look and the pieces its disc uses. */
public final class AccountMenuManager {
    public final AccountsModel accountsModel;
    public final AccountMenuFeatures features;
    public final AccountMenuConfig config;
    public final OptionalValue menuOptions;
    public final VisualElementLogger visualElements;
    public final AccountParticleDisc.ImageLoader imageLoader;
    public final Object accountConverter;
    public final ExecutorService backgroundExecutor;

    public AccountMenuManager(AccountsModel accountsModel, AccountMenuFeatures features, AccountMenuConfig config,
            OptionalValue menuOptions, VisualElementLogger visualElements, AccountParticleDisc.ImageLoader imageLoader,
            Object accountConverter, ExecutorService backgroundExecutor) {
        this.accountsModel = accountsModel;
        this.features = features;
        this.config = config;
        this.menuOptions = menuOptions;
        this.visualElements = visualElements;
        this.imageLoader = imageLoader;
        this.accountConverter = accountConverter;
        this.backgroundExecutor = backgroundExecutor;
    }

    /** The menu opens only once an account is loaded. */
    public boolean isMenuEnabled() {
        // firstAccount is null both before setAccounts runs and after it loads an empty list, so a
        // device with no accounts keeps the menu disabled.
        return accountsModel.firstAccount() != null;
    }
}
