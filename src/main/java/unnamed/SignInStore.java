/*
 * Persists one signed-in account and its sign-in options as separate keys in a private preferences
 * file, and rebuilds both from those keys. A single process-wide instance is made on the first
 * getInstance call, from that call's application context. save writes every key in one edit. The
 * two getters read independently, and each treats a missing key as nothing stored: the email key
 * for the account, the scopes key for the options.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the last signed-in account and the options it was signed in with, in the app's
 * preferences, so that a later silent sign-in can reuse them.
 */
public class SignInStore {

    private static final String PREFS = "sign_in_store";
    /**
     * Read and written only inside the synchronized getInstance, under the class lock.
     */
    private static SignInStore instance;

    private final SharedPreferences prefs;

    private SignInStore(Context context) {
        // Uses the application context, so the store does not hold on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context picks the preferences. Later calls return the same instance
     * whatever context they pass.
     */
    public static synchronized SignInStore getInstance(Context context) {
        if (instance == null) {
            instance = new SignInStore(context);
        }
        return instance;
    }

    /** Stores the account and its options, replacing what was stored. */
    public void save(GoogleSignInAccount account, GoogleSignInOptions options) {
        // One editor and one apply, so all keys are committed together. Passing null to putString
        // removes that key, which is how a missing photo URL or account name later reads back as
        // null. The scopes are copied into a new set before being stored.
        prefs.edit()
                .putString("account.email", account.c)
                .putString("account.displayName", account.b)
                .putString("account.id", account.d)
                .putString("account.photoUrl", account.e != null ? account.e.toString() : null)
                .putLong("account.expirationTimeSecs", account.g)
                .putString("account.givenName", account.j)
                .putString("account.familyName", account.k)
                .putStringSet("options.scopes", new HashSet<>(options.i))
                .putString("options.account", options.j != null ? options.j.name : null)
                .putBoolean("options.requestIdToken", options.k)
                .putBoolean("options.forceCodeForRefreshToken", options.l)
                .putBoolean("options.forceAccountPicker", options.m)
                .putString("options.serverClientId", options.n)
                .putString("options.hostedDomain", options.o)
                .putString("options.webSignInClientId", options.q)
                .apply();
    }

    /** The stored account, or null. */
    public GoogleSignInAccount getSavedAccount() {
        // A missing email means no account was saved, and then no other key is read.
        String email = prefs.getString("account.email", null);
        if (email == null) {
            return null;
        }
        // The photo URL is stored as text and parsed back into a Uri only when it is present.
        String photoUrl = prefs.getString("account.photoUrl", null);
        // A missing expiration key reads as 0.
        return new GoogleSignInAccount(prefs.getString("account.displayName", null), email,
                prefs.getString("account.id", null), photoUrl != null ? Uri.parse(photoUrl) : null,
                prefs.getLong("account.expirationTimeSecs", 0L), prefs.getString("account.givenName", null),
                prefs.getString("account.familyName", null));
    }

    /** The options of the stored account, or null. */
    public GoogleSignInOptions getSavedOptions() {
        // A missing scopes set means no options were saved, and then null is returned.
        Set<String> scopes = prefs.getStringSet("options.scopes", null);
        if (scopes == null) {
            return null;
        }
        // Only the account name is stored, so the Account is rebuilt with the fixed type
        // com.google. Extensions are not stored and come back as null.
        String accountName = prefs.getString("options.account", null);
        // The set that getStringSet returns must not be modified, so the options get a copy of it.
        return new GoogleSignInOptions(new HashSet<>(scopes),
                accountName != null ? new Account(accountName, "com.google") : null,
                prefs.getBoolean("options.requestIdToken", false),
                prefs.getBoolean("options.forceCodeForRefreshToken", false),
                prefs.getBoolean("options.forceAccountPicker", false),
                prefs.getString("options.serverClientId", null), prefs.getString("options.hostedDomain", null),
                null, prefs.getString("options.webSignInClientId", null));
    }
}
