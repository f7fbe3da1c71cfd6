/*
 * Static helpers for the issue report form. They read shared URIs from an intent and bind plain
 * text, HTML and validation markers into views along with accessibility descriptions. They also
 * add and show menu items, warn once ten attachments are reached, and check that an entered date
 * and time is not after a bug report's file timestamp. The time check joins the entered date and
 * time, parses the result with the shared English formats, and compares it with
 * BugReportFileUtil's reading of the file name.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class IssueReportFormUtils {
    public static final int NONE = 0;
    private static final geb LOGGER = geb.k("com/google/android/apps/betterbug/filebugux/IssueReportFormUtils");
    /**
     * The English locale keeps month names and AM/PM markers fixed, so parsing does not depend on
     * the device language.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
    /**
     * This is DATE_FORMAT's pattern, a space, then TIME_FORMAT's, so a date and a time joined by
     * one space parse here.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("MMM d, yyyy h:mm a", Locale.ENGLISH);
    private static final SimpleDateFormat DATE_TIME_SECONDS_FORMAT = new SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.ENGLISH);

    /**
     * Adds each clip data item's URI in order, then the intent's data URI. An item without a URI
     * adds null, and a URI present in both places appears twice.
     */
    public static ArrayList getSharedUris(Intent intent) {
        ArrayList arrayList = new ArrayList();
        ClipData clipData = intent.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                arrayList.add(clipData.getItemAt(i).getUri());
            }
        }
        Uri uri = intent.getData();
        if (uri != null) {
            arrayList.add(uri);
        }
        return arrayList;
    }

    public static void bindLinkedText(IssueReportFormActivity activity, TextView textView) {
        PredicateGroup features = ProfileFeatures.crossProfileRequired;
        String html = activity.getString(2131951866);
        textView.setVisibility(View.VISIBLE);
        // Without this movement method, the link spans in the text would not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The HTML result is copied into a SpannableString so that its spans can be changed before
        // display.
        SpannableString spannableStringFromHtml = new SpannableString(Html.fromHtml(html, 63));
        // Each URLSpan goes to MiscUtils.wrapClickableSpans together with a handler bound to the
        // activity.
        MiscUtils.wrapClickableSpans(spannableStringFromHtml, URLSpan.class, new LinkClickHandler(activity));
        textView.setText(spannableStringFromHtml);
    }

    /**
     * With an empty or null string, the current text stays and only the fallback description is
     * set. Otherwise the text and a description built from it are both set.
     */
    public static void setTextWithDescription(Activity activity, TextView textView, String str) {
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
            textView.setContentDescription(activity.getString(2131952287, str));
        } else {
            textView.setContentDescription(activity.getString(2131952286));
        }
    }

    /**
     * When visible is false nothing is touched, so the view keeps its earlier text and visibility.
     * When it is true, an empty string hides the view.
     */
    public static void setHtmlTextIfVisible(boolean visible, IssueReportFormActivity activity, TextView textView, String str) {
        if (!visible) {
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            textView.setText(Html.fromHtml(str, 63));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setTextColor(activity.getColor(2131099729));
            textView.setVisibility(View.VISIBLE);
            return;
        }
        textView.setVisibility(View.GONE);
    }

    /**
     * If z is false, str is shown as is. If z is true, a space and a marker are appended, '*' when
     * z2 is set and another fixed character otherwise, and only that tail is colored. Example:
     * "Title" (5 chars) becomes "Title *" (7 chars), so the span covers indices 5 to 7.
     */
    public static void setValidationMessage(Context context, TextView textView, TextInputLayout textInputLayout, String str, boolean z, boolean z2) {
        if (!z) {
            textView.setText(str);
            textInputLayout.l(context.getColorStateList(2131099757));
            return;
        }
        String str2 = str + " " + (z2 ? '*' : (char) 10003);
        SpannableString spannableString = new SpannableString(str2);
        spannableString.setSpan(new ForegroundColorSpan(z2 ? context.getColor(2131099729) : context.getColor(2131099727)), str.length(), str2.length(), 33);
        textView.setText(spannableString);
        textInputLayout.l(z2 ? context.getColorStateList(2131101061) : context.getColorStateList(2131099757));
    }

    /**
     * Follows the same pattern as setTextWithDescription, with its own pair of description
     * strings.
     */
    public static void setDescriptionWithFallback(Activity activity, TextView textView, String str) {
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
            textView.setContentDescription(activity.getString(2131952308, str));
        } else {
            textView.setContentDescription(activity.getString(2131952307));
        }
    }

    /**
     * Returns false only when both times are read and the entered time is strictly after the bug
     * report's; any case it cannot judge counts as reasonable. Example: an entered 5000 ms against
     * a file time of 8000 gives true, and against 3000 gives false.
     */
    public static boolean isGivenBugReportTimeReasonable(String date, String time, String bugreportPath, BugReportFileUtil bugReportFileUtil) {
        String timeString = String.format("%s %s", date, time);
        long timeImpacted = parseTimestampMillis(timeString);
        // -1 here means neither format matched the joined string.
        if (timeImpacted < 0) {
            return true;
        }
        try {
            long timeBugReportMillis = bugReportFileUtil.getTimestampFromFileName(bugreportPath);
            // -1 is treated as a malformed file name, not as a time.
            if (timeBugReportMillis == -1) {
                geb loggerFactory = LOGGER;
                ((gdz) ((gdz) loggerFactory.e()).i("com/google/android/apps/betterbug/filebugux/IssueReportFormUtils", "isGivenBugReportTimeReasonableForCurrentUserInput", 152, "IssueReportFormUtils.java")).q("Timestamp is malformed.");
                return true;
            }
            if (timeImpacted <= timeBugReportMillis) {
                geb loggerFactory2 = LOGGER;
                ((gdz) ((gdz) loggerFactory2.d()).i("com/google/android/apps/betterbug/filebugux/IssueReportFormUtils", "isGivenBugReportTimeReasonableForCurrentUserInput", 156, "IssueReportFormUtils.java")).q("Reasonable: bugreport after happened time");
                return true;
            }
            geb loggerFactory3 = LOGGER;
            ((gdz) ((gdz) loggerFactory3.d()).i("com/google/android/apps/betterbug/filebugux/IssueReportFormUtils", "isGivenBugReportTimeReasonableForCurrentUserInput", 160, "IssueReportFormUtils.java")).q("Not reasonable: bugreport not after happened time");
            return false;
        }
        catch (ParseException parseException) {
            ErrorLogUtil.logWithCause(LOGGER.f(), "Timestamp is malformed.", "com/google/android/apps/betterbug/filebugux/IssueReportFormUtils", "isGivenBugReportTimeReasonableForCurrentUserInput", '\u0094', "IssueReportFormUtils.java", parseException);
            return true;
        }
    }

    /**
     * A count of 9 returns false and shows nothing. A count of 10 or more shows the message with
     * 10 filled in and returns true.
     */
    public static boolean showAttachmentLimitSnackbar(Activity activity, int count) {
        if (count >= 10) {
            Snackbar.l(activity.findViewById(android.R.id.content), activity.getString(2131953510, new Object[]{10}), -1).h();
            return true;
        }
        return false;
    }

    public static void addMenuItem(final Activity activity, final MenuHolder holder, IssueType issueType, CharSequence title, final boolean tinted) {
        // The same value serves as both item id and order, so items sort by issue type value.
        final int itemId = issueType.a();
        int groupId = 0;
        final int order = issueType.a();
        final MenuItem menuItem = holder.menu.addItem(groupId, itemId, order, title);
        menuItem.setIcon(2131231185);
        // A fixed color tint is applied only when tinted is false; otherwise the icon keeps the
        // tint it already has.
        if (!tinted) {
            menuItem.setIconTintList(ColorStateList.valueOf(activity.getColor(2131101049)));
        }
    }

    public static void showPopupMenu(Context context, MenuHolder menuHolder, View view) {
        // Set before show so that the shown menu uses it.
        menuHolder.params.showIcons = true;
        menuHolder.show();
    }

    // Tries the format without seconds first, then the one with seconds; -1 if neither matches.
    private static long parseTimestampMillis(String timeString) {
        try {
            return DATE_TIME_FORMAT.parse(timeString).getTime();
        } catch (ParseException | NullPointerException e) {
            try {
                return DATE_TIME_SECONDS_FORMAT.parse(timeString).getTime();
            } catch (ParseException | NullPointerException e2) {
                ((gdz) ((gdz) ((gdz) LOGGER.f()).h(e2)).i("com/google/android/apps/betterbug/filebugux/IssueReportFormUtils", "getTimestampLongFromDateTimeString", 173, "IssueReportFormUtils.java")).t("Cannot parse: %s", timeString);
                return -1L;
            }
        }
    }
}
