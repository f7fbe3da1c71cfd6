/*
 * Answers questions about installed packages through the PackageManager: it builds AppInfo
 * records, resolves display names, and renders an AppInfo as plain text or Markdown with a
 * system-app category. Every package query passes the flag from
 * BugReportIntents3.getCrossUserFlag. The installed-app list is built lazily under a lock and
 * handed out as one shared unmodifiable list. hasLauncherIcon builds its own package set from that
 * list, so its first call also loads the installed apps. Failed lookups end in null, a default
 * icon or the package name itself rather than an exception.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Reads app information from the package manager and formats it as text.
 */
public final class AppInfoUtil {
    public static final geb LOG = geb.k("com/google/android/apps/betterbug/util/AppInfoUtil");
    public final PackageManager packageManager;
    /**
     * Names stored by putAppName, keyed by package name; getAppName reads them only when
     * getApplicationInfo fails, so a name can still be shown for a package that is no longer
     * installed.
     */
    private final HashMap appNameCache;
    private final Object lock = new Object();
    /**
     * Null until the first loadInstalledApps call; it is built and returned only inside
     * synchronized blocks on lock.
     */
    private List installedApps = null;
    public final Context context;
    /**
     * Null until the first hasLauncherIcon call; it is built once and not rebuilt, so later
     * installs or removals are not reflected.
     */
    private HashSet launcherPackages = null;

    public AppInfoUtil(@ApplicationContext Context context) {
        this.packageManager = context.getPackageManager();
        this.context = context;
        this.appNameCache = new HashMap();
    }

    /**
     * Convenience method to construct an instance of AppInfo using Android data.
     */
    private final AppInfo getAppInfo(String packageName, int flags) {
        // PackageInfo is looked up first, then ApplicationInfo under the same flags. If either
        // lookup throws NameNotFoundException, the catch logs it and returns null, so callers must
        // check for null. A null label or versionName is stored as "".
        try {
            PackageInfo packageInfo = this.packageManager.getPackageInfo(packageName, flags);
            ApplicationInfo applicationInfo = this.packageManager.getApplicationInfo(packageInfo.packageName, flags);
            hzp builder = AppInfo.DEFAULT_INSTANCE.t();
            String label = toStringOrEmpty(this.packageManager.getApplicationLabel(applicationInfo));
            if (!builder.b.I()) {
                builder.o();
            }
            ((AppInfo) builder.b).label = label;
            String name = packageInfo.packageName;
            if (!builder.b.I()) {
                builder.o();
            }
            AppInfo appInfo = (AppInfo) builder.b;
            // getClass() throws NullPointerException on a null name, so a null never reaches the
            // field.
            name.getClass();
            appInfo.packageName = name;
            int versionCode = packageInfo.versionCode;
            if (!builder.b.I()) {
                builder.o();
            }
            ((AppInfo) builder.b).versionCode = versionCode;
            String versionName = toStringOrEmpty(packageInfo.versionName);
            if (!builder.b.I()) {
                builder.o();
            }
            ((AppInfo) builder.b).versionName = versionName;
            int applicationFlags = applicationInfo.flags;
            if (!builder.b.I()) {
                builder.o();
            }
            ((AppInfo) builder.b).applicationFlags = applicationFlags;
            if (!builder.b.I()) {
                builder.o();
            }
            ((AppInfo) builder.b).packageInfoFlags = flags;
            return (AppInfo) builder.l();
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogUtil.logWithCause(LOG.e(), "Weird things happened when we try to look up app info",
                    "com/google/android/apps/betterbug/util/AppInfoUtil", "getAppInfo", '\u0121', "AppInfoUtil.java", e);
            return null;
        }
    }

    private static final String toStringOrEmpty(CharSequence charSequence) {
        if (charSequence == null) {
            return "";
        }
        return charSequence.toString();
    }

    public final AppInfo getAppInfo(String packageName) {
        // The OR with 0 adds nothing; the flags are just the cross-user flag, the same value
        // loadInstalledApps uses.
        return getAppInfo(packageName, 0 | BugReportIntents3.getCrossUserFlag(this.context));
    }

    /**
     * Name preference order: the label from the app's own resources under an English locale, then
     * the package manager's label, then a name cached by putAppName, then the package name itself.
     */
    public final String getAppName(String packageName) {
        CharSequence charSequence = null;
        try {
            ApplicationInfo applicationInfo = this.packageManager.getApplicationInfo(packageName, 0 | BugReportIntents3.getCrossUserFlag(this.context));
            charSequence = this.packageManager.getApplicationLabel(applicationInfo);
            ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/AppInfoUtil", "getAppName", 247,
                    "AppInfoUtil.java")).t("App label: %s", charSequence);
            // A fresh Configuration carrying only the English locale is applied to the app's
            // Resources, so labelRes resolves to the app's English string where it has one.
            Configuration configuration = new Configuration();
            configuration.locale = new Locale("en");
            Resources resourcesForApplication = this.packageManager.getResourcesForApplication(packageName);
            resourcesForApplication.updateConfiguration(configuration, this.context.getResources().getDisplayMetrics());
            try {
                // A labelRes of 0, meaning no label resource, throws NotFoundException here and
                // falls back to the package manager's label.
                String string = resourcesForApplication.getString(applicationInfo.labelRes);
                ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/AppInfoUtil", "getAppName", 263,
                        "AppInfoUtil.java")).t("App label (en): %s", string);
                return string;
            } catch (Resources.NotFoundException e) {
                ((gdz) ((gdz) ((gdz) LOG.f()).h(e)).i("com/google/android/apps/betterbug/util/AppInfoUtil",
                        "getAppName", 260, "AppInfoUtil.java")).q("Failed to get App resource");
                return charSequence != null ? charSequence.toString() : packageName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // charSequence is still null only when getApplicationInfo failed. If
            // getResourcesForApplication threw instead, the earlier label is kept and the cache is
            // skipped. Example: after putAppName("com.example.app", "Example") and removal of that
            // package, this returns "Example".
            if (charSequence == null) {
                charSequence = (CharSequence) this.appNameCache.get(packageName);
                ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/AppInfoUtil", "getAppName", 269,
                        "AppInfoUtil.java")).C("try update app name from cache: %s: (%s) ", packageName, charSequence);
            }
            if (charSequence == null) {
                ErrorLogUtil.logWithCause(LOG.f(), "Failed to get App info or resource",
                        "com/google/android/apps/betterbug/util/AppInfoUtil", "getAppName", '\u0111',
                        "AppInfoUtil.java", e);
            }
            return charSequence != null ? charSequence.toString() : packageName;
        }
    }

    /**
     * Html.fromHtml followed by toString drops the formatting, so the result is plain text with
     * each <br> as a newline, e.g. "Notes\ncom.example.notes\nVersion 12 (1.2)\nSystem App
     * (Bundled)". Label and version text are parsed as HTML too.
     */
    final String toHtmlString(AppInfo appInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("<b>");
        sb.append(appInfo.label);
        sb.append("</b><br>");
        sb.append(appInfo.packageName);
        sb.append("<br>Version ");
        sb.append(appInfo.versionCode);
        sb.append(" (");
        sb.append(appInfo.versionName);
        sb.append(")<br>");
        // The updated case is tested first because an updated system app also carries the system
        // flag; an app with only the updated flag falls through to "Not system app".
        if (isUpdatedSystemApp(appInfo) && isSystemApp(appInfo)) {
            sb.append("System App (Updated)");
        } else if (isSystemApp(appInfo)) {
            sb.append("System App (Bundled)");
        } else {
            sb.append("Not system app");
        }
        return Html.fromHtml(sb.toString()).toString();
    }

    /**
     * Logs and returns null when the package cannot be found.
     */
    final String toStringFromPackage(String packageName) {
        AppInfo appInfo = getAppInfo(packageName);
        if (appInfo != null) {
            return toHtmlString(appInfo);
        }
        ((gdz) ((gdz) LOG.f()).i("com/google/android/apps/betterbug/util/AppInfoUtil", "toStringFromPackage", 183,
                "AppInfoUtil.java")).t("Cannot get app info for package %s", packageName);
        return null;
    }

    /**
     * A backslash before each newline is a Markdown hard line break, so the first line reads
     * "Notes\" and the rest render on separate lines.
     */
    final String toMarkdownString(AppInfo appInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(appInfo.label);
        sb.append("\\\n");
        sb.append(appInfo.packageName);
        sb.append("\\\nVersion ");
        sb.append(appInfo.versionCode);
        sb.append(" (");
        sb.append(appInfo.versionName);
        sb.append(")\\\n");
        if (isUpdatedSystemApp(appInfo) && isSystemApp(appInfo)) {
            sb.append("System App (Updated)");
        } else if (isSystemApp(appInfo)) {
            sb.append("System App (Bundled)");
        } else {
            sb.append("Not system app");
        }
        return sb.toString();
    }

    final String toStringInMarkdownFromPackage(String packageName) {
        AppInfo appInfo = getAppInfo(packageName);
        if (appInfo != null) {
            return toMarkdownString(appInfo);
        }
        ((gdz) ((gdz) LOG.f()).i("com/google/android/apps/betterbug/util/AppInfoUtil", "toStringInMarkdownFromPackage",
                193, "AppInfoUtil.java")).t("Cannot get app info for package %s", packageName);
        return null;
    }

    /**
     * Never forces a reload, so every call returns the same cached list until
     * loadInstalledApps(true) runs.
     */
    public final List getInstalledApps() {
        List loadInstalledApps = loadInstalledApps(false);
        return loadInstalledApps;
    }

    /**
     * The whole rebuild runs inside the lock, so a concurrent caller waits and then gets the
     * finished list, never a half-filled one.
     */
    public final List loadInstalledApps(boolean forceReload) {
        synchronized (this.lock) {
            if (forceReload || this.installedApps == null) {
                List<PackageInfo> installedPackages = this.packageManager.getInstalledPackages(BugReportIntents3.getCrossUserFlag(this.context));
                this.installedApps = new ArrayList(installedPackages.size());
                for (PackageInfo packageInfo : installedPackages) {
                    // Each package is looked up again; one removed between the two calls yields
                    // null and is skipped, so the list can be shorter than installedPackages.
                    AppInfo appInfo = getAppInfo(packageInfo.packageName, BugReportIntents3.getCrossUserFlag(this.context));
                    if (appInfo != null) {
                        this.installedApps.add(appInfo);
                    }
                }
                // Callers share this instance, and any attempt to modify it throws
                // UnsupportedOperationException.
                this.installedApps = Collections.unmodifiableList(this.installedApps);
            }
            return this.installedApps;
        }
    }

    public final void putAppName(String packageName, String appName) {
        this.appNameCache.put(packageName, appName);
    }

    public final boolean isAllowedApp(String packageName) {
        AppInfo appInfo = getAppInfo(packageName);
        // An installed app with neither system flag that PackageChecker matches is allowed. Every
        // other case, including an uninstalled package where appInfo is null, goes on to the
        // visible system app list.
        if (appInfo != null && !isSystemApp(appInfo) && !isUpdatedSystemApp(appInfo) && PackageChecker.getInstance(this.context).matches(packageName)) {
            return true;
        }
        Iterator it = AutoDetectingSettingsAccess.INSTANCE.get().getVisibleSystemAppList().values.iterator();
        while (it.hasNext()) {
            // This is a prefix match: an entry "com.example" also accepts "com.example.notes" and
            // "com.examplefoo".
            if (packageName.startsWith((String) it.next())) {
                return true;
            }
        }
        return false;
    }

    final boolean isSystemApp(AppInfo appInfo) {
        // Bit 0x1 is ApplicationInfo.FLAG_SYSTEM.
        return (appInfo.applicationFlags & 1) != 0;
    }

    /** The app's icon, or the system's default app icon when the package is not installed. */
    public final Drawable getIcon(AppInfo appInfo) {
        try {
            return this.packageManager.getApplicationIcon(appInfo.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return this.packageManager.getDefaultActivityIcon();
        }
    }

    /**
     * True for a system or updated system app that has no launcher activity, the chooser's
     * restricted target (BugTarget.restricted); false for an app with a launcher icon.
     */
    public final boolean hasLauncherIcon(AppInfo appInfo) {
        // Only the first call queries the package manager; later calls just test membership in the
        // stored set.
        if (this.launcherPackages != null) {
            return this.launcherPackages.contains(appInfo.packageName);
        }
        this.launcherPackages = new HashSet();
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        List queryIntentActivities = this.packageManager.queryIntentActivities(intent, BugReportIntents3.getCrossUserFlag(this.context));
        HashSet hashSet = new HashSet();
        Iterator it = queryIntentActivities.iterator();
        while (it.hasNext()) {
            hashSet.add(((ResolveInfo) it.next()).activityInfo.packageName);
        }
        for (AppInfo installedApp : (List<AppInfo>) getInstalledApps()) {
            // The set keeps installed apps that carry either system flag and have no MAIN/LAUNCHER
            // activity, so an ordinary user app always gets false.
            if (!hashSet.contains(installedApp.packageName) && (isSystemApp(installedApp) || isUpdatedSystemApp(installedApp))) {
                this.launcherPackages.add(installedApp.packageName);
            }
        }
        return this.launcherPackages.contains(appInfo.packageName);
    }

    final boolean isUpdatedSystemApp(AppInfo appInfo) {
        // Bit 0x80 is ApplicationInfo.FLAG_UPDATED_SYSTEM_APP.
        return (appInfo.applicationFlags & 128) != 0;
    }
}
