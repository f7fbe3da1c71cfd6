/*
 * Holds the menu's accounts as ListItem entries, along with a list of observers. setAccounts fills
 * the list and notifies the observers; selectAccount only forwards the user's choice to them and
 * leaves the list unchanged.
 */
package unnamed;

import android.accounts.Account;

import java.util.ArrayList;
import java.util.List;

/** The device accounts that the account menu offers, and the listeners told when they load. */
public final class AccountsModel {
    private final List<ClickListenerBase> observers = new ArrayList<>();
    /**
     * Null until the first setAccounts call; firstAccount and getAvailableAccounts use this to
     * tell not-loaded from loaded.
     */
    private List<ListItem> accounts;

    /** Adds a listener; it is told at once when the accounts are already loaded. */
    public void addObserver(ClickListenerBase observer) {
        observers.add(observer);
        if (accounts != null) {
            observer.onModelLoaded();
        }
    }

    public void removeObserver(ClickListenerBase observer) {
        observers.remove(observer);
    }

    /** Replaces the accounts and tells every listener. */
    public void setAccounts(List<Account> loaded) {
        // A fresh list on every call, so a reload replaces the accounts instead of appending;
        // loading an empty list still counts as loaded.
        accounts = new ArrayList<>();
        for (Account account : loaded) {
            accounts.add(new ListItem(account));
        }
        // Iterates over a copy, so an observer may add or remove observers during its callback
        // without a ConcurrentModificationException.
        for (ClickListenerBase observer : new ArrayList<>(observers)) {
            observer.onModelLoaded();
        }
    }

    /** Tells every listener that the user picked the account in the menu. */
    public void selectAccount(ListItem account) {
        // Also iterates over a copy, for the same reason as setAccounts.
        for (ClickListenerBase observer : new ArrayList<>(observers)) {
            observer.onAccountSelected(account);
        }
    }

    /** The first account, or null while none is loaded. */
    public Account firstAccount() {
        return accounts == null || accounts.isEmpty() ? null : accounts.get(0).account;
    }

    /** The loaded account entries, empty while none are loaded. */
    public List<ListItem> getAvailableAccounts() {
        return accounts == null ? new ArrayList<>() : accounts;
    }
}
