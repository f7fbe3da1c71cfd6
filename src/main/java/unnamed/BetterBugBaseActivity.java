/*
 * Base activity for the app's screens. Its first job is to build and cache a dependency-injection
 * component and hand it to the subclass through injectComponent. In onCreate it then runs a few
 * steps once per process, guarded by static flags, followed by per-instance setup: the framed
 * layout, the theme, a prompt snackbar, sign-in observers, app and system update checks,
 * permission requests and preference defaults. setContentView wraps the subclass layout in a frame
 * picked by getNavDrawerState, installs the toolbar and, for state 1, builds the navigation
 * drawer. Sign-in results come back through onActivityResult and are published to the
 * AuthViewModel's signInState. Injection must come first, because later steps read injected
 * fields.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.app.admin.SystemUpdateInfo;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemProperties;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.apps.betterbug.annotations.InjectAnnotations$GcoreAvailability;
import com.google.android.apps.common.inject.ActivityModule;
import com.google.android.apps.common.inject.HasComponent;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Subclasses supply the injection call, the layout id and a drawer state from 1 to 4. Any other
 * drawer state makes setContentView throw, which means onCreate fails.
 */
public abstract class BetterBugBaseActivity extends ActivityHost implements HasComponent {
    public static final geb logger = geb.k("com/google/android/apps/betterbug/base/BetterBugActivity");
    public static boolean debugEnabled = false;
    public static boolean releaseMode = false;

    /**
     * These flags are static, so they hold per process. The first onCreate of any subclass sets
     * them and nothing here resets them, so each guarded block in onCreate runs once even if
     * activities are recreated or several subclasses start.
     */
    private static boolean updateTipsStarted = false;
    private static boolean hygieneJobScheduled = false;
    private static boolean shortcutWidgetChecked = false;
    /**
     * This and the other injected fields below are never assigned in this class. onCreate
     * dereferences them right after injectComponent, so that call must have set them.
     */
    public BetterBugUpdateManager updateManager;
    public StartupTasksManager startupTasksManager;
    public ObjectAnimator progressAnimator;
    public ObjectAnimator secondaryAnimator;
    public ExecutorService backgroundExecutor;
    public ProfileFeatures featureFlags;
    public DeveloperOptionsUtil bugReportConfig;
    public BugreportManagerWrapper eventLogger;
    public MetricsLogger sessionState;
    /**
     * Obtained in onCreate through ViewModelProvider. onCreate then points its authManager and
     * signInController at this activity's signInManager and sessionState, and onActivityResult
     * relies on that.
     */
    public AuthViewModel viewModel;
    public AccountHelper surveyManager;
    /**
     * Set in setContentView and made visible there. It stays null when the layout id is -1,
     * because that path returns before the lookup.
     */
    public View loadingView;
    @InjectAnnotations$GcoreAvailability
    public jpz promptEnabledSupplier;
    @InjectAnnotations$GcoreAvailability
    public jpz startupIntentSupplier;
    public SignInManager signInManager;
    /**
     * Shared by observeWithTracking, which adds to its listeners map and counter, and by onCreate,
     * which maps its counter into a mediator.
     */
    public LoadableCollector stateHolder;
    public DrawerViewModel drawerViewModel;
    /**
     * Created lazily by getComponent on the first call and reused by every later call on this
     * instance.
     */
    private ComponentHolder componentHolder;
    /**
     * Registered in onCreate and used there once to request the collected permissions.
     */
    private ResultLauncher permissionRequestLauncher;

    /**
     * These four views are assigned in setContentView. drawerLayout and navigationView are found
     * only for drawer state 1, and onBackPressed, onOptionsItemSelected and closeDrawer check
     * drawerLayout for null.
     */
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    /**
     * Ids that are not in the menu are ignored, so hiding an item that a given menu lacks is
     * harmless.
     */
    private static void setMenuItemVisible(Menu menu, int id, boolean visible) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    private static void hideMenuItem(Menu menu, int id) {
        setMenuItemVisible(menu, id, false);
    }

    private void refreshNavState() {
        if (getNavDrawerState() == 1) {
            PredicateGroup group = ProfileFeatures.crossProfileRequired;
        }
    }

    /**
     * On the first call the Application is cast to HasComponent and its component to AppComponent.
     * Either cast throws ClassCastException if the application does not fit. The result pairs an
     * ActivityModule for this activity with that application component.
     */
    @Override
    public final ComponentHolder getComponent() {
        if (this.componentHolder == null) {
            HasComponent appComponent = (HasComponent) ((Activity) this).getApplication();

            AppComponent injector = (AppComponent) appComponent.getComponent();
            ActivityModule module = new ActivityModule(this);

            this.componentHolder =
                    new ComponentHolder(module, injector);
        }
        return this.componentHolder;
    }

    protected abstract void injectComponent(ComponentHolder component);

    /**
     * A value of -1 tells setContentView to install the bare frame with no subclass layout and no
     * toolbar or drawer setup.
     */
    public abstract int getLayoutResId();

    /**
     * The fallback branch of setContentView labels 1 as HAMBURGER, 2 as BACKARROW and 3 as
     * NO_ICON. Value 4 is also accepted, and any other value throws.
     */
    public abstract int getNavDrawerState();

    /**
     * The default of null makes onCreate call mv.a. A subclass can return a pair, but onCreate
     * uses it with mv.b only when both elements are non-null, casting each to nj.
     */
    public Pair getSavedPair() {
        return null;
    }

    /**
     * android.R.id.content is the framework's root content container. Snackbars in this class are
     * anchored to it.
     */
    public final View getContentView() {
        return this.findViewById(android.R.id.content);
    }

    /**
     * Only a FAILURE state together with authResult false builds the account-prompt snackbar.
     * LOADING, SUCCESS and a true authResult do nothing.
     */
    public final void showAuthFailure(LoadResult result, boolean authResult) {
        Object state = result.state;
        if (state != LoadableState.LOADING && state == LoadableState.FAILURE && !authResult) {
            Snackbar snackbar = MiscUtils.makeSnackbar(this.findViewById(android.R.id.content), R.string.account_prompt, 0);

            snackbar.h();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (FeatureFlags.isFeatureAh()) {
            AuthViewModel viewModel = this.viewModel;
            if (requestCode == 43) {
                // A result other than RESULT_OK, cancel included, publishes FAILURE and
                // resets sign-in.
                if (resultCode != Activity.RESULT_OK) {
                    ObservableValue observableValue = viewModel.signInState;
                    AuthFailureException exception = new AuthFailureException();
                    observableValue.i(new LoadResult(LoadableState.FAILURE, null, exception));
                    viewModel.authManager.resetSignIn();
                    return;
                }
                SignInManager authManager = viewModel.authManager;
                // Stays null while the credential was read and still has to be checked.
                Optional prestoSignInResult = null;
                SignInCredential credential = null;
                // Each missing piece becomes a StatusException and lands in the one catch below, which records
                // it as the result. The pieces are a null intent, a missing status, an
                // unsuccessful status and a missing credential.
                try {
                    if (intent == null) {
                        throw new StatusException(Status.c);
                    }
                    // The status extra is read only after the intent is known to be non-null, so
                    // the throws below run in the order the existing comment lists them.
                    Status status = (Status) intent.getParcelableExtra("status");
                    if (status == null) {
                        throw new StatusException(Status.e);
                    }
                    if (!status.c()) {
                        throw new StatusException(status);
                    }
                    credential = (SignInCredential) intent.getParcelableExtra("sign_in_credential");
                    if (credential == null) {
                        throw new StatusException(Status.c);
                    }
                } catch (StatusException apiException) {
                    ((gdz) ((gdz) ((gdz) SignInManager.log.e()).h(apiException))
                            .i("com/google/android/apps/betterbug/auth/SignInManager", "handleAuthSignInResult",
                                    365, "SignInManager.java")).r("Authentication failure. API Exception: %d", apiException.getStatusCode());
                    // Logs the status code and records the exception. Because prestoSignInResult
                    // is now non-null, the account check below is skipped.
                    prestoSignInResult = Optional.of(apiException);
                }
                if (prestoSignInResult == null) {
                    if (!authManager.profileFeatures.matchesGroup(ProfileFeatures.crossProfileRequired)
                            && !AppVersionProvider.allowNonCorpAccounts()
                            && !CaseUtil.toLowerCase(credential.a_2).endsWith("@corp.example")) {
                        authManager.setLastAuthSignInAccount(null);
                        prestoSignInResult = Optional.of(new IllegalAccessException("Non-corp account rejected"));
                    } else {
                        ((gdz) ((gdz) SignInManager.log.d())
                                .i("com/google/android/apps/betterbug/auth/SignInManager", "handleAuthSignInResult",
                                        388, "SignInManager.java")).q("Setting auth sign-in account");
                        authManager.setLastAuthSignInAccount(credential);
                        // An empty Optional marks success, so ifPresent below passes nothing on.
                        prestoSignInResult = Optional.empty();
                    }
                }
                // A recorded exception, whether from the catch or from the rejection, goes to
                // SwitchConsumer with kind 7. On success nothing is passed.
                prestoSignInResult.ifPresent(new SwitchConsumer(viewModel, 7));
                ObservableValue observableValue2 = viewModel.signInState;
                LoadResult result2;
                // The published state comes from isSignedIn() after the handling, not from the
                // branch taken above. A caught StatusException does not clear the stored account,
                // so whatever isSignedIn() reports at that point decides between SUCCESS and
                // FAILURE.
                if (viewModel.authManager.isSignedIn()) {
                    result2 = new LoadResult(LoadableState.SUCCESS, null, null);
                } else {
                    AuthFailureException exception2 = new AuthFailureException();
                    result2 = new LoadResult(LoadableState.FAILURE, null, exception2);
                }
                observableValue2.i(result2);
                return;
            }
        } else {
            AuthViewModel viewModel = this.viewModel;
            if (requestCode == 42) {
                // Same early exit as the credential path: a result other than RESULT_OK publishes
                // FAILURE and resets sign-in.
                if (resultCode != Activity.RESULT_OK) {
                    ObservableValue resultObservable = viewModel.signInState;
                    AuthFailureException noTokenException = new AuthFailureException();
                    resultObservable.i(new LoadResult(LoadableState.FAILURE, null, noTokenException));
                    viewModel.authManager.resetSignIn();
                    return;
                }
                SignInManager authManager = viewModel.authManager;
                SignInResult signInResult;
                // A null intent becomes Status.c. A missing account uses the status extra, or
                // Status.c when that extra is absent too. A present account is paired with
                // Status.a_2 whatever the status extra says.
                if (intent == null) {
                    signInResult = new SignInResult(null, Status.c);
                } else {
                    Status signInStatus = (Status) intent.getParcelableExtra("googleSignInStatus");
                    GoogleSignInAccount account = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
                    if (account == null) {
                        signInResult = new SignInResult(null, signInStatus == null ? Status.c : signInStatus);
                    } else {
                        signInResult = new SignInResult(account, Status.a_2);
                    }
                }
                Status resultStatus = signInResult.status;
                GoogleSignInAccount signedInAccount;
                ResultSource signInTask;
                // A success task is built only when the status check passes and an account is
                // present. Every other case wraps the status in a StatusException and builds an
                // exception task.
                if (resultStatus.c() && (signedInAccount = signInResult.account) != null) {
                    signInTask = ResultSource.forResult(signedInAccount);
                } else {
                    signInTask = ResultSource.forException(new StatusException(resultStatus));
                }
                // handleSignInResult turns the task into an Optional. A present value reaches
                // SwitchConsumer with kind 7, as in the credential path, and the final state again
                // comes from isSignedIn().
                authManager.handleSignInResult(signInTask).ifPresent(new SwitchConsumer(viewModel, 7));
                ObservableValue resultObservable = viewModel.signInState;
                LoadResult errorResult;
                if (viewModel.authManager.isSignedIn()) {
                    errorResult = new LoadResult(LoadableState.SUCCESS, null, null);
                } else {
                    AuthFailureException noTokenException = new AuthFailureException();
                    errorResult = new LoadResult(LoadableState.FAILURE, null, noTokenException);
                }
                resultObservable.i(errorResult);
                return;
            }
        }

        if (requestCode == 2) {
            // Request 2 shows surveyManager's snackbar only when the profile does not match
            // crossProfileRequired and findCorpAccount() finds nothing. Request 11 only logs.
            if (!featureFlags.matchesGroup(ProfileFeatures.crossProfileRequired)
                    && surveyManager.findCorpAccount() == null) {
                surveyManager.showSnackbar(this, getContentView(), 2).h();
            }
        } else if (requestCode == 11) {
            ((gdz) ((gdz) logger.d())
                    .i("com/google/android/apps/betterbug/base/BetterBugActivity", "onActivityResult", 722,
                            "BetterBugActivity.java")).q("Hats survey is showing");
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null) {
            // 8388611 is the value of Gravity.START, so the start-side drawer view is looked up.
            // If that drawer is found and open, the back press only closes it and stops here.
            View sidebar = this.drawerLayout.d(8388611);
            if (sidebar != null && this.drawerLayout.t(sidebar)) {
                closeDrawer();
                return;
            }
        }
        super.onBackPressed();

        // After the normal back handling, an activity started from the bug report shortcut also
        // removes its task from recents.
        if (ProfileFeatures.isFromBugreportShortcut(getIntent())) {
            this.finishAndRemoveTask();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any step below, since the rest of onCreate and setContentView read
        // injected fields such as updateManager, featureFlags and stateHolder.
        this.injectComponent(this.getComponent());

        if (!updateTipsStarted) {
            updateTipsStarted = true;
            this.updateManager.disableUpdateNowTip();
            this.updateManager.disableSystemUpdateTip();
        }

        if (!hygieneJobScheduled) {
            hygieneJobScheduled = true;
            Duration interval = HygieneJobScheduler.DEFAULT_INTERVAL;

            // Job id 52 targets the hygiene job service, named by class string. An override
            // deadline of 0 lets the job run without waiting on other constraints.
            JobInfo jobInfo =
                    new JobInfo.Builder(52,
                            new ComponentName(this, "com.google.android.apps.betterbug.hygiene.HygieneJobService"))
                                    .setOverrideDeadline(0L).build();

            ServiceApi.scheduleJob(
                    this,
                    jobInfo,
                    false);
        }

        if (!shortcutWidgetChecked) {
            shortcutWidgetChecked = true;
            // The widget is enabled only when the feature flag is on, DUMP is granted and there
            // are no other user profiles. Otherwise it is explicitly disabled, so an earlier
            // enabled state is turned off.
            if (FeatureFlags.isBugReportShortcutWidgetEnabled()
                    && PermissionUtil.hasAllPermissions(this, "android.permission.DUMP")
                    && !BugReportIntents3.hasOtherUserProfiles(this)) {
                ((gdz) ((gdz) logger.d()).i("com/google/android/apps/betterbug/base/BetterBugActivity", "onCreate", 565, "BetterBugActivity.java")).q("enabling bug report shortcut widget");
                BugReportIntents3.setShortcutWidgetEnabled(this, true);
            } else {
                ((gdz) ((gdz) logger.d()).i("com/google/android/apps/betterbug/base/BetterBugActivity", "onCreate", 568, "BetterBugActivity.java")).q("disabling bug report shortcut widget");
                BugReportIntents3.setShortcutWidgetEnabled(this, false);
            }
        }

        // A pair missing either element is treated like no pair at all.
        Pair savedPair = this.getSavedPair();
        if (savedPair == null) {
            mv.a(this);
        } else if (savedPair.first == null || savedPair.second == null) {
            mv.a(this);
        } else {
            mv.b(this, (nj) savedPair.first, (nj) savedPair.second);
        }

        // Calls this class's final override with the subclass layout id. It comes after injection
        // because the override reads featureFlags and creates the drawer.
        this.setContentView(this.getLayoutResId());

        // A stored KEY_THEME_MODE of 2 is also the default when nothing is stored. applyThemeMode
        // sends it down its fallback branch.
        int themeMode = PrefsUtil.getDefaultSharedPreferences(this).getInt("KEY_THEME_MODE", 2);
        this.applyThemeMode(themeMode);
        // The enable action is added only when startupIntentSupplier yields an intent. Without
        // one, the snackbar is shown with no action.
        if (!(Boolean) this.promptEnabledSupplier.a()) {
            final Snackbar snackbar = MiscUtils.makeSnackbar(this.getContentView(), R.string.prompt_check_setting, 0);
            Intent startupIntent = (Intent) this.startupIntentSupplier.a();
            if (startupIntent != null) {
                snackbar.n(R.string.action_enable, new ActionClickListener(this, startupIntent, 1, null));
            }
            snackbar.h();
        }

        MutableValue counter = this.stateHolder.counter;
        jto transformer = new ValueTransform(9);

        MutableValue resultMediator;

        // If counter already holds a value, the mediator starts with
        // the transformed value. Otherwise it starts empty and waits for the first emission.
        if (counter.getValue() != null) {
            (resultMediator = new MutableValue()).setValue(transformer.a(counter.getValue()));
        } else {
            resultMediator = new MutableValue();
        }
        LiveDataMapper resultTransform =
                new LiveDataMapper(resultMediator, transformer, 1);
        // counter is linked to resultMediator through a ForwardingObserver around resultTransform.
        // resultTransform holds the same mediator and ValueTransform(9), so later counter values
        // are transformed the same way as the initial one.
        resultMediator.n(counter, new ForwardingObserver((jto) resultTransform, 1, (byte[]) null));

        // Attached with this activity as owner and observer kind 0, so it follows this activity's
        // lifecycle.
        resultMediator.g(this, new ViewStateObserver(this, 0));

        this.viewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        SignInManager in = this.signInManager;
        MetricsLogger out = this.sessionState;
        this.viewModel.authManager = in;
        this.viewModel.signInController = out;

        // Each observable is also added once to stateHolder's counter, which feeds the mediator
        // built above. authState and signInState get observer kinds 2 and 3.
        this.observeWithTracking(this.viewModel.authState, new ViewStateObserver(this, 2));
        this.observeWithTracking(this.viewModel.signInState, new ViewStateObserver(this, 3));

        // Check for a newer app version.
        BetterBugUpdateManager newVersionManager = this.updateManager;
        gds updateLogger = BetterBugUpdateManager.LOG;
        ((gdz) ((gdz) updateLogger.d())
                .i("com/google/android/apps/betterbug/util/BetterBugUpdateManager", "checkNewVersion", 258,
                        "BetterBugUpdateManager.java")).q("Update Now Tip feature enabled.");
        // With the debug flag set, an available store update is simulated by setting
        // playStoreUpdateAvailable and enabling the tip, and no request is made.
        if (newVersionManager.isPlayUpdateDebugEnabled()) {
            ((gdz) ((gdz) updateLogger.d())
                    .i("com/google/android/apps/betterbug/util/BetterBugUpdateManager", "checkNewVersion", 261,
                            "BetterBugUpdateManager.java")).q("Simulate Playstore update available.");
            newVersionManager.playStoreUpdateAvailable = true;
            newVersionManager.enableUpdateNowTip();
        } else {
            fqh updateComponent = new fqh(newVersionManager.context);
            String packageName = ((Context) updateComponent.a).getPackageName();
            fpn updateService = (fpn) updateComponent.b;
            Object updateInfoTask;
            // When updateService.a_2 is null, the task fails at once with fpq(-9) and logs
            // onError(-9). Otherwise a fresh ResultSource is handed to the request and returned as
            // the pending task.
            if (updateService.a_2 == null) {
                fpn.d.ak("onError(%d)", -9);
                updateInfoTask = ResultSource.forException(new fpq(-9));
            } else {
                ResultSource taskSource = new ResultSource();
                fqa serviceConnection = updateService.a_2;
                fpt updateRequest = new fpl(updateService, taskSource, packageName, taskSource);
                ResultSource requestSource = updateRequest.d;
                serviceConnection.c(new fpv(serviceConnection, requestSource, taskSource, updateRequest));
                updateInfoTask = taskSource;
            }
            // The success and failure listeners are attached to whichever task was built, so an
            // immediate failure also reaches UpdateCheckFailureListener.
            UpdateCheckSuccessListener successListener = new UpdateCheckSuccessListener(newVersionManager, 5);
            ResultSource updateTask = (ResultSource) updateInfoTask;
            updateTask.addOnSuccessListener(successListener);
            updateTask.s(new UpdateCheckFailureListener(5));
        }

        // Check for a pending system update.
        BetterBugUpdateManager systemUpdateManager = this.updateManager;
        if (!FeatureFlags.isSystemUpdateTipEnabled()) {
            ((gdz) ((gdz) updateLogger.d())
                    .i("com/google/android/apps/betterbug/util/BetterBugUpdateManager", "checkNewSystem", 91,
                            "BetterBugUpdateManager.java")).q("System Update Tip feature disabled.");
        } else {
            ((gdz) ((gdz) updateLogger.d())
                    .i("com/google/android/apps/betterbug/util/BetterBugUpdateManager", "checkNewSystem", 94,
                            "BetterBugUpdateManager.java")).q("System Update Tip feature enabled.");
            ((gdz) ((gdz) updateLogger.d())
                    .i("com/google/android/apps/betterbug/util/BetterBugUpdateManager", "checkNewSystem", 96,
                            "BetterBugUpdateManager.java")).t("System Update checked:%b", BetterBugUpdateManager.systemUpdateChecked);
            ((gdz) ((gdz) updateLogger.d())
                    .i("com/google/android/apps/betterbug/util/BetterBugUpdateManager", "checkNewSystem", 97,
                            "BetterBugUpdateManager.java")).t("User debug build:%b", BugReportIntents3.isDebugBuild());
            // Runs at most once per process, because systemUpdateChecked is static and set at the
            // end, and only when isDebugBuild() is true. The three debug properties are checked in
            // order and the first true one wins. For example, with both the available and the
            // unknown property set, the status becomes 1.
            if (!BetterBugUpdateManager.systemUpdateChecked && BugReportIntents3.isDebugBuild()) {
                if (SystemProperties.getBoolean("debug.betterbug.system_update_available", false)) {
                    ((gdz) ((gdz) BetterBugUpdateManager.LOG.d())
                            .i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
                                    "checkSystemUpdateAvailability", 108, "BetterBugUpdateManager.java"))
                            .q("Simulate system update is available.");
                    systemUpdateManager.systemUpdateStatus = 1;
                    if (systemUpdateManager.shouldShowSystemUpdateTip()) {
                        systemUpdateManager.enableSystemUpdateTip();
                    }
                } else if (SystemProperties.getBoolean("debug.betterbug.system_update_not_available", false)) {
                    ((gdz) ((gdz) BetterBugUpdateManager.LOG.d())
                            .i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
                                    "checkSystemUpdateAvailability", 116, "BetterBugUpdateManager.java"))
                            .q("Simulate system update is not available.");
                    systemUpdateManager.systemUpdateStatus = 0;
                    if (systemUpdateManager.shouldShowSystemUpdateTip()) {
                        systemUpdateManager.enableSystemUpdateTip();
                    }
                } else if (SystemProperties.getBoolean("debug.betterbug.system_update_unknown", false)) {
                    ((gdz) ((gdz) updateLogger.d())
                            .i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
                                    "checkSystemUpdateAvailability", 124, "BetterBugUpdateManager.java"))
                            .q("Simulate system update is unknown.");
                    systemUpdateManager.systemUpdateStatus = 2;
                    if (systemUpdateManager.shouldShowSystemUpdateTip()) {
                        systemUpdateManager.enableSystemUpdateTip();
                    }
                } else {
                    Context updateContext = systemUpdateManager.context;
                    // "device_policy" is the value of Context.DEVICE_POLICY_SERVICE.
                    DevicePolicyManager policyManager = (DevicePolicyManager) updateContext.getSystemService("device_policy");
                    ((gdz) ((gdz) updateLogger.d())
                            .i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
                                    "checkSystemUpdateAvailability", 140, "BetterBugUpdateManager.java"))
                            .t("DevicePolicyManager=%s", policyManager);
                    // The admin component is built from the framework DeviceAdminReceiver class
                    // with this context.
                    ComponentName adminName = new ComponentName(updateContext, DeviceAdminReceiver.class);
                    ((gdz) ((gdz) updateLogger.d())
                            .i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
                                    "checkSystemUpdateAvailability", 142, "BetterBugUpdateManager.java"))
                            .t("ComponentName=%s", adminName);
                    // A pending update sets status 1 and none sets 0. A SecurityException is
                    // caught and becomes status 2, so a failed query does not abort onCreate.
                    try {
                        SystemUpdateInfo pendingSystemUpdate = policyManager.getPendingSystemUpdate(adminName);
                        ((gdz) ((gdz) updateLogger.d())
                                .i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
                                        "checkSystemUpdateAvailability", 146, "BetterBugUpdateManager.java"))
                                .t("SystemUpdateInfo=%s", pendingSystemUpdate);
                        if (pendingSystemUpdate != null) {
                            systemUpdateManager.systemUpdateStatus = 1;
                        } else {
                            systemUpdateManager.systemUpdateStatus = 0;
                        }
                    } catch (SecurityException e) {
                        ErrorLogUtil.logWithCause(BetterBugUpdateManager.LOG.d(), "Fail to get pending system update",
                                "com/google/android/apps/betterbug/util/BetterBugUpdateManager",
                                "checkSystemUpdateAvailability", '\u0099', "BetterBugUpdateManager.java", e);
                        systemUpdateManager.systemUpdateStatus = 2;
                    }
                    // The tip is enabled only if shouldShowSystemUpdateTip() agrees, whatever
                    // status was found.
                    if (systemUpdateManager.shouldShowSystemUpdateTip()) {
                        systemUpdateManager.enableSystemUpdateTip();
                    }
                }
                // Set even when the tip was not shown, so later onCreate calls skip the whole
                // check.
                BetterBugUpdateManager.systemUpdateChecked = true;
            }
        }

        // ActivityBackgroundTask kind 12 runs on the injected executor instead of the main thread.
        backgroundExecutor.execute(new ActivityBackgroundTask(this, 12));

        // The launcher is stored so the permission request just below can use it. Both the
        // contract and the callback come from nx and ResultDispatcher(this, 0).
        ResultLauncher launcher =
                this.registerForResult(new nx(), new ResultDispatcher(this, 0));
        this.permissionRequestLauncher = launcher;

        // Request permissions we will need later
        ArrayList<String> permissions = new ArrayList<>();
        // Notification permission is requested only on T or later and only while it is not
        // granted. It also needs either no record of an earlier request in preferences or the
        // system asking for a rationale.
        if (BugReportIntents3.isAtLeastT()
                && !PermissionUtil.hasAllPermissions(this, "android.permission.POST_NOTIFICATIONS")
                && (!PrefsUtil.getDefaultSharedPreferences(this).getBoolean("KEY_HAVE_SEEN_POST_NOTIFICATION_PERMISSION_REQUEST", false)
                || shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS"))) {
            permissions.add("android.permission.POST_NOTIFICATIONS");
        }

        // Don't prompt for bluetooth unless we're allowed to work with mac addresses
        if (PermissionUtil.hasAllPermissions(this, "android.permission.LOCAL_MAC_ADDRESS")
                && ErrorLogUtil.isAtLeastS()
                && !PermissionUtil.hasAllPermissions(this, "android.permission.BLUETOOTH_CONNECT")
                && (!PrefsUtil.getDefaultSharedPreferences(this).getBoolean("KEY_HAVE_SEEN_BLUETOOTH_CONNECT_PERMISSION_REQUEST", false) || shouldShowRequestPermissionRationale("android.permission.BLUETOOTH_CONNECT"))) {
            permissions.add("android.permission.BLUETOOTH_CONNECT");
        }

        // All missing permissions go into one launch, and an empty list launches nothing. For
        // example, on T with notifications not granted, never requested, and LOCAL_MAC_ADDRESS not
        // held, the array is just ["android.permission.POST_NOTIFICATIONS"].
        if (!permissions.isEmpty()) {
            final String[] fixedPermissions = permissions.toArray(new String[permissions.size()]);
            this.permissionRequestLauncher.launch(fixedPermissions);
        }

        // A stored choice, true or false, is never overwritten. When the default source returns
        // false the key stays absent, so the same check repeats on every onCreate.
        if (!PrefsUtil.getDefaultSharedPreferences(this).contains("KEY_ALLOW_DEDUPLICATION_ANALYSIS") && AutoDetectingControlAccess.INSTANCE.get().getDeduplicationAnalysisSharedPreferenceDefaultValue()) {
            PrefsUtil.getDefaultSharedPreferences(this).edit().putBoolean("KEY_ALLOW_DEDUPLICATION_ANALYSIS", true).apply();
        }

        // Same rule as the key above, with its own default from
        // getDeduplicationAiSemanticAnalysisSharedPreferenceDefaultValue().
        if (!PrefsUtil.getDefaultSharedPreferences(this).contains("KEY_ALLOW_DEDUPLICATION_AI_SEMANTIC_ANALYSIS") && AutoDetectingControlAccess.INSTANCE.get().getDeduplicationAiSemanticAnalysisSharedPreferenceDefaultValue()) {
            PrefsUtil.getDefaultSharedPreferences(this).edit().putBoolean("KEY_ALLOW_DEDUPLICATION_AI_SEMANTIC_ANALYSIS", true).apply();
        }
    }

    /**
     * The current layout must contain R.id.indeterminate_spinner, or the cast view is null and
     * setVisibility throws. GONE also removes the spinner from layout.
     */
    public void showProgress(boolean show) {
        ProgressBar indeterminateSpinner = (ProgressBar) findViewById(R.id.indeterminate_spinner);
        if (show) {
            indeterminateSpinner.setVisibility(View.VISIBLE);
        } else {
            indeterminateSpinner.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (drawerLayout == null) {
                if (ProfileFeatures.isFromBugreportShortcut(getIntent())) {
                    finishAndRemoveTask();
                } else {
                    finish();
                }
            } else {
                drawerLayout.z();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the first applicable startup task, which blocks the ones after it.
        List tasks = startupTasksManager.tasks;
        int size = tasks.size();
        for (int i = 0; i < size; i++) {
            StartupTaskLifecycle task = (StartupTaskLifecycle) tasks.get(i);
            // Tasks that are not applicable are logged and skipped, and the loop moves to the next
            // one.
            if (!task.isApplicable()) {
                ((gdz) ((gdz) StartupTasksManager.LOGGER.d())
                        .i(
                                "com/google/android/apps/betterbug/startup/StartupTasksManager",
                                "runIfApplicable",
                                26,
                                "StartupTasksManager.java"))
                        .t("%s is not applicable.", task.getClass().getSimpleName());
                continue;
            }

            gds startupLogger = StartupTasksManager.LOGGER;
            ((gdz) ((gdz) startupLogger.d())
                    .i(
                            "com/google/android/apps/betterbug/startup/StartupTasksManager",
                            "runIfApplicable",
                            30,
                            "StartupTasksManager.java"))
                    .t("%s starting.", task.getClass().getSimpleName());
            // show then onShown run for the first applicable task, and the break stops the loop.
            // Because this runs on every resume, a task that stays applicable is shown again each
            // time. For example, with tasks [A not applicable, B applicable, C], A is skipped, B
            // is shown and C is never checked.
            task.show();
            task.onShown();

            ((gdz) ((gdz) startupLogger.d())
                    .i(
                            "com/google/android/apps/betterbug/startup/StartupTasksManager",
                            "runIfApplicable",
                            34,
                            "StartupTasksManager.java"))
                    .t("%s is blocking. Abort others.", task.getClass().getSimpleName());
            break;
        }
        refreshNavState();
    }

    /**
     * Maps 0 to 1 and 1 to 2. Any other value, including the default 2, maps to -1 on Q or later
     * and to 3 before that.
     */
    public final void applyThemeMode(int themeMode) {
        int nightMode;
        if (themeMode != 0) {
            if (themeMode != 1) {
                if (BugReportIntents3.isAtLeastQ()) {
                    nightMode = -1;
                } else {
                    nightMode = 3;
                }
            } else {
                nightMode = 2;
            }
        } else {
            nightMode = 1;
        }
        // Store the new default night mode and refresh every live delegate.
        if (cv.a_2 != nightMode) {
            cv.a_2 = nightMode;
            synchronized (cv.f) {
                oy delegates = cv.e;
                Iterator iterator = new ox(delegates);
                while (iterator.hasNext()) {
                    cv delegate = (cv) ((WeakReference) iterator.next()).get();
                    // Entries whose referent has been collected return null from get() and are
                    // skipped.
                    if (delegate != null) {
                        delegate.o();
                    }
                }
                return;
            }
        }
    }

    /**
     * Does nothing for drawer states other than 1, where drawerLayout stays null.
     */
    public final void closeDrawer() {
        if (this.drawerLayout != null) {
            this.drawerLayout.v();
        }
    }

    /**
     * listeners is a WeakHashMap, so an observable's entry goes away once the observable is
     * collected. The containsKey guard adds one LoadableIncrementer per observable, but the
     * listener is attached on every call. Calling twice with the same observable gives one counter
     * source and two listeners.
     */
    protected final void observeWithTracking(
            ObservableValue observable, LoadableListener listener) {
        LoadableCollector collector = this.stateHolder;
        WeakHashMap existingObservers = collector.listeners;
        if (!existingObservers.containsKey(observable)) {
            existingObservers.put(observable, true);
            collector.counter.n(observable, new LoadableIncrementer(collector));
        }
        observable.g(this, listener);
    }

    public final void setTitleRes(int id) {
        // getText keeps any styling in the string resource, unlike getString.
        this.setTitleText(this.getText(id));
    }

    /**
     * Both the bar title and the activity title change only when f() returns non-null, so with no
     * action bar neither is set.
     */
    public final void setTitleText(CharSequence title) {
        ch actionBar = this.f();
        if (actionBar != null) {
            actionBar.k(title);
            this.setTitle(title);
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        int drawerId = getNavDrawerState() == 1 ? R.layout.navigation_drawer : R.layout.content_main;
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentMain = inflater.inflate(drawerId, null);
        // Returning here leaves toolbar, appBarLayout, loadingView, drawerViewModel and the drawer
        // views unset.
        if (layoutResID == -1) {
            this.setContentView(contentMain);

            return;
        }

        MiscUtils.applyBottomInsets(contentMain.findViewById(R.id.toolbar_footer));
        // The subclass layout is attached directly into the frame's content_main
        // CoordinatorLayout.
        inflater.inflate(
                layoutResID, (CoordinatorLayout) contentMain.findViewById(R.id.content_main), true);

        appBarLayout =
                (AppBarLayout) contentMain.findViewById(
                        R.id.app_bar_layout);

        // The app bar uses InsetsPaddingListener kind 1, and the navigation view below uses kind
        // 0.
        appBarLayout.setOnApplyWindowInsetsListener(new InsetsPaddingListener(1));

        toolbar =
                (Toolbar) contentMain.findViewById(R.id.toolbar);

        // Install the toolbar as the support action bar.
        dj delegate = (dj) g();
        // The replacement happens only when delegate.j is an Activity. An action bar of type dw
        // makes this throw with the message shown.
        if (delegate.j instanceof Activity) {
            ch actionBar = delegate.b();
            if (actionBar instanceof dw) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.o = null;
            if (actionBar != null) {
                actionBar.f();
            }
            delegate.n = null;
            if (toolbar != null) {
                dq toolbarActionBar = new dq(toolbar, delegate.y(), delegate.m);
                delegate.n = toolbarActionBar;
                delegate.m.d = toolbarActionBar.d;
                if (!toolbar.w) {
                    toolbar.w = true;
                    toolbar.v();
                }
            } else {
                delegate.m.d = null;
            }
            delegate.f();
        }

        loadingView = contentMain.findViewById(R.id.loading_view);

        MiscUtils.applyTopInsets(contentMain.findViewById(R.id.inset_container));

        // Give the toolbar bar at least the theme's action bar height.
        View toolbarBar = contentMain.findViewById(R.id.toolbar_bar);

        Context applicationContext = getApplicationContext();
        TypedValue typedValue = new TypedValue();

        int toolbarPadding = 0;
        // If the theme does not resolve actionBarSize, the minimum height stays 0. A 56dp value at
        // density 2.75 gives 154 px.
        if (applicationContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            toolbarPadding =
                    TypedValue.complexToDimensionPixelSize(
                            typedValue.data, applicationContext.getResources().getDisplayMetrics());
        }
        toolbarBar.setMinimumHeight(toolbarPadding);

        // The canScrollUp value is observed with ViewStateObserver kind 1 for this activity's
        // lifecycle.
        drawerViewModel = new ViewModelProvider(this).get(DrawerViewModel.class);
        drawerViewModel.canScrollUp.g(this, new ViewStateObserver(this, 1));

        View f2 = this.loadingView;
        // The loading view always starts visible once a layout has been set up here.
        f2.setVisibility(View.VISIBLE);

        if (getNavDrawerState() == 1) {
            this.f().h(true);
            this.f().u();

            // drawer_layout and nav_view exist only in the navigation drawer frame, which is why
            // this lookup happens only in state 1.
            drawerLayout = (DrawerLayout) contentMain.findViewById(R.id.drawer_layout);
            ck toggle = new ck(this, toolbar, drawerLayout);
            drawerLayout.h(toggle);

            navigationView = (NavigationView) contentMain.findViewById(R.id.nav_view);
            navigationView.setOnApplyWindowInsetsListener(new InsetsPaddingListener(0));
            navigationView.b(R.menu.activity_drawer);

            SubscriptionHolder subscriptionHolder = new SubscriptionHolder(this, null);
            navigationView.o = subscriptionHolder;

            {
                // hides menu items depending on feature flags
                fii navigationMenu = navigationView.g;

                if (!featureFlags.isDevelopmentBuild()) {
                    hideMenuItem(
                            navigationMenu,
                            R.id.menu_evaluate_perfetto);
                }

                // The trace item stays visible if either of the two traceur packages has a launch
                // intent.
                if (getPackageManager().getLaunchIntentForPackage("com.android.traceur") == null
                        && getPackageManager().getLaunchIntentForPackage("com.google.android.traceur") == null) {
                    hideMenuItem(navigationMenu, R.id.menu_trace);
                }

                // The work bug report item shows only when the profile matches
                // crossProfileOptional.
                if (!featureFlags.matchesGroup(ProfileFeatures.crossProfileOptional)) {
                    hideMenuItem(navigationMenu, R.id.menu_work_bugreport);
                }

                if (!FeatureFlags.INSTANCE.get().enableFcxtubeMenu()) {
                    hideMenuItem(navigationMenu, R.id.menu_fcxtube);
                }

                if (!FeatureFlags.INSTANCE.get().enableQuickResolverMenu()) {
                    hideMenuItem(navigationMenu, R.id.menu_quick_resolver);
                }

                if (!FeatureFlags.enableBugsMenu()) {
                    hideMenuItem(navigationMenu, R.id.menu_bugs);
                }

            }

            // Sets visibility for the release notes, highlights and changelog items, which are
            // separate from the items above.
            this.updateMenuItems();

            // CloseClickListener is added to the drawer as a second listener, after the toggle.
            drawerLayout.h(new CloseClickListener(this));

            hideMenuItem(navigationView.g, R.id.menu_evaluate_perfetto);
            hideMenuItem(navigationView.g, R.id.menu_trace);
            hideMenuItem(navigationView.g, R.id.menu_work_bugreport);
            hideMenuItem(navigationView.g, R.id.menu_developer_options);
            hideMenuItem(navigationView.g, R.id.menu_send_feedback);

            refreshNavState();

            // The frame is installed only after the drawer and menu are fully configured.
            this.setContentView(contentMain);

        } else if (getNavDrawerState() == 2) {
            // State 2 uses the same frame and calls f().h(true) on the action bar, with no drawer.
            this.f().h(true);
            this.setContentView(contentMain);

        } else if (getNavDrawerState() == 3) {
            this.f().h(false);
            this.setContentView(contentMain);

        } else if (getNavDrawerState() == 4) {
            // State 4 calls f().e() instead of h.
            this.f().e();
            this.setContentView(contentMain);

        } else {
            // Values 1 to 3 are handled above, so with a stable state the label here is "NONE".
            // For example, 5 throws "Illegal NavDrawerState: NONE".
            int navDrawerState = getNavDrawerState();
            String navStateString = null;
            if (navDrawerState != 1) {
                if (navDrawerState != 2) {
                    if (navDrawerState != 3) {
                        navStateString = "NONE";
                    } else {
                        navStateString = "NO_ICON";
                    }
                } else {
                    navStateString = "BACKARROW";
                }
            } else {
                navStateString = "HAMBURGER";
            }

            throw new RuntimeException("Illegal NavDrawerState: " + navStateString);
        }
    }

    /**
     * Reads navigationView, which is assigned only for drawer state 1, so this must run after that
     * setup. TextUtils.isEmpty treats a null URL as empty. Highlights need both the release notes
     * URL and the feature flag.
     */
    public final void updateMenuItems() {
        fii menu = navigationView.g;
        setMenuItemVisible(menu, R.id.menu_release_notes, !TextUtils.isEmpty(AppVersionProvider.releaseNotesUrl()));
        setMenuItemVisible(menu,
                R.id.menu_release_highlights, !TextUtils.isEmpty(AppVersionProvider.releaseNotesUrl()) && AppVersionProvider.INSTANCE.get().enableReleaseHighlightsMenu());
        setMenuItemVisible(menu, R.id.menu_changelog, !TextUtils.isEmpty(AppVersionProvider.changelogUrl()));
    }
}
