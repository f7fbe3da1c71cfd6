/*
 * Builds the issue-category detail panel of the report form. The AttributeSet constructor inflates
 * the detail layout into this view and caches its child views, and onFinishInflate then takes the
 * file utility and heart-beat store from the activity's component. The form then drives the panel
 * through bind and update calls: bindIssueCategory and bindIssueDetail fill the symptom and name
 * fields, setHintVisible and setHtmlText change views owned by the hosting activity, and
 * updateBugReportReminder compares a bugreport's timestamp with a trace file's. The public flags
 * reminderEnabled, detailsEnabled and fieldsVisible are read by several of these methods to decide
 * what is shown.
 */
package com.google.android.apps.betterbug.filebugux;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.betterbug.filebug.DedicatedFieldContainer;
import com.google.android.apps.common.inject.HasComponent;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.util.Optional;

import unnamed.ActionClickListener;
import unnamed.AnswerList;
import unnamed.ArrayAnswerList;
import unnamed.AttachmentList2;
import unnamed.AttachmentMessage;
import unnamed.BugReportDraft2;
import unnamed.BugReportFileUtil;
import unnamed.ComponentHolder;
import unnamed.ConnectedDeviceFlags;
import unnamed.DeferredValueSupplier;
import unnamed.DelegatingFunction;
import unnamed.DoubleCheckProvider;
import unnamed.FeatureFlags;
import unnamed.FeatureToggle;
import unnamed.HeartBeatStore;
import unnamed.IssueCatalog;
import unnamed.IssueCategory;
import unnamed.IssueReport;
import unnamed.IssueReportFormUtils;
import unnamed.IssueType;
import unnamed.LoggerFactory;
import unnamed.MenuHolder;
import unnamed.MiscUtils;
import unnamed.ProfileFeatures;
import unnamed.PredicateGroup;
import unnamed.Provider2;
import unnamed.ProviderFactory;
import unnamed.TimestampedNote;
import unnamed.DedicatedFieldListener;
import unnamed.SwitchConsumer;
import unnamed.SwitchedPredicate;
import unnamed.SymptomNameId;

public class DynamicIssueCategoryViewLayout extends LinearLayout {

  public static final LoggerFactory logger =
      LoggerFactory.forName("com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout");
  /**
   * Tag that setTextSilently puts on an EditText for the length of one setText call; TextWatchers
   * run synchronously inside setText, so they can compare the field's tag against this object to
   * tell a programmatic write from typing.
   */
  public static final Object lock = new Object();

  public IssueType issueType;
  /**
   * When reminderEnabled and detailsEnabled are both set, updateBugReportReminder mirrors its
   * result into quickReportingView and hides the inline reminder views; bindIssueCategory also
   * lets a disabled report type through only when this flag and fieldsVisible are both set.
   */
  public boolean reminderEnabled;
  public boolean detailsEnabled;
  /**
   * Passed to IssueReportFormUtils.setHtmlTextIfVisible by setHtmlText, and part of the bypass
   * test at the top of bindIssueCategory.
   */
  public boolean fieldsVisible;
  public LinearLayout container;
  private TextView headerView;
  public TextInputLayout inputLayout;
  private TextView reminderView;
  private TextView reminderDetailView;
  public EditText symptomEdit;
  public TextView titleView;
  public TextView hintView;
  public TextView secondaryView;
  public EditText nameEdit;
  public EditText descriptionEdit;
  public EditText extraEdit;
  public QuickReportingViewLayout quickReportingView;
  public TextView summaryView;
  public IssueReportFormActivity activity;
  public IssueReportFormActivity secondaryActivity;
  /**
   * Starts as the unspecified value and is replaced by bindIssueCategory only when exactly one
   * symptom is offered.
   */
  public SymptomNameId symptom = SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID;
  public DedicatedFieldContainer dedicatedFieldContainer;

  public HeartBeatStore heartBeatStore;
  /**
   * Null until onFinishInflate runs, so updateBugReportReminder must not be called before
   * inflation finishes.
   */
  BugReportFileUtil fileUtil;

  /** Hears the app-picker clicks of the dedicated fields; the form sets it. */
  public DedicatedFieldListener appPickerListener;

  /**
   * Leaves every view field null, because only the AttributeSet constructor inflates and wires the
   * child views that the bind and update methods use.
   */
  public DynamicIssueCategoryViewLayout(Context context) {
    super(context);
  }

  /**
   * Walks the ContextWrapper chain one base context per step, so a view inflated under a
   * ContextThemeWrapper around the form activity still finds it. The loop stops at the first
   * context that is not a wrapper, and an IllegalArgumentException is thrown if no
   * IssueReportFormActivity was met on the way.
   */
  public final IssueReportFormActivity getActivity() {
    Context context = getContext();
    while (context instanceof ContextWrapper) {
      if (context instanceof IssueReportFormActivity) {
        return (IssueReportFormActivity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    throw new IllegalArgumentException("must be IssueReportFormActivity");
  }

  public static void setTextSilently(EditText editText, CharSequence text) {
    // Marks the field while its text is set programmatically.
    editText.setTag(lock);
    editText.setText(text);
    // Cleared to null rather than restored, so any tag the field carried before is dropped.
    editText.setTag(null);
  }

  public static void clearText(EditText editText) {
    setTextSilently(editText, "");
  }

  @Override
  protected final void onFinishInflate() {
    super.onFinishInflate();
    // The context must implement HasComponent and return a ComponentHolder, otherwise these casts
    // throw ClassCastException during inflation.
    ComponentHolder component = (ComponentHolder) ((HasComponent) getContext()).getComponent();
    DeferredValueSupplier supplier = new DeferredValueSupplier(component, 18);
    Provider2 heartBeatStoreProvider = DoubleCheckProvider.wrap(new ProviderFactory(supplier, 19));
    fileUtil = component.bugReportFileUtil();
    component.metricsLogger();
    heartBeatStore = (HeartBeatStore) heartBeatStoreProvider.get();
  }

  /**
   * True when timezoneName is non-empty and equal to bugreportWithTraceFileName, or when any
   * ccList entry passes the predicate built from the report; updateBugReportReminder uses it to
   * show or hide reminderView.
   */
  private static final boolean matchesReport(IssueReport issueReport) {
    // The isEmpty test keeps two empty strings from counting as a match.
    if (!issueReport.timezoneName.isEmpty()
        && issueReport.timezoneName.equals(issueReport.bugreportWithTraceFileName)) {
      return true;
    }
    return issueReport.ccList.stream()
        .anyMatch(new SwitchedPredicate(issueReport, 18));
  }

  final void launchRequestNetworkTestDialog() {
    if (!FeatureFlags.isRequestTestDialogEnabled()) {
      logger
          .atDebug()
          .withSite(
              "com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout",
              "launchRequestNetworkTestDialog",
              583,
              "DynamicIssueCategoryViewLayout.java")
          .log("The request network test dialog is not enabled.");
      return;
    }
    logger
        .atDebug()
        .withSite(
            "com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout",
            "launchRequestNetworkTestDialog",
            588,
            "DynamicIssueCategoryViewLayout.java")
        .log("Skip launching the request network test dialog because the persistent consent is not granted");
  }

  /**
   * Proceeds when the report type is enabled, or otherwise only when fieldsVisible and
   * reminderEnabled are both set. It takes the first legacy issue type that matches the category,
   * maps that type's attachments through DelegatingFunction into an AttachmentList2, and builds
   * the symptom choices from them.
   */
  public final void bindIssueCategory(IssueCategory category, boolean isReportTypeEnabled) {
    if (!isReportTypeEnabled && (!fieldsVisible || !reminderEnabled)) {
      return;
    }
    int characteristics = AnswerList.CHARACTERISTICS;
    // findFirst().get() throws NoSuchElementException when no entry of
    // IssueCatalog.legacyIssueTypes matches the category.
    AttachmentList2 builder = new AttachmentList2();
    ((BugReportDraft2)
            IssueCatalog.legacyIssueTypes.items.stream()
                .filter(new SwitchedPredicate(category, 16))
                .findFirst()
                .get())
        .attachments.stream()
        .map(new DelegatingFunction(this, 1))
        .forEach(new SwitchConsumer(builder, 18));
    AnswerList sortedIssueTypes = builder.build();
    // Entries are (SymptomNameId, label) pairs. With exactly one entry it is preselected and its label
    // is written without marking a user edit. With zero or several entries the field is left as
    // is.
    if (((ArrayAnswerList) sortedIssueTypes).count == 1) {
      symptom = (SymptomNameId) ((Pair) sortedIssueTypes.get(0)).first;
      setTextSilently(symptomEdit, (CharSequence) ((Pair) sortedIssueTypes.get(0)).second);
      // With a single preselected choice, the title and input stay visible only when
      // detailsEnabled is set.
      titleView.setVisibility(detailsEnabled ? VISIBLE : GONE);
      inputLayout.setVisibility(detailsEnabled ? VISIBLE : GONE);
    }

    // Attached for every count, including zero and one, and handed the built list of choices.
    symptomEdit.setOnClickListener(new ActionClickListener(this, sortedIssueTypes, 8));
  }

  /**
   * Switches the panel from the category view to the edit view and hides the component-check
   * section. Because edit_view is VISIBLE afterwards, updateDedicatedFieldContainerPreCheck can
   * pass. The name field is written silently and its click listener is bound to this report.
   */
  public final void bindIssueDetail(String mainComponentName, IssueReport issueReport) {
    findViewById(R.id.category_view).setVisibility(GONE);
    findViewById(R.id.edit_view).setVisibility(VISIBLE);
    findViewById(R.id.expandable_issue_type_component_check).setVisibility(GONE);

    setTextSilently(nameEdit, mainComponentName);
    PredicateGroup group = ProfileFeatures.crossProfileRequired;
    nameEdit.setOnClickListener(new ActionClickListener(this, issueReport, 7));
  }

  /**
   * Decides whether the activity's issue_type_hint is shown. The category found by the lookup is
   * tried first and wins when its case yields a hint; otherwise the symptom decides. The hint
   * string is only tested for emptiness and never displayed, since setHintVisible only toggles
   * visibility.
   */
  final void updateSymptomHint(String category, SymptomNameId symptom) {
    String hint;
    Optional match =
        IssueCatalog.findMatchingIssue(
            IssueCatalog.getIssueTypes(),
            getResources(),
            category);

    if (match.isPresent()) {
      IssueCategory issueCategory = IssueCategory.fromId(((BugReportDraft2) match.get()).kind);
      // A kind that IssueCategory.fromId does not know is treated as the unspecified category. The
      // cases compare enum ordinals, so reordering IssueCategory constants changes which
      // categories reach the hint branch.
      switch ((issueCategory == null
              ? IssueCategory.UNSPECIFIED_ISSUE_CATEGORY_NAME_ID
              : issueCategory)
          .ordinal()) {
        case 13:
        case 15:
        case 23:
          hint = getResources().getString(R.string.optional_component_name);
          break;
        default:
          hint = "";
      }
      if (!TextUtils.isEmpty(hint)) {
        setHintVisible(hint);
        return;
      }
    }
    // A null or unspecified symptom hides the hint without reaching the ordinal switch.
    if (symptom == null || symptom == SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID) {
      setHintVisible("");
    } else {
      // Also keyed on ordinals, so the order of SymptomNameId constants must be kept.
      switch (symptom.ordinal()) {
        case 189:
        case 190:
        case 147:
        case 148:
          hint = getResources().getString(R.string.optional_component_name);
          break;
        default:
          hint = "";
      }
      if (!TextUtils.isEmpty(hint)) {
        setHintVisible(hint);
      } else {
        setHintVisible("");
      }
    }
  }

  /**
   * A missing extraInfo is always read as TimestampedNote.defaultInstance. The quick reporting
   * view is mirrored only when reminderEnabled and detailsEnabled are set and the view is
   * non-null.
   */
  public final void updateBugReportReminder(IssueReport issueReport) {
    // reminderView follows matchesReport, which compares against bugreportWithTraceFileName; the
    // branch below compares against extraInfo.text instead and uses a different ccList predicate.
    reminderView.setVisibility(matchesReport(issueReport) ? VISIBLE : GONE);
    if (reminderEnabled && detailsEnabled && quickReportingView != null) {
      quickReportingView.titleView.setVisibility(matchesReport(issueReport) ? VISIBLE : GONE);
    }
    // Java precedence groups this as (non-empty name equal to extraInfo.text) OR (any ccList
    // match), so a ccList match alone enters the timestamp branch.
    if (!issueReport.timezoneName.isEmpty()
        && issueReport.timezoneName.equals(
            (issueReport.extraInfo == null ? TimestampedNote.defaultInstance : issueReport.extraInfo).text)
        || issueReport.ccList.stream()
            .anyMatch(new SwitchedPredicate(issueReport, 17))) {
      long bugReportTimestamp = 0;
      try {
        bugReportTimestamp =
            fileUtil.getTimestampFromFileName(
                (issueReport.extraInfo == null ? TimestampedNote.defaultInstance : issueReport.extraInfo).text);
      } catch (ParseException e) {
        logger
            .atError()
            .withSite(
                "com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout",
                "updateBugReportReminder",
                827,
                "DynamicIssueCategoryViewLayout.java")
            .logWithArg(
                "Cannot parse bugreport %s",
                (issueReport.extraInfo == null ? TimestampedNote.defaultInstance : issueReport.extraInfo).text);
        // On a parse failure the detail is hidden and the method returns early, skipping the final
        // hide block, so reminderView keeps the visibility set from matchesReport.
        reminderDetailView.setVisibility(GONE);
        if (reminderEnabled && detailsEnabled && quickReportingView != null) {
          quickReportingView.setDetailText("");
        }
        return;
      }
      logger
          .atDebug()
          .withSite(
              "com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout",
              "updateBugReportReminder",
              836,
              "DynamicIssueCategoryViewLayout.java")
          .log(
              "Time stamp of bugreport name = %d, Modified time of winscope trace file = %d",
              bugReportTimestamp,
              (issueReport.extraInfo == null ? TimestampedNote.defaultInstance : issueReport.extraInfo).timestamp);
      String reminderDetailText;
      // pollingInterval is an int but MINUTE_IN_MILLIS is a long, so the product is computed as a
      // long and cannot overflow int. Example: a threshold of 10 gives 600000 ms; with a bugreport
      // stamp of 1000000 and a trace stamp of 300000, 400000 > 300000, so the stale text naming 10
      // minutes is shown, while a trace stamp of 500000 gives the matched text.
      int pollingInterval =
          (int) FeatureFlags.INSTANCE.get().getOldWinscopeTraceThresholdMinutes();
      // The trace file is stale when it was modified more than the allowed window before the bugreport.
      if (bugReportTimestamp - pollingInterval * DateUtils.MINUTE_IN_MILLIS
          > (issueReport.extraInfo == null ? TimestampedNote.defaultInstance : issueReport.extraInfo).timestamp) {
        reminderDetailText =
            getResources()
                .getString(
                    R.string.bugreport_reminder_detail,
                    getResources()
                        .getQuantityString(R.plurals.quick_reporting_minutes, pollingInterval, pollingInterval));
      } else {
        reminderDetailText = getResources().getString(R.string.bugreport_reminder_matched);
      }
      reminderDetailView.setText(reminderDetailText);
      reminderDetailView.setVisibility(VISIBLE);
      if (reminderEnabled && detailsEnabled && quickReportingView != null) {
        quickReportingView.setDetailText(reminderDetailText);
      }
    } else {
      // Neither condition held: the detail is hidden, the quick view's text is cleared, and the
      // early return also skips the final hide block.
      reminderDetailView.setVisibility(GONE);
      if (reminderEnabled && detailsEnabled && quickReportingView != null) {
        quickReportingView.setDetailText("");
      }
      return;
    }
    // With both flags set, the inline reminder views are hidden after the text has gone to
    // quickReportingView, leaving that view, when present, as the only place the reminder appears.
    if (reminderEnabled && detailsEnabled) {
      reminderView.setVisibility(GONE);
      reminderDetailView.setVisibility(GONE);
    }
  }

  /**
   * Looks up issue_type_hint in the activity, not in this view, and only changes its visibility:
   * non-empty text shows it, and null or empty text hides it.
   */
  public final void setHintVisible(String hint) {
    getActivity().findViewById(R.id.issue_type_hint).setVisibility((!TextUtils.isEmpty(hint)) ? VISIBLE : GONE);
  }

  /**
   * Runs only when the precheck passes. A present config with at least one field is bound as
   * given. An absent config, or one with zero fields, falls back to the entry FeatureToggle finds
   * by category name, or else to AttachmentMessage.DEFAULT_INSTANCE. The container is made visible
   * in every case that passes the precheck.
   */
  final void updateDedicatedFieldContainer(String issueCategory, Optional<AttachmentMessage> fiderConfig) {
    if (!updateDedicatedFieldContainerPreCheck()) {
      return;
    }
    logger
        .atDebug()
        .withSite(
            "com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout",
            "updateDedicatedFieldContainer",
            922,
            "DynamicIssueCategoryViewLayout.java")
        .logWithTwoArgs("updateDedicatedFieldContainer for issue category [%s] with %s", issueCategory, fiderConfig);
    if (fiderConfig.isPresent() && fiderConfig.get().fields.size() > 0) {
      dedicatedFieldContainer.bindConfig(fiderConfig.get());
    } else {
      DedicatedFieldContainer container = dedicatedFieldContainer;
      getContext();
      container.bindConfig(
          (AttachmentMessage) FeatureToggle.findEntryByName(issueCategory)
              .orElse(AttachmentMessage.DEFAULT_INSTANCE));
    }
    dedicatedFieldContainer.setVisibility(VISIBLE);
  }

  /**
   * Resolves the TextView by id inside the activity's header_layout and leaves the fieldsVisible
   * test to IssueReportFormUtils.
   */
  public final void setHtmlText(int i, String str) {
    IssueReportFormUtils.setHtmlTextIfVisible(
        fieldsVisible,
        getActivity(),
        (TextView) getActivity().findViewById(R.id.header_layout).findViewById(i),
        str);
  }

  final void updateSummaryVisibility(IssueReport issueReport) {
    summaryView.setVisibility(issueReport.summaryText.isEmpty() ? GONE : VISIBLE);
  }

  // Returns true if the dedicated field container should be updated; otherwise hides it and returns false.
  public final boolean updateDedicatedFieldContainerPreCheck() {
    // With the connected-device flag off, the container is left as it is: neither reset nor
    // hidden.
    if (!ConnectedDeviceFlags.isEnabled()) {
      logger
          .atDebug()
          .withSite(
              "com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout",
              "updateDedicatedFieldContainerPreCheck",
              903,
              "DynamicIssueCategoryViewLayout.java")
          .log("Dedicated field is not enabled");
      return false;
    }

    // When both sections are GONE, the container is reset as well as hidden before false is
    // returned.
    if (findViewById(R.id.edit_view).getVisibility() == GONE
        && findViewById(R.id.expandable_issue_type_component_check).getVisibility() == GONE) {
      dedicatedFieldContainer.reset();
      dedicatedFieldContainer.setVisibility(GONE);
      return false;
    }
    return true;
  }

  final void hideSecondaryView() {
    PredicateGroup group = ProfileFeatures.crossProfileRequired;
    secondaryView.setVisibility(GONE);
  }

  public final void hideHeaderView() {
    PredicateGroup group = ProfileFeatures.crossProfileRequired;
    headerView.setVisibility(GONE);
  }

  /**
   * Adds the item with id 0 at the given group and order and always gives it the lock icon; only
   * items whose isHiddenSpaceSupportedSymptom is false get the profile-policy tint.
   */
  public final void addMenuItem(MenuHolder menuHolder, int group, int order, CharSequence charSequence, boolean isHiddenSpaceSupportedSymptom) {
    MenuItem menuItem =
        menuHolder.menu.addItem(group, 0, order, charSequence);
    menuItem.setIcon(R.drawable.quantum_ic_lock_black_24);
    if (!isHiddenSpaceSupportedSymptom) {
      menuItem.setIconTintList(
          ColorStateList.valueOf(getResources().getColor(R.color.profile_policy_help_text_color_edit_text)));
    }
  }

  /**
   * The detail layout is inflated into this view, so container is this view. All child fields
   * are wired here, before onFinishInflate.
   */
  public DynamicIssueCategoryViewLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    ViewGroup viewGroup = this;
    container =
        (LinearLayout) LayoutInflater.from(getContext())
            .inflate(R.layout.issue_category_detail_layout, viewGroup);
    nameEdit = (EditText) container.findViewById(R.id.name_edit);
    // The name and description fields share the optional-component hint, while extraEdit gets its
    // own hint string.
    nameEdit.setHint(R.string.optional_component_hint);
    titleView = (TextView) container.findViewById(R.id.symptom_title);
    inputLayout = (TextInputLayout) container.findViewById(R.id.symptom_text_input_layout);
    symptomEdit = (EditText) container.findViewById(R.id.symptom_edit);
    hintView = (TextView) container.findViewById(R.id.category_hint);
    secondaryView = (TextView) container.findViewById(R.id.secondary_hint);
    descriptionEdit = (EditText) container.findViewById(R.id.description_edit);
    descriptionEdit.setHint(R.string.optional_component_hint);
    extraEdit = (EditText) container.findViewById(R.id.extra_edit);
    extraEdit.setHint(R.string.winscope_title);
    headerView = (TextView) container.findViewById(R.id.header_hint);
    reminderView = (TextView) container.findViewById(R.id.reminder_view);
    reminderDetailView = (TextView) container.findViewById(R.id.reminder_detail);
    summaryView = (TextView) container.findViewById(R.id.expendable_summary);
    dedicatedFieldContainer = (DedicatedFieldContainer) container.findViewById(R.id.devices_panel);
    // dedicatedFieldContainer's fieldSet listener is created here, during construction, bound to
    // this view.
    dedicatedFieldContainer.fieldSet =
        new DedicatedFieldListener(this);
  }
}
