/*
 * Handles taps in a navigation drawer menu. It first finds the activity registered in the
 * navigation view's field o, closes that activity's drawer, and for most items logs a session
 * event. It then opens the chosen screen, web page, system settings or dialog. A missing
 * subscriber makes the tap count as unhandled, and an unknown item id throws. The activity is
 * looked up on each tap rather than stored here, so taps before registration are simply ignored.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.MenuItem;

import com.android.internal.view.menu.MenuBuilder;

import com.google.android.material.navigation.NavigationView;

public final class DrawerItemListener implements MenuBuilder.Callback {
    final NavigationView navigationView;

    public DrawerItemListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        SubscriptionHolder subscriptionHolder = this.navigationView.o;
        // With no subscriber, returning false reports the selection as unhandled, and nothing is
        // closed, logged or launched.
        if (subscriptionHolder == null) {
            return false;
        }
        BetterBugBaseActivity betterBugBaseActivity = subscriptionHolder.subscriber;

        // The drawer closes before the branches run, so it is already closed even when an unknown
        // id ends in an exception.
        betterBugBaseActivity.closeDrawer();
        int itemId = menuItem.getItemId();

        // Each branch matches one drawer id, and all but the performance and bugs list branches
        // log their own event code before launching.
        if (itemId == R.id.device_info) {
            betterBugBaseActivity.sessionState.log(LogEventCode.DRAWER_DEVICE_INFO);
            betterBugBaseActivity.startActivity(new Intent().setClassName("com.google.android.apps.betterbug", "com.google.android.apps.betterbug.deviceinfo.DeviceInfoActivity"));
        } else if (itemId == R.id.primes) {
            betterBugBaseActivity.sessionState.log(LogEventCode.DRAWER_PRIMES);
            PrimesLauncher.launch((Context) betterBugBaseActivity);
        } else if (itemId == R.id.bugbash_user_guide) {
            betterBugBaseActivity.sessionState.log(LogEventCode.DRAWER_USER_GUIDE);
            // The user guide address comes from the experimental flag config, and is parsed and
            // opened in the same way as the internal guide below.
            Uri uri = Uri.parse(ExperimentalFeatureFlagsHolder.INSTANCE.getConfig().getUserGuideLink());
            Context context = (Context) betterBugBaseActivity;
            IntentUtil.launchUrl(context, uri);
        } else if (itemId == R.id.bugbash_internal_user_guide) {
            betterBugBaseActivity.sessionState.log(LogEventCode.DRAWER_INTERNAL_USER_GUIDE);
            Uri uri = Uri.parse(ExperimentalFeatureFlagsHolder.INSTANCE.getConfig().getInternalUserGuideLink());
            Context context = (Context) betterBugBaseActivity;
            IntentUtil.launchUrl(context, uri);
        } else if (itemId == R.id.settings) {
            betterBugBaseActivity.sessionState.log(LogEventCode.DRAWER_SETTINGS);
            Intent settingsIntent = BugReportIntents.createSettingsIntent();
            // The result returns to the activity's onActivityResult with request code 10.
            betterBugBaseActivity.startActivityForResult(settingsIntent, 10);
        } else if (itemId == R.id.performance) {
            // Tracing has no log event. The first package name is tried first, and the second only
            // when the first gives no launch intent.
            Intent launchIntentForPackage = betterBugBaseActivity.getPackageManager().getLaunchIntentForPackage("com.android.traceur");
            // Fall back to the alternative Traceur package name.
            if (launchIntentForPackage == null) {
                launchIntentForPackage = betterBugBaseActivity.getPackageManager().getLaunchIntentForPackage("com.google.android.traceur");
            }
            // Neither trace tool package is installed, so there is nothing to launch.
            if (launchIntentForPackage == null) {
                // Returning true still marks the tap as handled, even though nothing opens.
                return true;
            }
            // Only on R or later, and when the crossProfileOptional group matches, does the trace
            // tool start as the user from getTargetUserHandle; otherwise it starts in the current
            // user.
            if (BugReportIntents3.isAtLeastR() && betterBugBaseActivity.featureFlags.matchesGroup(ProfileFeatures.crossProfileOptional)) {
                betterBugBaseActivity.startActivityAsUser(launchIntentForPackage, BugReportIntents3.getTargetUserHandle((Context) betterBugBaseActivity));
            } else {
                betterBugBaseActivity.startActivity(launchIntentForPackage);
            }
        } else if (itemId == R.id.tools) {
            betterBugBaseActivity.sessionState.log(LogEventCode.DRAWER_UTILITIES_AND_TOOLS);
            betterBugBaseActivity.startActivity(new Intent().setClassName("com.google.android.apps.betterbug", "com.google.android.apps.betterbug.debugtool.UtilitiesAndToolsActivity"));
        } else if (itemId == R.id.developer_options) {
            betterBugBaseActivity.sessionState.log(LogEventCode.DRAWER_DEVELOPER_OPTIONS);
            Context context = (Context) betterBugBaseActivity;
            // An unset setting reads as 0, and only the exact value 1 counts as on.
            boolean isDeveloperOptionsOn = Settings.Secure.getInt(context.getContentResolver(), "development_settings_enabled", 0) == 1;
            boolean isDebugBuild = BugReportIntents3.isDebugBuild();
            boolean hasAllPermissions = PermissionUtil.hasAllPermissions(context, "android.permission.WRITE_SECURE_SETTINGS");
            // The three inputs are logged before the choice, so the log shows why a given path was
            // taken.
            BetterBugBaseActivity.logger
                .atInfo()
                .withInjectedLogSite("com/google/android/apps/betterbug/base/BetterBugActivity", "handleNavigationItemOnSelect", 351, "BetterBugActivity.java")
                .log("Launching developer options: isDeveloperOptionsOn=%s, isUserdebugBuild=%s, hasWriteSecureSettingsPermission=%s", Boolean.valueOf(isDeveloperOptionsOn), Boolean.valueOf(isDebugBuild), Boolean.valueOf(hasAllPermissions));
            // On with a debug build and the permission opens the in-app screen, and on otherwise
            // opens the system developer options. Off with both opens the userdebug dialog, and
            // off otherwise opens the user dialog. Example: off on a user build, where
            // isDebugBuild is false, shows the "how to enable" dialog.
            if (isDeveloperOptionsOn) {
                if (isDebugBuild && hasAllPermissions) {
                    betterBugBaseActivity.startActivity(new Intent().setClassName("com.google.android.apps.betterbug", "com.google.android.apps.betterbug.development.DeveloperOptionsActivity"));
                } else {
                    betterBugBaseActivity.bugReportConfig.openDeveloperOptions(context);
                }
            } else if (isDebugBuild && hasAllPermissions) {
                DeveloperOptionsUtil.LOGGER
                    .atInfo()
                    .withInjectedLogSite("com/google/android/apps/betterbug/util/DeveloperOptionsUtil", "showEnableDialogInUserdebugBuild", 63, "DeveloperOptionsUtil.java")
                    .log("Showing the Developer Options dialog in Userdebug Build");
                // The userdebug dialog offers "learn more" in place of the user build's "how to
                // enable", with the same title and a different message.
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context);
                dialogBuilder.setTitle(R.string.developer_options_dialog_title);
                dialogBuilder.setMessage(R.string.developer_options_dialog_message_userdebug);
                dialogBuilder.setPositiveButton(R.string.learn_more, new ActivityDialogClickListener(betterBugBaseActivity, 14));
                dialogBuilder.setNegativeButton(R.string.cancel, new DialogClickListener(15));
                dialogBuilder.show();
            } else {
                DeveloperOptionsUtil.LOGGER
                    .atInfo()
                    .withInjectedLogSite("com/google/android/apps/betterbug/util/DeveloperOptionsUtil", "showEnableDialogInUserBuild", 92, "DeveloperOptionsUtil.java")
                    .log("Showing the Developer Options dialog in User Build");
                AlertDialogBuilder dialogBuilder2 = new AlertDialogBuilder(context);
                dialogBuilder2.setTitle(R.string.developer_options_dialog_title);
                dialogBuilder2.setMessage(R.string.developer_options_dialog_message_user);
                dialogBuilder2.setPositiveButton(R.string.how_to_enable, new ActivityDialogClickListener(betterBugBaseActivity, 13));
                dialogBuilder2.setNegativeButton(R.string.cancel, new DialogClickListener(14));
                dialogBuilder2.show();
            }
        } else if (itemId == R.id.ramdump_uploader) {
            betterBugBaseActivity.sessionState.log(LogEventCode.DRAWER_RAMDUPUPLOADER);
            // This activity sits under a different package path than the other in-app screens,
            // though it is still addressed through the app's own package.
            Intent intent = new Intent().setClassName("com.google.android.apps.betterbug", "com.google.android.apps.internal.betterbug.ramdumpuploader.MainActivity");
            // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP.
            intent.addFlags(536870912);
            // With the single-top flag, an instance already at the top of the task is reused
            // rather than stacked again.
            betterBugBaseActivity.startActivity(intent);
        } else if (itemId == R.id.help) {
            betterBugBaseActivity.sessionState.log(LogEventCode.DRAWER_HELP);
            // Help and community links come from static getters, and the known issues link below
            // comes from the provider's instance.
            Uri uri = Uri.parse(AppVersionProvider.getHelpUrl());
            Context context = (Context) betterBugBaseActivity;
            IntentUtil.launchUrl(context, uri);
        } else if (itemId == R.id.community) {
            betterBugBaseActivity.sessionState.log(LogEventCode.DRAWER_COMMUNITY);
            Uri uri = Uri.parse(AppVersionProvider.getCommunityUrl());
            Context context = (Context) betterBugBaseActivity;
            IntentUtil.launchUrl(context, uri);
        } else if (itemId == R.id.known_issues) {
            betterBugBaseActivity.sessionState.log(LogEventCode.DRAWER_KNOWN_ISSUES);
            Uri uri = Uri.parse(AppVersionProvider.INSTANCE.get().getKnownIssueLink());
            Context context = (Context) betterBugBaseActivity;
            IntentUtil.launchUrl(context, uri);
        } else if (itemId == R.id.bugs_list) {
            // Bugs list has no log event, and it uses the same single-top flag as the ramdump
            // uploader.
            Intent bugsListIntent = BetterBugIntentsAndImages.createBugsListIntent();
            bugsListIntent.addFlags(536870912);
            betterBugBaseActivity.startActivity(bugsListIntent);
        } else {
            // Any id not listed here throws, so each new drawer item needs its own branch.
            throw new RuntimeException("navigation drawer menu item not supported");
        }
        // Every branch that is handled, including the performance case with no tool installed,
        // reports the tap as consumed.
        return true;
    }
}
