package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the services library's sign-in screen: lists the accounts of Android's
 * AccountManager and returns the one chosen (at once, when the intent names one that is there)
 * as the "googleSignInAccount" extra with the "googleSignInStatus" extra.
 */
public class SignInActivity extends Activity {

    /** The name of the account to sign in with, if the caller knows it. */
    public static final String EXTRA_ACCOUNT_NAME = "accountName";
    private static final long VALIDITY_SECS = 3600L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        String wanted = getIntent().getStringExtra(EXTRA_ACCOUNT_NAME);
        for (Account account : accounts) {
            if (account.name.equals(wanted)) {
                finishWith(account);
                return;
            }
        }
        String[] names = new String[accounts.length];
        for (int i = 0; i < accounts.length; i++) {
            names[i] = accounts[i].name;
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> finishWith(accounts[position]));
        setContentView(list);
    }

    private void finishWith(Account account) {
        String name = account.name;
        int at = name.indexOf('@');
        GoogleSignInAccount signedIn = new GoogleSignInAccount(at > 0 ? name.substring(0, at) : name, name,
                Integer.toHexString(name.hashCode()), null,
                System.currentTimeMillis() / 1000L + VALIDITY_SECS, null, null);
        setResult(RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", signedIn)
                .putExtra("googleSignInStatus", Status.a_2));
        finish();
    }
}
