/*
 * Tracks who is signed in, in one of two forms chosen by FeatureFlags.isFeatureAh(): a
 * SignInCredential in lastCredential or a GoogleSignInAccount in lastSignInAccount. Readers such
 * as getAccount and isSignedIn restore state through restoreLastSignIn, which takes the name saved
 * under KEY_LAST_SIGNED_IN_ACCOUNT, or picks a default, and starts silentSignIn. silentSignIn may
 * first vet an account outside google.com with a blocking hasGooglerOwner RPC, then reuses a saved
 * result or queues a silent call. handleSignInResult and resetSignIn store outcomes through
 * setLastSignInAccount, which saves the name and notifies weakly held listeners when the account
 * changes.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.apps.common.inject.annotation.ApplicationContext;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

public final class SignInManager {
    public final Context context;
    /**
     * Holds the current account while the flag is off. It is swapped atomically so that
     * setLastSignInAccount can compare the old and new values in one step.
     */
    public final AtomicReference lastSignInAccount = new AtomicReference(null);
    /**
     * Built lazily by hasGooglerOwner and shut down at the end of each call, so a later call
     * normally builds a fresh channel.
     */
    RpcChannel apiClient;
    /**
     * Holds the current credential while the flag is on, and getCredential returns it directly
     * once it is set.
     */
    public final AtomicReference lastCredential = new AtomicReference(null);
    public final ProfileFeatures profileFeatures;
    private final AccountHelper accountProvider;
    private final ServerEndpointManager serverEndpoints;
    /**
     * A synchronized list of WeakReference entries. Nothing in this class removes entries, and
     * entries whose callback has been collected are skipped when notifying.
     */
    private final List listeners;

    public SignInManager(@ApplicationContext Context context,
                         AccountHelper accountHelper,
                         ProfileFeatures profileFeatures,
                         ServerEndpointManager serverEndpointManager) {
        this.listeners = Collections.synchronizedList(new ArrayList());
        this.context = context;
        this.accountProvider = accountHelper;
        this.profileFeatures = profileFeatures;
        this.serverEndpoints = serverEndpointManager;
    }

    /**
     * The result returns to the activity's onActivityResult with request code 43. A failure to
     * send is only logged and not rethrown, so the caller gets no signal.
     */
    public static void explicitSignIn(Activity activity, PendingIntent pendingIntent) {
        try {
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 43, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            ErrorLogUtil.logException(log.atSevere(),
                    "Cannot send explicit sign-in intent: ",
                    "com/google/android/apps/betterbug/auth/SignInManager",
                    "explicitSignIn",
                    '\u0207',
                    "SignInManager.java",
                    e);
        }
    }

    /**
     * Returns any device account accepted by a FilterPredicate built from the name. A null name
     * gives empty without querying accountProvider.
     */
    private Optional findAccountByName(String accountName) {
        if (accountName == null) {
            return Optional.empty();
        }
        return Arrays.stream(accountProvider.getAccounts())
                .filter(new FilterPredicate(accountName, 0))
                .findAny();
    }

    public ResultSource silentSignIn(Account account) {
        // The caller receives this store's delegate. It is returned early, before any request, for
        // an ineligible account; otherwise only the completion listener attached at the end is
        // given the store.
        HeartBeatStore heartBeatStore = new HeartBeatStore((byte[]) null);
        // Profiles in the cross-profile group skip this gate. Elsewhere, an account whose name
        // does not end in @google.com (checked case-sensitively) needs both allowNonCorpAccounts()
        // and a positive hasGooglerOwner RPC, which blocks the calling thread. A null account
        // bypasses the gate, while a null name counts as empty and so as non-corp.
        if (!profileFeatures.matchesGroup(ProfileFeatures.crossProfileRequired)) {
            if (account != null
                    && !StringUtil.nullToEmpty(account.name).endsWith("@google.com")) {
                if (!AppVersionProvider.allowNonCorpAccounts()) {
                    (log.atFine())
                            .withSourceLocation("com/google/android/apps/betterbug/auth/SignInManager"
                                    , "silentSignIn", 333, "SignInManager.java")
                            .log("Stop silent sign in flow if account is not eligible");
                    return (ResultSource) heartBeatStore.delegate;
                }
                if (!hasGooglerOwner(account.name)) {
                    (log.atWarning())
                            .withSourceLocation("com/google/android/apps/betterbug/auth/SignInManager"
                                    , "silentSignIn", 337, "SignInManager.java")
                            .log("no googler owner");
                    return (ResultSource) heartBeatStore.delegate;
                }
            }
        }
        // Options come from createSignInClient, so a null account also gets the extra default
        // scope and the hosted domain added there.
        SignInConfig signInConfig = createSignInClient(account);
        ApiCallQueue callQueue = signInConfig.callQueue;
        Context clientContext = signInConfig.context;
        GoogleSignInOptions requestedOptions = signInConfig.options;
        int implementation = signInConfig.getImplementation();
        SignInLog signInLog = SignInIntents.logger;
        signInLog.debug("silentSignIn()");
        signInLog.debug("getEligibleSavedSignInResult()");
        GoogleSignInOptions savedOptions = SignInStore.getInstance(clientContext).getSavedOptions();
        SignInResult savedSignInResult;
        if (savedOptions != null) {
            Account requestedAccount = requestedOptions.j;
            Account savedAccount = savedOptions.j;
            // Account equality treats two nulls as equal. The a() collections are compared as
            // sets, so order and duplicates do not matter and the saved set may hold extra
            // entries.
            if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount))
                    && !requestedOptions.l
                    && (!requestedOptions.k || savedOptions.k && ewk.D(requestedOptions.n, savedOptions.n))
                    && new HashSet<>(savedOptions.a()).containsAll(new HashSet<>(requestedOptions.a()))) {
                // The saved account must also pass the expiry check below. With the clock at 1000
                // s, g = 1400 passes (1000 < 1100), while g = 1250 fails (1000 < 950 is false).
                GoogleSignInAccount savedSignInAccount = SignInStore.getInstance(clientContext).getSavedAccount();
                // The saved account is only reused while it stays valid for at least five more minutes.
                if (savedSignInAccount != null
                        && System.currentTimeMillis() / 1000L < savedSignInAccount.g + -300L) {
                    savedSignInResult = new SignInResult(savedSignInAccount, Status.a_2);
                } else {
                    savedSignInResult = null;
                }
            } else {
                savedSignInResult = null;
            }
        } else {
            savedSignInResult = null;
        }
        PendingSignInResult pendingResult;
        if (savedSignInResult != null) {
            signInLog.debug("Eligible saved sign in result found");
            pendingResult = new PendingSignInResult(savedSignInResult);
        } else if (implementation == 3) {
            pendingResult = new PendingSignInResult(new SignInResult(null, new Status(4)));
        } else {
            signInLog.debug("trySilentSignIn()");
            SilentSignInCall silentSignInCall = new SilentSignInCall(callQueue, clientContext, requestedOptions);
            // In every other case a silent call is queued and the pending result wraps it, so
            // completion arrives asynchronously.
            callQueue.enqueue(silentSignInCall);
            pendingResult = new PendingSignInResult(silentSignInCall);
        }
        // The pending result is converted with RESULT_CONVERTER, and the listener is handed this
        // manager together with the store whose delegate is returned.
        ClickListenerBase.toResultSource(pendingResult, SignInConfig.RESULT_CONVERTER)
                .addListener(new SignInCompletionListener(this, heartBeatStore, 1));
        return (ResultSource) heartBeatStore.delegate;
    }

    public Optional findAccountFor(ListItem accountEntry) {
        if (accountEntry == null) {
            return Optional.empty();
        }
        return findAccountByName(accountEntry.accountName);
    }

    public Account getAccount() {
        // With the flag on, returns the device account matching the credential's name, or null
        // when none matches. With it off, returns a() of the restored account.
        if (FeatureFlags.isFeatureAh()) {
            return this.getAccountFromCredential(this.getCredential());
        }
        else {
            GoogleSignInAccount googleSignInAccount = this.getGoogleSignInAccount();
            if (googleSignInAccount == null) {
                return null;
            } else {
                return googleSignInAccount.a();
            }
        }
    }

    private GoogleSignInAccount getGoogleSignInAccount() {
        // Restoration runs on every call, even when an account is already held. The reference is
        // read straight afterwards without waiting for the ResultSource that silentSignIn returns,
        // so it may still hold the earlier value.
        this.restoreLastSignIn();
        return (GoogleSignInAccount) this.lastSignInAccount.get();
    }

    public SignInCredential getCredential() {
        // Unlike the account path, restoration runs here only while no credential is held.
        SignInCredential signInCredential = (SignInCredential) this.lastCredential.get();
        if (signInCredential != null) {
            return signInCredential;
        } else {
            this.restoreLastSignIn();
            return (SignInCredential) this.lastCredential.get();
        }
    }

    private Account getAccountFromCredential(SignInCredential signInCredential) {
        if (signInCredential == null) {
            return null;
        }
        return (Account) this.findAccountByName(signInCredential.a_2).orElse(null);
    }

    /**
     * With no stored name it falls to pickDefaultAccount, which reads the same preference again. A
     * stored name with no matching device account becomes a silent sign-in for a null account.
     */
    private void restoreLastSignIn() {
        String lastSignedInAccountName = this.getLastSignedInAccountName();
        if (lastSignedInAccountName == null) {
            this.pickDefaultAccount();
        } else {
            this.silentSignIn((Account) this.findAccountByName(lastSignedInAccountName).orElse(null));
        }
    }

    /**
     * Copies the fields of the default GoogleSignInOptions.f, then uses the string resource as the
     * client id. A different non-null server client id in the defaults fails checkArgument.
     */
    private SignInConfig createSignInClient(Account account) {
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.f;
        HashSet scopes = new HashSet();
        HashMap extensionsMap = new HashMap();
        ClickListenerBase.checkNotNull(defaultOptions);
        HashSet requestedScopes = new HashSet(defaultOptions.i);
        boolean forceCodeForRedirect = defaultOptions.l;
        boolean forceAccountPicker = defaultOptions.m;
        boolean requestIdToken = defaultOptions.k;
        String serverClientId = defaultOptions.n;
        Account existingAccount = defaultOptions.j;
        String hostedDomain = defaultOptions.o;
        Map extensions = GoogleSignInOptions.b(defaultOptions.p);
        String webSignInClientId = defaultOptions.q;
        String clientId = this.context.getString(2131953001);
        ClickListenerBase.checkNotNull(clientId);
        ClickListenerBase.checkArgument(
                serverClientId == null || Objects.equals(serverClientId, clientId),
                "two different server client ids provided");
        Account selectedAccount = account;
        // A null account adds GoogleSignInOptions.b to the copied set, restricts the hosted domain
        // to google.com outside the cross-profile group, and falls back to the defaults' own
        // account.
        if (account == null) {
            requestedScopes.add(GoogleSignInOptions.b);
            if (!profileFeatures.matchesGroup(ProfileFeatures.crossProfileRequired)) {
                hostedDomain = "google.com";
                ClickListenerBase.checkNotNull(hostedDomain);
            }
            selectedAccount = existingAccount;
        }
        GoogleSignInOptions options = SignInOptionsFactory.buildOptions(requestedScopes, forceCodeForRedirect, forceAccountPicker, true, clientId, selectedAccount, hostedDomain, extensions, webSignInClientId);
        return SignInOptionsFactory.createClient(this.context, options);
    }

    public Intent getSignInIntent(Account account) {
        SignInConfig client = createSignInClient(account);
        Context context = client.context;
        int implementation = client.getImplementation();
        // Implementation 0 throws null, which raises a NullPointerException.
        if (implementation == 0) {
            throw null;
        }
        // Cases are shifted by one. Implementation 3 breaks to the APPAUTH_SIGN_IN fallback, 4
        // returns the plain intent, and 1, 2 or any other value returns an intent with the NO_IMPL
        // action.
        switch (implementation - 1) {
            case 2:
                break;
            case 3:
                return SignInIntents.createSignInIntent(context, client.options);
            default:
                GoogleSignInOptions options = client.options;
                SignInIntents.logger.debug("getNoImplementationSignInIntent()");
                Intent intent = SignInIntents.createSignInIntent(context, options);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
                return intent;
        }
        GoogleSignInOptions options = client.options;
        SignInIntents.logger.debug("getFallbackSignInIntent()");
        Intent intent = SignInIntents.createSignInIntent(context, options);
        intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        return intent;
    }

    public ResultSource pickDefaultAccount() {
        String selectedAccountName = null;
        try {
            selectedAccountName =
                    PrefsUtil
                    .getDefaultPreferences(this.context)
                    .getString("KEY_LAST_SIGNED_IN_ACCOUNT", null);
        } catch (IllegalStateException e) {
            // An unreadable preference is logged and treated as having no saved name.
            ErrorLogUtil.logException(log.atSevere(),
                            "SharedPreference is not ready when picking default account.",
                            "com/google/android/apps/betterbug/auth/SignInManager",
                            "pickDefaultAccount",
                            '\u026d',
                            "SignInManager.java",
                            e);
        }
        Optional optional = null;
        // Outside the cross-profile group with non-corp accounts disallowed, findCorpAccount
        // decides and the saved name is ignored. Otherwise the saved name is looked up; without
        // one the first device account is used, and an empty device list gives a null account.
        if (!profileFeatures.matchesGroup(ProfileFeatures.crossProfileRequired)) {
            if (!AppVersionProvider.allowNonCorpAccounts()) {
                Account googleAccount = this.accountProvider.findCorpAccount();
                optional = Optional.ofNullable(googleAccount);
            } else if (selectedAccountName != null) {
                optional = this.findAccountByName(selectedAccountName);
            } else {
                Account[] accounts = this.accountProvider.getAccounts();
                Account firstAccount = accounts.length > 0 ? accounts[0] : null;
                optional = Optional.ofNullable(firstAccount);
            }
        } else if (selectedAccountName != null) {
            optional = this.findAccountByName(selectedAccountName);
        } else {
            Account[] accounts = this.accountProvider.getAccounts();
            Account firstAccount = accounts.length > 0 ? accounts[0] : null;
            optional = Optional.ofNullable(firstAccount);
        }
        // The returned source is the one from silentSignIn, which may be for a null account.
        return this.silentSignIn((Account) optional.orElse(null));
    }

    /**
     * Returns empty when the sign-in is accepted, otherwise the error. A value is stored on
     * every path, so a failure or a rejected account clears the account.
     */
    public Optional handleSignInResult(ResultSource resultSource) {
        GoogleSignInAccount result = null;
        if (resultSource.isSuccessful()) {
            result = (GoogleSignInAccount) resultSource.getResult();
        }
        String emailAddress = null;
        if (!resultSource.isSuccessful()) {
            // A StatusException is logged with its status code and any other exception as unknown.
            // In both cases the exception itself is handed back to the caller.
            if (resultSource.getException() instanceof StatusException) {
                StatusException res = (StatusException) resultSource.getException();
                ((log.atSevere())
                        .withCause(res))
                        .withSourceLocation("com/google/android/apps/betterbug/auth/SignInManager",
                                "handleSignInResult",
                                422,
                                "SignInManager.java")
                        .logArgs("SignIn failure. API Exception: %d", res.getStatusCode());
            } else {
                ErrorLogUtil.logException(log.atSevere(),
                                "SignIn failure. Unknown exception",
                                "com/google/android/apps/betterbug/auth/SignInManager",
                                "handleSignInResult",
                                '\u01a9',
                                "SignInManager.java",
                                resultSource.getException());
            }
            this.setLastSignInAccount(result);
            return Optional.of(resultSource.getException());
        }
        if ((result != null
                && (emailAddress = result.c) != null
                && emailAddress.toLowerCase(Locale.ROOT).endsWith("@google.com"))
                || profileFeatures.matchesGroup(ProfileFeatures.crossProfileRequired)
                || AppVersionProvider.allowNonCorpAccounts()) {
            (log.atFine())
                    .withSourceLocation("com/google/android/apps/betterbug/auth/SignInManager",
                            "handleSignInResult",
                            439,
                            "SignInManager.java")
                    .log("Setting sign-in account");
            this.setLastSignInAccount(result);
            return Optional.empty();
        }
        this.setLastSignInAccount(null);
        // The rejected account is not stored; the returned error marks it as rejected.
        return Optional.of(new IllegalAccessException("Non-corp account rejected"));
    }

    public String getDisplayName() {
        if (FeatureFlags.isFeatureAh()) {
            SignInCredential signInCredential = this.getCredential();
            if (signInCredential != null) {
                return signInCredential.g;
            }
        } else if (this.getGoogleSignInAccount() != null) {
            // Each of the two getGoogleSignInAccount calls in this path restores again.
            return this.getGoogleSignInAccount().b;
        }
        return null;
    }

    /**
     * Only whether the name is null is logged, not the name. An unreadable preference is logged
     * and yields null.
     */
    public String getLastSignedInAccountName() {
        String accountName = null;
        try {
            accountName =
                    PrefsUtil
                    .getDefaultPreferences(this.context)
                    .getString("KEY_LAST_SIGNED_IN_ACCOUNT", null);
        } catch (IllegalStateException e) {
            ErrorLogUtil.logException(log.atSevere(),
                            "SharedPreference is not ready when getting last signed in account.",
                            "com/google/android/apps/betterbug/auth/SignInManager",
                            "getLastSignedInAccountName",
                            '\u00b5',
                            "SignInManager.java",
                            e);
        }
        (log.atFine())
                .withSourceLocation("com/google/android/apps/betterbug/auth/SignInManager",
                        "getLastSignedInAccountName",
                        184,
                        "SignInManager.java")
                .logFormat("getLastSignedInAccountName, null? %s", accountName == null);
        return accountName;
    }

    public String getAccountName() {
        // isSignedIn already restores, and the getter below may restore again. A null from the
        // getter also yields null.
        if (isSignedIn()) {
            if (FeatureFlags.isFeatureAh()) {
                SignInCredential credential = getCredential();
                if (credential != null) {
                    return credential.a_2;
                }
            } else {
                GoogleSignInAccount account = getGoogleSignInAccount();
                if (account != null) {
                    return account.c;
                }
            }
        }
        return null;
    }

    public String getAuthToken()
            throws IOException, AuthException
    {
        // Returns null when nothing is signed in or when no device account matches the name. The
        // declared IOException and AuthException pass straight through to the caller.
        Optional accountHelper = Optional.empty();
        if (FeatureFlags.isFeatureAh()) {
            SignInCredential credential = getCredential();
            if (credential == null) {
                return null;
            }
            accountHelper = findAccountByName(credential.a_2);
        } else {
            GoogleSignInAccount signedInAccount = getGoogleSignInAccount();
            if (signedInAccount == null) {
                return null;
            }
            accountHelper = findAccountByName(signedInAccount.c);
        }
        if (accountHelper.isPresent()) {
            // A new HeartBeatStore is created for each token request, and the scope is read from
            // the current app version provider.
            return new HeartBeatStore(this.context).getToken(
                    this.context,
                    (Account) accountHelper.get(),
                    AppVersionProvider.INSTANCE.get().getOauthScope());
        }
        return null;
    }

    /** The signed-in account's id, or null when no one is signed in. */
    public String getAccountId() {
        if (isSignedIn()) {
            if (FeatureFlags.isFeatureAh()) {
                SignInCredential credential = getCredential();
                if (credential != null) {
                    return credential.accountId;
                }
            } else {
                GoogleSignInAccount account = getGoogleSignInAccount();
                if (account != null) {
                    return account.d;
                }
            }
        }
        return null;
    }

    /** Signs out: forgets the signed-in account (or credential) and tells the listeners. */
    public void resetSignIn() {
        // When nothing was held, setLastSignInAccount returns before reaching the listeners, so no
        // callback fires. KEY_LAST_SIGNED_IN_ACCOUNT is left unchanged, so the next restore starts
        // a silent sign-in for the same name.
        setLastSignInAccount(null);
    }

    public boolean isSignedIn() {
        // With the flag on, this restores only while no credential is held; with it off, it always
        // restores first.
        if (FeatureFlags.isFeatureAh()) {
            return this.getCredential() != null;
        }
        return this.getGoogleSignInAccount() != null;
    }

    public void addListener(AccountCallback callback) {
        // Only a weak reference is kept, so the caller must hold the callback strongly, or it is
        // silently skipped once collected.
        this.listeners.add(new WeakReference(callback));
    }

    private void setLastSignInAccount(GoogleSignInAccount googleSignInAccount) {
        // With the flag on, the account's fields are copied into a new SignInCredential and the
        // credential path does the storing and notifying. A null account stores a null credential.
        if (FeatureFlags.isFeatureAh()) {
            SignInCredential signInCredential = null;
            if (googleSignInAccount != null) {
                signInCredential = new SignInCredential(
                        googleSignInAccount.c,
                        googleSignInAccount.d,
                        googleSignInAccount.j,
                        googleSignInAccount.k,
                        googleSignInAccount.e,
                        null,
                        googleSignInAccount.b,
                        null,
                        null);
            }
            this.setLastAuthSignInAccount(signInCredential);
            return;
        }
        // getAndSet stores the new account and returns the old one in one step, so the comparisons
        // below see exactly the value that was replaced.
        GoogleSignInAccount lastAccount = (GoogleSignInAccount) this.lastSignInAccount.getAndSet(googleSignInAccount);

        if (lastAccount == null && googleSignInAccount == null) {
            (log.atFine())
                    .withSourceLocation("com/google/android/apps/betterbug/auth/SignInManager", "setLastSignInAccount", 581, "SignInManager.java")
                    .log("Account not changed. Not signed in.");
            return;
        }

        // Equal a() values count as unchanged. The new object has still been stored, but no
        // listener is told.
        if (lastAccount != null
                && googleSignInAccount != null
                && Objects.equals(lastAccount.a(), googleSignInAccount.a())) {
            (log.atFine())
                    .withSourceLocation("com/google/android/apps/betterbug/auth/SignInManager"
                            , "setLastSignInAccount"
                            , 586, "SignInManager.java")
                    .log("Account not changed.");
            return;
        }
        (log.atFine())
                .withSourceLocation("com/google/android/apps/betterbug/auth/SignInManager",
                        "setLastSignInAccount",
                        590,
                        "SignInManager.java")
                .log("Account was updated.");
        String accountName = null;
        if (googleSignInAccount != null) {
            accountName = googleSignInAccount.c;
        }
        // Only a non-null name is written, so signing out keeps the previous name in preferences.
        if (accountName != null) {
            PrefsUtil.getDefaultPreferences(this.context).edit().putString("KEY_LAST_SIGNED_IN_ACCOUNT", accountName).apply();
        }
        (log.atFine())
                .withSourceLocation("com/google/android/apps/betterbug/auth/SignInManager"
                        , "setLastSignInAccount"
                        , 600, "SignInManager.java")
                .logArgs("Number of listeners %d", this.listeners.size());
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            // Each live callback receives a() of the new account, or null on sign-out.
            AccountCallback accountCallback = ((WeakReference<AccountCallback>) it.next()).get();
            if (accountCallback != null) {
                accountCallback.onAccount(googleSignInAccount == null ? null : googleSignInAccount.a());
                (log.atFine())
                        .withSourceLocation("com/google/android/apps/betterbug/auth/SignInManager",
                                "setLastSignInAccount",
                                604,
                                "SignInManager.java")
                        .log("Listener fired");
            }
        }
    }

    public void setLastAuthSignInAccount(SignInCredential signInCredential) {
        // Follows the same sequence as the account path, but sameness is judged by a_2 and
        // listeners receive a device Account.
        SignInCredential lastCredential = (SignInCredential) this.lastCredential.getAndSet(signInCredential);

        if(lastCredential == null && signInCredential == null) {
            (log.atFine())
                    .withSourceLocation("com/google/android/apps/betterbug/auth/SignInManager", "setLastAuthSignInAccount", 534, "SignInManager.java")
                    .log("Credential not changed. Not signed in.");
            return;
        }

        if (lastCredential != null
                && signInCredential != null
                && Objects.equals(lastCredential.a_2, signInCredential.a_2)) {
            (log.atFine())
                    .withSourceLocation("com/google/android/apps/betterbug/auth/SignInManager"
                            , "setLastAuthSignInAccount"
                            , 539, "SignInManager.java")
                    .log("Credential not changed.");
            return;
        }
        (log.atFine())
                .withSourceLocation("com/google/android/apps/betterbug/auth/SignInManager",
                        "setLastAuthSignInAccount",
                        543,
                        "SignInManager.java")
                .log("Account was updated.");
        String credentialName = null;
        if (signInCredential != null) {
            credentialName = signInCredential.a_2;
        }
        if (credentialName != null) {
            PrefsUtil.getDefaultPreferences(this.context).edit().putString("KEY_LAST_SIGNED_IN_ACCOUNT", credentialName).apply();
        }
        (log.atFine())
                .withSourceLocation("com/google/android/apps/betterbug/auth/SignInManager"
                        , "setLastAuthSignInAccount"
                        , 553, "SignInManager.java")
                .logArgs("Number of listeners %d", this.listeners.size());
        // Looked up once before the loop. It is null on sign-out and also when no device account
        // matches, so a listener can receive null while a credential is held.
        Account accountFromCredential = this.getAccountFromCredential(signInCredential);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            AccountCallback accountCallback = ((WeakReference<AccountCallback>) it.next()).get();
            if (accountCallback != null) {
                accountCallback.onAccount(accountFromCredential);
                (log.atFine())
                        .withSourceLocation("com/google/android/apps/betterbug/auth/SignInManager",
                                "setLastAuthSignInAccount",
                                558,
                                "SignInManager.java")
                        .log("Listener fired");
            }
        }
    }

    public boolean hasGooglerOwner(String emailAddress) {
        // The channel is reused only while it is neither shut down nor terminated.
        this.apiClient =
                this.apiClient == null || this.apiClient.isShutdown() || this.apiClient.isTerminated() ?
                        ChannelBuilder.forTarget(this.serverEndpoints.getTeresaGrpcServiceAddress()).build() : this.apiClient;
        boolean b;
        try {
            RequestMetadata headers = new RequestMetadata();
            // The service API key is sent as an x-goog-api-key header through an interceptor
            // attached to the stub.
            headers.put(new HeaderKey("x-goog-api-key", RequestMetadata.ASCII_MARSHALLER), this.serverEndpoints.getTeresaGrpcServiceApiKey());
            StubBase stub = (TeresaStub) TeresaProtos.newStub(this.apiClient)
                    .attach(new MetadataInterceptor(headers));
            ProtoMessage defaultRequest = NamedValue2.defaultInstance;
            ProtoBuilder builder = defaultRequest.newBuilder();
            // The builder copies its instance before writing when that instance is not mutable, so
            // the shared default instance is left unchanged.
            if (!builder.instance.isMutable()) {
                builder.copyOnWrite();
            }
            NamedValue2 request = (NamedValue2) builder.instance;
            // getClass() on a null address throws a NullPointerException inside the try, so a null
            // address ends in the catch and returns false.
            emailAddress.getClass();
            // ORs 1 into value, keeping any bits already set.
            request.value = 1 | request.value;
            request.name = emailAddress;
            NamedValue2 builtRequest = (NamedValue2) builder.build();
            RpcChannel channel = stub.channel;
            RpcMethod method = TeresaProtos.hasGooglerOwnerMethod;
            // The method descriptor is created lazily once and shared.
            if (method == null) {
                synchronized (TeresaProtos.class) {
                    // Read again under the lock, because another thread may have built and stored
                    // the descriptor while this one waited.
                    method = TeresaProtos.hasGooglerOwnerMethod;
                    if (method == null) {
                        RpcMethodBuilder methodBuilder = RpcMethod.newBuilder();
                        methodBuilder.type = RpcMethodType.UNARY;
                        methodBuilder.fullMethodName = RpcMethod.generateFullMethodName(
                                "java.com.google.wireless.android.tools.betterbug.protos.TeresaService",
                                "HasGooglerOwner");
                        methodBuilder.sampleToLocalTracing();
                        methodBuilder.requestMarshaller = new ProtoMarshaller(defaultRequest);
                        Toggle defaultResponse = Toggle.defaultInstance;
                        methodBuilder.responseMarshaller = new ProtoMarshaller(defaultResponse);
                        method = methodBuilder.build();
                        TeresaProtos.hasGooglerOwnerMethod = method;
                    }
                }
            }
            // Blocks until the unary call completes, then returns the response's enabled flag.
            b = ((Toggle) RpcCalls.blockingUnaryCall(channel, method, stub.callOptions, builtRequest)).enabled;
        } catch (RuntimeException e) {
            ((log.atWarning()).withCause(e))
                    .withSourceLocation("com/google/android/apps/betterbug/auth/SignInManager"
                            , "hasGooglerOwner"
                            , 658, "SignInManager.java").log("hasGooglerOwner failed:");
            // Any runtime failure, including a null address, counts as no owner once a warning has
            // been logged.
            b = false;
        } finally {
            // Runs on success and on failure, so no channel outlives a single call.
            this.apiClient.shutdown();
        }
        return b;
    }

    /**
     * A single logger shared by every instance, tagged with this class's source path.
     */
    public static final SiteLogger log = SiteLogger.forClassName("com/google/android/apps/betterbug/auth/SignInManager");
}
