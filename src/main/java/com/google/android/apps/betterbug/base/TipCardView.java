/*
 * Shows one tip card built from a TipType and handles clicks on its buttons. bindViewToTip picks
 * the title, HTML body, icon and button labels by switching on the tip's ordinal. It picks which
 * buttons are visible from the tip's iconResId and stores the tip's prefKey. onClick branches on
 * that stored key to change preferences, open settings or the store, or log an event. The
 * constructor inflates the layout and takes its collaborators from the application's AppComponent.
 * A dismissing click increments a per-tip counter in preferences, hides the card and dispatches a
 * TipDismissedEvent.
 */
package com.google.android.apps.betterbug.base;

import static java.util.Objects.requireNonNull;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.common.inject.HasComponent;
import com.google.android.material.card.MaterialCardView;

import unnamed.PrefsUtil;
import unnamed.BugReportIntents;
import unnamed.HygieneJobScheduler;
import unnamed.TipDismissedEvent;
import unnamed.AppComponent;
import unnamed.DialogClickListener;
import unnamed.BetterBugUpdateManager;
import unnamed.BugReportProgressManager;
import unnamed.UrlSpanClickHandler;
import unnamed.SpanClickListener;
import unnamed.TestProgressManager;
import unnamed.TipType;
import unnamed.TipsManager;
import unnamed.LogEventCode;
import unnamed.AlertDialogBuilder;
import unnamed.MetricsLogger;
import unnamed.CardStyle;
import unnamed.geb;
import unnamed.Clock2;
import unnamed.ActionDispatcher;
import unnamed.FeatureToggle;

/** Builds tip card UI views. */
public class TipCardView extends MaterialCardView implements View.OnClickListener {

  private static final geb LOGGER = geb.k("com/google/android/apps/betterbug/base/TipCardView");

  private final ImageView iconView;
  private final TextView titleView;
  private final TextView bodyView;
  private final ImageButton closeButton;
  private final Button primaryButton;
  private final Button secondaryButton;
  /**
   * The normal stroke width and color are read from the card style once, before any highlighting
   * changes them, so bindViewToTip can restore them when a highlighted card is rebound to an
   * ordinary tip.
   */
  private final int normalStrokeWidth;
  private final ColorStateList defaultStrokeColor;

  /**
   * Set by bindViewToTip, which is also where the click listeners are attached. onClick therefore
   * always acts on the key of the tip bound last.
   */
  String currentTipKey;
  /**
   * Records whether the highlight style is currently applied, so binding an ordinary tip resets
   * colors only after a highlighted one.
   */
  boolean highlighted;
  TipsManager tipContext;
  BetterBugUpdateManager updateManager;
  TestProgressManager updateNowHelper;
  BugReportProgressManager smartStorageState;
  ActionDispatcher tipEventBus;
  /**
   * Holds the tip's titleResId, not its ordinal; later checks compare it with the titleResId of
   * specific TipType constants to identify the tip.
   */
  private int tipTypeValue;
  MetricsLogger eventLogger;
  public static final int NO_TIP = 0;

  public TipCardView(Context context) {
    this(context, null);
  }

  public TipCardView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TipCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context,attrs,defStyle);
    // attachToRoot true adds the inflated views as children of this card, which is why the
    // findViewById calls below find them on this view.
    LayoutInflater.from(context).inflate(R.layout.layout_tip_view_betterbug, this, true);
    iconView = findViewById(R.id.icon_view);
    titleView = findViewById(R.id.title_view);
    bodyView = findViewById(R.id.body_view);
    closeButton = findViewById(R.id.close_button);
    primaryButton = findViewById(R.id.primary_button);
    secondaryButton = findViewById(R.id.secondary_button);
    CardStyle cardStyle = this.p;
    normalStrokeWidth = cardStyle.strokeWidth;
    defaultStrokeColor = cardStyle.strokeColor;
    // The application context must implement HasComponent with an AppComponent, or construction
    // fails with ClassCastException. requireNonNull on each collaborator makes a missing
    // dependency fail here rather than on first use.
    final AppComponent betterbugComponent = (AppComponent) ((HasComponent) context.getApplicationContext()).getComponent();
    betterbugComponent.isTalkbackEnabled();
    eventLogger = requireNonNull(
        betterbugComponent.getMetricsLogger());
    requireNonNull(betterbugComponent.getAppContext2());
    tipEventBus = requireNonNull(betterbugComponent.getChangeNotifier());
    tipContext = betterbugComponent.getTipsManager();
    updateManager = requireNonNull(betterbugComponent.getBetterBugUpdateManager());
    betterbugComponent.getAppContext2();
    smartStorageState = requireNonNull(betterbugComponent.getBugReportProgressManager());
    updateNowHelper = requireNonNull(betterbugComponent.getTestProgressManager());
  }

  /**
   * Running the three label switches in sequence means an ordinal with no case keeps a null
   * string. For example, ordinal 12 gets no title and no icon, but it does get a body and a
   * primary label.
   */
  public final void bindViewToTip(TipType tipType) {
    String title = null;
    // Titles are keyed by ordinal, so reordering the TipType constants would change which strings
    // each tip shows.
    switch (tipType.ordinal()) {
      case 0:
        title =
            tipContext.context.getString(R.string.feedback_bubble_tip_smart_storage_title_text,
                tipContext.context.getString(R.string.app_name));
        break;
      case 5:
        title = tipContext.context.getString(R.string.smart_storage_tip_title_text);
        break;
      case 10:
        title = tipContext.context.getString(R.string.feedback_bubble_update_now_title_text);
        break;
      case 7:
        title = tipContext.context.getString(R.string.fre_i_consent_by_tip_title);
        break;
      case 8:
        // The system-update title is chosen once, from the update state at bind time. A later
        // change in that state shows only after the card is bound again.
        title =
            tipContext.context.getString(tipContext.updateManager.isSystemUpdateAvailable()
                ? R.string.feedback_bubble_system_update_tip_new_update_title_text
                : R.string.feedback_bubble_system_update_tip_old_update_title_text);
        break;
      case 15:
        title = tipContext.context.getString(R.string.feedback_bubble_no_system_update_title_text);
        break;
      case 1:
        title = tipContext.context.getString(R.string.feedback_bubble_faster_bug_report);
        break;
      case 19:
        title =
            tipContext.context.getString(R.string.regression_bubble_tip_title,
                tipContext.context.getString(R.string.app_name));
        break;
      case 9:
        title = tipContext.context.getString(R.string.dogfood_ota_debug_enabled_title);
        break;
      case 6:
        title = tipContext.context.getString(R.string.dogfood_share_screenshot_bubble_tip_title);
        break;
      case 13:
        title = tipContext.context.getString(R.string.expert_mode_dialog_title_text);
        break;
      case 14:
        title = tipContext.context.getString(R.string.battery_usage_optimization_title);
        break;
      case 16:
      case 17:
        title = tipContext.context.getString(R.string.bug_report_handler_title_text);
        break;
      case 4:
        title = tipContext.context.getString(R.string.fre_best_bug_report_title);
        break;
      case 2:
      case 3:
        title = tipContext.context.getString(R.string.external_user_guide_title_text);
        break;
      case 18:
        title =
            tipContext.context.getString(R.string.fre_i_consent_by_preference_title,
                tipContext.context.getString(R.string.app_name));
        break;
      case 11:
        title = tipContext.context.getString(R.string.feedback_bubble_widget_tip_title_text);
        break;
      default:
        break;
    }
    tipTypeValue = tipType.titleResId ;
    LOGGER.d()
        .withLogSite("com/google/android/apps/betterbug/base/TipCardView", "bindViewToTip", 308, "TipCardView.java")
        .logFormatted("Bind tip view. Title:%s", title);
    // Button visibility follows iconResId compared against three view ids. An iconResId matching
    // none of them leaves every visibility as the layout or a previous binding set it.
    if (tipType.iconResId == R.id.close_only_style) {
      closeButton.setVisibility(View.VISIBLE);
      primaryButton.setVisibility(View.GONE);
      secondaryButton.setVisibility(View.GONE);
    }else if (tipType.iconResId== R.id.icon_view_new) {closeButton.setVisibility(View.GONE);primaryButton.setVisibility(View.VISIBLE);
      // In this style, only the primary button shows for the system-update tip when no update is
      // available and for the update-now tip when an update is recommended. Every other tip of
      // this style shows both buttons.
      if(tipTypeValue==TipType.SYSTEM_UPDATE_TIP.titleResId && updateManager.isSystemUpdateNotAvailable()){secondaryButton.setVisibility(View.GONE);
      } else if(tipTypeValue==TipType.UPDATE_NOW_TIP.titleResId && updateManager.isUpdateRecommended()){  secondaryButton.setVisibility(View.GONE);
        } else{ secondaryButton.setVisibility(View.VISIBLE);
        }
    } else if(tipType.iconResId==R.id.icon_view_res){
      // This style hides the title, and none of the branches above makes it visible again, so it
      // stays hidden if the card is later bound to another style.
      titleView.setVisibility(View.GONE);
      closeButton.setVisibility(View.GONE);
      primaryButton.setVisibility(View.VISIBLE);
      secondaryButton.setVisibility(View.GONE);
    }
    titleView.setText(title);
    String description = null;
    switch (tipType.ordinal()) {
      case 0:
        description =
            tipContext.context.getString(R.string.feedback_bubble_smart_storage_body_text);
        break;
      case 14:
        description =
            tipContext.context.getString(R.string.battery_usage_optimization_disable_battery_restriction_tip_body_text);
        break;
      case 10:
        description =
            tipContext.context.getString(R.string.feedback_bubble_update_now_body_text, tipContext.context.getString(R.string.app_name));
        break;
      case 7:
        description =
            tipContext.context.getString(R.string.fre_i_consent_by_tip_body,
                tipContext.context.getString(R.string.app_name));
        break;
      // Three bodies are checked in order: update available, then update not available, then
      // otherwise the old-update text. Each is formatted with getLastShowDays().
      case 8:
        description =
            tipContext.context.getString(tipContext.updateManager.isSystemUpdateAvailable()
                  ? R.string.feedback_bubble_system_update_tip_new_update_content_text
                  : tipContext.updateManager.isSystemUpdateNotAvailable()
                      ? R.string.feedback_bubble_system_update_tip_up_to_date_content_text
                      : R.string.feedback_bubble_system_update_tip_old_update_content_text,
                tipContext.updateManager.getLastShowDays());
        break;
      case 15:
        description =
            tipContext.context.getString(R.string.feedback_bubble_no_system_update_content_text);
        break;
      case 5:
        description =
            tipContext.context.getString(R.string.feedback_bubble_tip_smart_storage_body_text);
        break;
      case 1:
        description = tipContext.context.getString(R.string.feedback_bubble_faster_bug_report_text,
            Clock2.getFasterBugReportText());
        break;
      case 19:
        description = tipContext.context.getString(R.string.regression_bubble_tip_body_text);
        break;
      case 9:
        description =
            tipContext.context.getString(R.string.dogfood_ota_debug_enabled_content);
        break;
      case 6:
        description =
            tipContext.context.getString(R.string.dogfood_share_screenshot_bubble_tip_text);
        break;
      case 13:
        description =
            tipContext.context.getString(R.string.expert_mode_dialog_content_text);
        break;
      case 16:
        description =
            tipContext.context.getString(R.string.bug_report_handler_description_text,
                tipContext.context.getString(R.string.app_name));
        break;
      case 17:
        description =
            tipContext.context.getString(R.string.bug_report_handler_description_without_record_text,
                tipContext.context.getString(R.string.app_name));
        break;
      case 4:
        description =
            tipContext.context.getString(R.string.fre_best_bug_report_body);
        break;
      case 2:
        description =
            tipContext.context.getString(R.string.external_user_guide_body_text);
        break;
      case 3:
        description =
            tipContext.context.getString(R.string.external_user_guide_body_console_text);
        break;
      case 12:
        description =
            tipContext.context.getString(R.string.disable_smart_storage_tip_body_text);
        break;
      case 18:
        description =
            tipContext.context.getString(R.string.fre_i_consent_by_preference_body);
        break;
      case 11:
        description =
            tipContext.context.getString(R.string.feedback_bubble_widget_tip_body_text);
        break;
      default:
        break;
    }
    // The body strings are HTML. COMPACT mode separates block elements with single line breaks,
    // and any links become URLSpans.
    Spanned spanned = Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT);
    // The Spanned from fromHtml is copied into a SpannableString so its URLSpans can be wrapped
    // with a UrlSpanClickHandler.
    SpannableString spannableString = new SpannableString(spanned);
    FeatureToggle.wrapClickableSpans(spannableString, URLSpan.class,
        new SpanClickListener[] {new UrlSpanClickHandler(getContext())});
    bodyView.setText(spannableString);
    // Links respond to taps only for these three tips; without LinkMovementMethod the TextView
    // does not pass touches to the link spans.
    if (tipTypeValue == TipType.BEST_BUG_REPORT_HOME_TIP.titleResId || tipTypeValue == TipType.WIDGET_TIP.titleResId || tipTypeValue == TipType.INTERNAL_USER_GUIDE_TIP.titleResId ) {
      bodyView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    Drawable icon = null;
    // Ordinals without a case leave the icon null, so setImageDrawable clears whatever image a
    // previous binding showed.
    switch (tipType.ordinal()) {
      case 0:
      case 5:
        icon = getContext().getDrawable(R.drawable.change_settings_tip_icon);
        break;
      case 1:
      case 9:
        icon = getContext().getDrawable(R.drawable.content_tip_16_24);
        break;
      case 6:
      case 2:
      case 13:
      case 15:
      case 16:
      case 17:
      case 10:
        icon = getContext().getDrawable(R.drawable.warning_tip_16_24);
        break;
      case 3:
        icon = getContext().getDrawable(R.drawable.warning_console_menu_24);
        break;
      case 4:
        icon = getContext().getDrawable(R.drawable.quick_setting_bug_report);
        break;
      case 8:
      case 7:
        icon = getContext().getDrawable(R.drawable.refresh_tip_16_24);
        // Only the refresh icon, used for ordinals 7 and 8, gets a grey tint.
        icon.setTint(getContext().getColor(R.color.google_grey_700));
        break;
      default:
        break;
    }
    iconView.setImageDrawable(icon);
    // onClick uses this key both to choose its branch and as the preference name of the tip's
    // dismissal counter.
    currentTipKey = tipType.prefKey;

    // The close button always gets a listener. The primary and secondary buttons get theirs only
    // when the tip has a label for them.
    closeButton.setOnClickListener(this);
    String str2 = null;
    switch (tipType.ordinal()) {
      case 5:
        str2 = tipContext.context.getString(R.string.feedback_bubble_tip_switch_to_smart_storage_text);
        break;
      case 10:
        str2 = tipContext.context.getString(R.string.feedback_bubble_update_now_confirm_button_text);
        break;
      case 12:
        str2 = tipContext.context.getString(R.string.disable_smart_storage_tip_text);
        break;
      case 7:
        str2 = tipContext.context.getString(R.string.fre_finish_btn_text);
        break;
      case 8:
        int buttonTextId;
        if (tipContext.updateManager.isSystemUpdateAvailable()) {
          buttonTextId = R.string.feedback_bubble_system_update_tip_install_confirm_button_text;
        } else {
          BetterBugUpdateManager.LOG.d()
              .withLogSite("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
                  "isSystemUpdateUnknown", 236, "BetterBugUpdateManager.java")
              .logFormatted("System update available (unknown):%d", tipContext.updateManager.systemUpdateStatus);
          // When no update is available, a status of 2 selects the check-for-update label, and any
          // other status selects the not-now label.
          buttonTextId = tipContext.updateManager.systemUpdateStatus == 2
              ? R.string.feedback_bubble_system_update_tip_check_update_button_text
              : R.string.feedback_bubble_system_update_tip_not_now_button_text;
        }
        str2 = tipContext.context.getString(buttonTextId);
        break;
      case 16:
      case 17:
        str2 =
            tipContext.context.getString(R.string.bug_report_handler_accept_button_text);
        break;
      default:
        break;
    }
    // When the label is null, the text and listener from a previous binding stay on the button.
    // Visibility is handled separately by the style checks above.
    if (str2 != null) {
      primaryButton.setText(str2);
      primaryButton.setOnClickListener(this);
    }
    String str3 = null;
    switch (tipType.ordinal()) {
      case 5:
        str3 = tipContext.context.getString(R.string.feedback_bubble_tip_switch_to_original_text);
        break;
      case 10:
        str3 = tipContext.context.getString(R.string.feedback_bubble_update_now_cancel_button_text);
        break;
      case 7:
        str3 = tipContext.context.getString(R.string.fre_i_consent_by_tip_button);
        break;
      case 8:
        str3 = tipContext.context.getString(R.string.feedback_bubble_system_update_tip_not_now_button_text);
        break;
      case 16:
      case 17:
        str3 = tipContext.context.getString(R.string.bug_report_handler_dismiss_button_text);
        break;
      default:
        break;
    }
    if (str3 != null) {
      secondaryButton.setText(str3);
      secondaryButton.setOnClickListener(this);
    }
    Context context = getContext();
    TextView textView1 = findViewById(R.id.title_view);
    TextView textView2 = findViewById(R.id.body_view);
    ImageButton imageButton = findViewById(R.id.close_button);
    // Only the faster-bug-report tip is highlighted. Because highlighted gates the reset branch,
    // binding faster-bug-report and then system-update resets the colors once, while system-update
    // followed by the widget tip changes nothing.
    if (tipTypeValue == TipType.FASTER_BUG_REPORT_TIP.titleResId ) {
      LOGGER.d()
          .withLogSite("com/google/android/apps/betterbug/base/TipCardView", "bindViewToTip", 368, "TipCardView.java")
          .log("Show highlight tip card");
      d(context.getColor(R.color.highlighted_tip_card_stroke_color));
      f(ColorStateList.valueOf(context.getColor(R.color.highlighted_tip_card_stroke_color_list)));
      g(getResources().getDimensionPixelSize(R.dimen.highlighted_tip_card_stroke_width));
      textView1.setTextColor(context.getColor(R.color.google_blue600));
      textView2.setTextColor(context.getColor(R.color.highlighted_tip_card_body_color));
      imageButton.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.highlighted_tip_card_close_button_color)));
      highlighted = true;
    } else if (highlighted) {
      LOGGER.d()
          .withLogSite("com/google/android/apps/betterbug/base/TipCardView", "bindViewToTip", 383, "TipCardView.java")
          .log("Show normal tip card");
      highlighted = false;
      d(context.getColor(R.color.normal_tip_card_stroke_color));
      // Restores the stroke color list and width captured in the constructor, undoing the
      // highlight values set above.
      f(defaultStrokeColor);
      g(normalStrokeWidth);
      int color = context.getColor(R.color.normal_tip_card_text_color);
      textView1.setTextColor(color);
      textView2.setTextColor(color);
      imageButton.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.normal_tip_card_close_button_color)));
    }
  }

  /**
   * Works in two stages: per-key handling first, then a common dismissal for the close, primary
   * and secondary buttons. The update-now dialogs and the dump-upload primary button return early,
   * which leaves the card visible and its counter unchanged.
   */
  @Override
  public final void onClick(View view) {
    // The primary button enables smart storage and schedules the periodic job; the secondary
    // button disables it and cancels the job.
    if (currentTipKey.equals("KEY_SHOW_SMART_STORAGE_TIPS")) {
      if (view.getId() == R.id.primary_button) {
        PrefsUtil.getPreferences(getContext()).edit().putBoolean("KEY_ENABLE_SMART_STORAGE", true).apply();
        HygieneJobScheduler.schedulePeriodicJob(getContext());
        eventLogger.logEvent(LogEventCode.SMART_STORAGE_ENABLING_IN_HELP_TIP);
      } else if (view.getId() == R.id.secondary_button) {
        PrefsUtil.getPreferences(getContext()).edit().putBoolean("KEY_ENABLE_SMART_STORAGE", false).apply();
        HygieneJobScheduler.cancelPeriodicJob(getContext());
        eventLogger.logEvent(LogEventCode.SMART_STORAGE_DISABLING_IN_HELP_TIP);
      }
      if (view.getId() == R.id.secondary_button || view.getId() == R.id.primary_button) {
        // Either button marks the one-time default state as set up. The close button does not, so
        // closing the tip leaves that flag unchanged.
        PrefsUtil.getPreferences(getContext()).edit().putBoolean("KEY_ONE_TIME_SMART_STORAGE_DEFAULT_STATE_SET_UP", true).apply();
      }
    } else if (currentTipKey.equals("KEY_SHOW_UPDATE_NOW_TIPS")) {
      // A pending bug report is checked before a running test. Each case shows a dialog and
      // returns, so the tip is not disabled and the card stays. Only when neither case applies
      // does the click reach openPlayStore.
      if (view.getId() == R.id.primary_button) { if(smartStorageState.hasPendingBugreport()){ AlertDialogBuilder builder = new AlertDialogBuilder(getContext());
          String string = getContext().getString(R.string.update_now_system_queue_dialog_text, getContext().getString(R.string.app_name));
          builder.setMessage(string);
          builder.setPositiveButton(getContext().getString(R.string.update_now_positive_button_text), new DialogClickListener(1));
          builder.create().show();
          return;
        } if (updateNowHelper.hasRunningTest()) { AlertDialogBuilder builder2 = new AlertDialogBuilder(getContext());
          String string2 = getContext().getString(R.string.update_now_running_queue_dialog_text, getContext().getString(R.string.app_name));
          builder2.setMessage(string2);
          builder2.setPositiveButton(getContext().getString(R.string.update_now_positive_button_text), new DialogClickListener(0));
          builder2.create().show();
          return;
        }
        updateManager.openPlayStore();
      }
      // Runs for the close button, the secondary button, and the primary button after
      // openPlayStore, so any of these disables the update-now tip.
      updateManager.disableUpdateNowTip();
    } else if (currentTipKey.equals("KEY_SHOW_SYSTEM_UPDATE_TIPS")) {
      if (view.getId() == R.id.primary_button) {
        // System update settings open unless no update is available. The tip is disabled for every
        // click on this key.
        if (!updateManager.isSystemUpdateNotAvailable()) {
          getContext().startActivity(new Intent("android.settings.SYSTEM_UPDATE_SETTINGS"));
        }
      }
      updateManager.disableSystemUpdateTip();
    } else if (currentTipKey.equals("KEY_SHOW_BUG_REPORT_HANDLER_TIPS")) {
      if (view.getId() == R.id.primary_button) {
        Intent intent = new Intent("android.settings.BUGREPORT_HANDLER_SETTINGS");
        // NEW_TASK with CLEAR_TASK starts the settings screen in a fresh task, clearing any
        // existing task for that activity first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getContext().startActivity(intent);
        eventLogger.logEvent(LogEventCode.BUGREPORT_HANDLER_TIP_GO_TO_SETTING);
      } else if (view.getId() == R.id.secondary_button) {
      eventLogger.logEvent(LogEventCode.BUGREPORT_HANDLER_TIP_DISMISS);
      }
    }else if(currentTipKey.equals("KEY_SHOW_FILE_REPORT_QUICKLY_BY_BUG_REPORT_CONSENT_TIPS")){ if(view.getId()==R.id.primary_button) {
        getContext().startActivity(BugReportIntents.createScrollToDebuggingPreferenceIntent());
        eventLogger.logEvent(LogEventCode.FILE_REPORT_QUICKLY_BY_BUG_REPORT_CONSENT_TIP_LAUNCHED);
      }else if(view.getId()==R.id.secondary_button) {
        eventLogger.logEvent(LogEventCode.FILE_REPORT_QUICKLY_BY_BUG_REPORT_CONSENT_TIP_DISMISSED);
      }
    } else if(currentTipKey.equals("KEY_SHOW_FILE_REPORT_QUICKLY_BY_DUMP_UPLOAD_CONSENT_TIPS")) {
      if(view.getId()==R.id.primary_button) {
        // The activity is addressed by explicit package and class name. The return skips the
        // common dismissal, so the card stays and its counter does not advance.
        getContext().startActivity(new Intent().setClassName("com.google.android.apps.betterbug", "com.google.android.apps.betterbug.dumpaccess.DumpAccessActivity"));
        eventLogger.logEvent(LogEventCode.FILE_REPORT_QUICKLY_BY_DUMP_UPLOAD_CONSENT_TIP_LAUNCHED);
        return;
      }else if(view.getId()==R.id.secondary_button) {
        eventLogger.logEvent(LogEventCode.FILE_REPORT_QUICKLY_BY_DUMP_UPLOAD_CONSENT_TIP_DISMISSED);
      }
    }if (view.getId() == R.id.close_button) {
      // Only the close button announces the dismissal for accessibility. Any view other than the
      // three card buttons returns without dismissing.
      announceForAccessibility(getContext().getString(R.string.tips_card_view_close));
    } else if (view.getId() != R.id.primary_button && view.getId() != R.id.secondary_button) {
        return;
    }
    SharedPreferences sharedPreferences = PrefsUtil.getPreferences(getContext());
    // The counter is stored as an int under the tip's own key, starting from 0, so the first
    // dismissal stores 1 and the second stores 2.
    int i = sharedPreferences.getInt(currentTipKey, 0);
    sharedPreferences.edit().putInt(currentTipKey, i+1).apply();
    // The card hides itself. Showing another tip is left to whoever handles the TipDismissedEvent
    // dispatched below.
    setVisibility(View.GONE);
    if (currentTipKey.equals("KEY_SHOW_BUG_REPORT_HANDLER_TIPS")) {
      // Only the bug-report-handler and update-now tips record when they were dismissed; these
      // timestamps use wall-clock milliseconds.
      long currentTimeMillis = System.currentTimeMillis();
      PrefsUtil.getPreferences(getContext()).edit().putLong("KEY_LAST_BUG_REPORT_HANDLER_TIPS_DISMISSED_TIMESTAMP_MILLIS", currentTimeMillis).apply();
    }
    if (currentTipKey.equals("KEY_SHOW_UPDATE_NOW_TIPS")) {
      long currentTimeMillis = System.currentTimeMillis();
      PrefsUtil.getPreferences(getContext()).edit().putLong("KEY_LAST_UPDATE_NOW_TIPS_DISMISSED_TIMESTAMP_MILLIS", currentTimeMillis).apply();
    }
    // apply() updates the in-memory preferences immediately, so handlers of this event already see
    // the new counter and timestamps even before they reach disk.
    tipEventBus.dispatch(new TipDismissedEvent());
  }
}
