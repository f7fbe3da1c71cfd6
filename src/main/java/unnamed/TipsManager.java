/*
 * Holds the ordered list of tip types the app can show, along with its bugreport and update
 * managers. It also keeps one switch for the detected-issues tip, which the show and hide methods
 * set directly.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.util.Arrays;
import java.util.List;

public final class TipsManager{
    public final BugreportManagerWrapper bugreportManager;
    public final BetterBugUpdateManager updateManager;
    public static final Logger LOGGER = Logger.forName("com/google/android/apps/betterbug/util/TipsUtil");

    /**
     * Fixed-size list of 15 tip types from Arrays.asList: entries can be replaced, but add or
     * remove throws UnsupportedOperationException.
     */
    public final List tipTypes;

    /**
     * Plain field with no synchronization; show and hide overwrite it, so repeated calls leave the
     * same value.
     */
    public boolean detectedIssuesEnabled;

    public final Context context;

    public TipsManager(@ApplicationContext Context context, BugreportManagerWrapper userInputStore, BetterBugUpdateManager bugreportStore) {
        this.tipTypes = Arrays.asList(TipType.INTERNAL_USER_GUIDE_TIP, TipType.FILE_REPORT_QUICKLY_BY_BUG_REPORT_CONSENT_TIP, TipType.FILE_REPORT_QUICKLY_BY_DUMP_UPLOAD_CONSENT_TIP, TipType.SWIPE_TO_REFRESH_TIP, TipType.CROSS_DEVICE_FEATURE_MAY_NOT_WORK_REMINDER_TIP, TipType.BEST_BUG_REPORT_HOME_TIP, TipType.WELCOME_TO_APP_HOME_TIP, TipType.MAP_CORP_ACCOUNT_TIP, TipType.UPDATE_NOW_TIP, TipType.SYSTEM_UPDATE_TIP, TipType.SEARCH_ISSUES_TIP, TipType.BUGREPORT_HANDLER_TIP, TipType.DETECTED_ISSUES_TIP, TipType.WIDGET_TIP, TipType.SMART_STORAGE_TIP);
        // This list is built but not kept.
        Arrays.asList(TipType.FILE_REPORT_QUICKLY_BY_BUG_REPORT_CONSENT_TIP, TipType.FILE_REPORT_QUICKLY_BY_DUMP_UPLOAD_CONSENT_TIP, TipType.MAP_CORP_ACCOUNT_TIP, TipType.UPDATE_NOW_TIP, TipType.SYSTEM_UPDATE_TIP, TipType.REPORT_ISSUE_FORM_TIP, TipType.FEATURE_REQUEST_FORM_TIP, TipType.SMART_STORAGE_TIP, TipType.FASTER_BUG_REPORT_TIP, TipType.IMAGE_MARKUP_FORM_TIP);
        this.context = context;
        this.bugreportManager = userInputStore;
        this.updateManager = bugreportStore;
        // Stays false until showDetectedIssuesTip() is called.
        this.detectedIssuesEnabled = false;
    }

    public final void showDetectedIssuesTip() {
        detectedIssuesEnabled = true;
    }

    public final void hideDetectedIssuesTip(){
        detectedIssuesEnabled = false;
    }
}
