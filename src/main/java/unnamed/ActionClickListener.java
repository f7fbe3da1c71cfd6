/*
 * Turns a view click into one of twenty actions, chosen by the action code fixed at construction.
 * Each branch casts the shared target and payload objects to the types it expects, so the code and
 * the object types must match. The branches open an issue link, start an activity, choose a bug
 * target, start cross-device discovery, show a six-digit code dialog or list popups, or forward a
 * card or account click after logging the interaction. Several branches copy a proto message, set
 * an event type and log it before calling a click handler. No state changes after construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.apps.betterbug.filebug.ChooseTargetActivity;
import com.google.android.apps.betterbug.filebugux.ConnectedDeviceViewLayout;
import com.google.android.apps.betterbug.filebugux.DynamicIssueCategoryViewLayout;
import com.google.android.gms.dtdi.core.ConnectionCapabilities;
import com.google.android.gms.dtdi.core.Extra;
import com.google.android.libraries.onegoogle.accountmenu.SelectedAccountDisc;
import com.google.android.libraries.onegoogle.accountmenu.viewproviders.MyAccountChip;

import java.util.ArrayList;
import java.util.List;

/**
 * All three fields are final, so one instance always runs the same branch with the same objects.
 * Any code outside 0 to 19 falls to the default branch.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; it must agree with the runtime types of target and
     * payload.
     */
    private final int actionType;
    public final Object target;
    public final Object payload;

    /**
     * Takes the target first and the payload second.
     */
    public ActionClickListener(Object target, Object payload, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Takes the payload first and the target second, and ignores the marker. Case 2 builds its
     * case-3 listener this way, so the activity becomes the payload, which is where case 3 reads
     * it.
     */
    public ActionClickListener(Object payload, Object target, int actionType, byte[] marker) {
        this.actionType = actionType;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Used only by case 7 to hold the report's component code.
        int componentCode;
        switch (this.actionType) {
            case 0:
                // The link is the configured prefix string with the event number appended. For
                // example, a prefix ending in "/" and number 123 give ".../123".
                Uri uri = Uri.parse(AppVersionProvider.INSTANCE.get().getBuganizerIssueLinkPrefix() + ((Event) this.payload).number);
                IntentUtil.launchUrl((Context) this.target, uri);
                return;
            case 1:
                ((ActivityHost) this.payload).startActivity((Intent) this.target);
                return;
            case 2:
                ChooseTargetActivity chooseTargetActivity = ((ChooseTargetAdapter) this.target).activity;
                BugTarget bugTarget = (BugTarget) this.payload;
                // Both the feature flag and an exact match on the target package are required. The
                // dialog gets a case-3 listener, so selecting the app waits until the dialog's
                // button is clicked.
                if (AppVersionProvider.INSTANCE.get().getEnableAndroidAutoInstructionalScreen() && "com.google.android.projection.gearhead".equals(bugTarget.targetPackage)) {
                    AndroidAutoInstructionalDialogFragment androidAutoInstructionalDialogFragment = new AndroidAutoInstructionalDialogFragment();
                    androidAutoInstructionalDialogFragment.clickListener = new ActionClickListener(chooseTargetActivity, bugTarget, 3, null);
                    androidAutoInstructionalDialogFragment.show(chooseTargetActivity.getSupportFragmentManager(), null);
                    return;
                } else if (FeatureFlags.returnToCallingApp() && BetterBugIntentsAndImages.isForResult(chooseTargetActivity.getIntent())) {
                    // The caller asked for a result: hand back the chosen package instead of filing here
                    Intent resultIntent = new Intent();
                    BugReportIntents.putTargetPackage(resultIntent, bugTarget.targetPackage);
                    // The activity finishes right after setting the result.
                    chooseTargetActivity.setResult(Activity.RESULT_OK, resultIntent);
                    chooseTargetActivity.finish();
                    return;
                } else {
                    // The plain path: no instructional dialog and no result requested.
                    chooseTargetActivity.onAppSelected(bugTarget);
                    return;
                }
            case 3:
                ((ChooseTargetActivity) this.payload).onAppSelected((BugTarget) this.target);
                return;
            case 4:
                ConnectedDeviceViewLayout connectedDeviceViewLayout = (ConnectedDeviceViewLayout) this.target;
                // The event is logged before discovery starts, so the tap is recorded even if
                // discovery fails.
                connectedDeviceViewLayout.eventLogger.logEvent(LogEventCode.CROSS_DEVICE_ADD_PHONE_OR_TABLET);
                DtdiClient dtdiClient = connectedDeviceViewLayout.bugReportHelper;
                String reportUuid = ((IssueReport) this.payload).crossDeviceIssueUuid;
                (DtdiClient.logger.info())
                        .withLogSite("com/google/android/apps/betterbug/util/filebug/DtdiClient", "discoverDevices", 95,
                        "DtdiClient.java").log("Calling dtdi discovery");
                DtdiService service = dtdiClient.service;
                AnswerList emptyList = ArrayAnswerList.EMPTY;
                // Discovery is configured with one extra that carries the report's cross-device
                // UUID, no excluded devices and zero connection capabilities.
                List extras = new ArrayList<>();
                ArrayList excludedDevices = new ArrayList<>();
                ConnectionCapabilities capabilities = new ConnectionCapabilities(0);
                String discoveryTitle = dtdiClient.context.getString(2131952361);
                extras.add(new Extra("com.google.android.apps.betterbug.util.filebug.DtdiClient.EXTRA_DTDI_UUID", 1,
                        reportUuid, null, null, null, null));
                DiscoveryOptions options = new DiscoveryOptions(discoveryTitle, extras, excludedDevices, capabilities);
                // Discovery runs as a future and the callback runs on the client's executor, so
                // onClick returns at once without waiting for any device.
                ExecutorsCompat.addCallback(CoroutineFutures.launchFuture(CoroutineContexts.defaultContext(),
                        new DiscoveryCall(service, emptyList, options, null, 2)), new DiscoveryCallback(1), dtdiClient.executor);
                return;
            case 5:
                ConnectedDeviceViewLayout chromebookLayout = (ConnectedDeviceViewLayout) this.target;
                chromebookLayout.eventLogger.logEvent(LogEventCode.CROSS_DEVICE_CHROMEBOOK);
                TextView textView = new TextView(chromebookLayout.findIssueReportFormActivity());
                textView.setText(chromebookLayout.getResources().getString(2131952357));
                textView.setPadding(25, 25, 25, 25);
                // Input type 2 is the numeric class and the length filter caps input at six
                // characters. The id is set so the field can be found again by id.
                EditText editText = new EditText(chromebookLayout.findIssueReportFormActivity());
                editText.setId(2131361915);
                editText.setInputType(2);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                AlertDialogBuilder builder = new AlertDialogBuilder(chromebookLayout.findIssueReportFormActivity());
                builder.setCustomTitle(textView);
                builder.setTitle(2131952357);
                builder.setView(editText);
                // The positive listener keeps the edit field and the report, so it can read the
                // typed code when pressed.
                builder.setPositiveButton(2131952356, new ChromebookLinkDialogListener(chromebookLayout, editText, (IssueReport) this.payload));
                builder.setNegativeButton(2131952355, new DialogClickListener(9));
                AlertDialogCompat create = builder.create();
                create.show();
                // Stays disabled until the watcher sees a valid code
                create.positiveButton().setEnabled(false);
                // The watcher receives the dialog so it can switch the positive button as the text
                // changes.
                editText.addTextChangedListener(new TargetTextWatcher(create, 4));
                return;
            case 6:
                DynamicIssueCategoryViewLayout symptomLayout = (DynamicIssueCategoryViewLayout) this.target;
                List symptoms = (List) this.payload;
                CheckedListPopup symptomPopup = new CheckedListPopup(symptomLayout.getContext());
                // -1 means no item is checked. It stays -1 when the field is empty, and indexOf
                // also gives -1 when the current text matches no label. Example: labels [A, B, C]
                // and the field shows "B" give index 1, so the second row is checked.
                int selectedSymptom = -1;
                if (!TextUtils.isEmpty(symptomLayout.symptomEdit.getText())) {
                    selectedSymptom = ((AnswerList) symptoms.stream().map(new DelegatingFunction(symptomLayout, 0)).collect(CollectorUtil.collector)).indexOf(symptomLayout.symptomEdit.getText().toString());
                }
                AttachmentList2 symptomItems = new AttachmentList2();
                for (int index = 0; index < symptoms.size(); index++) {
                    Context symptomContext = symptomLayout.getContext();
                    // An unknown id falls back to the unspecified symptom, so every row still gets
                    // a label.
                    SymptomNameId symptom = SymptomNameId.fromId(((AttachmentRef) symptoms.get(index)).code);
                    if (symptom == null) {
                        symptom = SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID;
                    }
                    symptomItems.add(new PopupWindowItem(symptomContext.getString(IssueCatalog.getSymptomNameRes(symptom)), index == selectedSymptom));
                }
                symptomPopup.setAdapter(new PopupItemAdapter(symptomLayout.getContext(), symptomItems.build()));
                symptomPopup.enableModal();
                symptomPopup.fitContentWidth();
                symptomPopup.anchorView = symptomLayout.symptomEdit;
                // The click listener gets the layout, the source list and the popup, so a pick can
                // update the field and close the popup.
                symptomPopup.itemClickListener = new DialogItemClickListener(symptomLayout, symptoms, symptomPopup, 2);
                symptomPopup.show();
                return;
            case 7:
                DynamicIssueCategoryViewLayout categoryLayout = (DynamicIssueCategoryViewLayout) this.target;
                MenuHolder popupMenuBuilder = new MenuHolder(categoryLayout.getContext(), categoryLayout.nameEdit);
                // Each issue type passes through the filter below. Only the user-restart category
                // can be left out.
                List categories = IssueCatalog.getIssueTypes();
                for (int index = 0; index < categories.size(); index++) {
                    IssueCategory category = IssueCategory.fromId(((BugReportDraft2) categories.get(index)).kind);
                    if (category == null) {
                        category = IssueCategory.UNSPECIFIED_ISSUE_CATEGORY_NAME_ID;
                    }
                    // The user-restart category is only offered when the report's component code is 4
                    if (category != IssueCategory.ANDROID_ISSUE_CATEGORY_USER_RESTART || ((componentCode = CodeUtil.toCode(((IssueReport) this.payload).componentId)) != 0 && componentCode == 4)) {
                        Resources resources = categoryLayout.getResources();
                        // The category id is resolved again for the label, with the same fallback
                        // to unspecified.
                        IssueCategory namedCategory = IssueCategory.fromId(((BugReportDraft2) categories.get(index)).kind);
                        if (namedCategory == null) {
                            namedCategory = IssueCategory.UNSPECIFIED_ISSUE_CATEGORY_NAME_ID;
                        }
                        String string = resources.getString(IssueCatalog.getCategoryNameRes(namedCategory));
                        // A row is marked checked when its label equals the category text already
                        // in the field.
                        boolean equals = TextUtils.equals(string, categoryLayout.nameEdit.getText().toString());
                        // The draft's priority orders the item, and the list index identifies it
                        // when it is picked.
                        categoryLayout.addMenuItem(popupMenuBuilder, ((BugReportDraft2) categories.get(index)).priority, index, string, equals);
                    }
                }
                if (PlatformCheck.supportsMenuIcons()) {
                    popupMenuBuilder.params.showIcons = true;
                }
                // The callback gets the layout, so a picked item can be written back to the
                // category field.
                popupMenuBuilder.callback = new CategoryMenuListener(categoryLayout, 0);
                IssueReportFormUtils.showPopupMenu(categoryLayout.getContext(), popupMenuBuilder, categoryLayout.nameEdit);
                return;
            case 8:
                DynamicIssueCategoryViewLayout answerLayout = (DynamicIssueCategoryViewLayout) this.target;
                AnswerList answerList = (AnswerList) this.payload;
                CheckedListPopup answerPopup = new CheckedListPopup(answerLayout.getContext());
                int selectedAnswer = -1;
                if (!TextUtils.isEmpty(answerLayout.symptomEdit.getText())) {
                    // Works like case 6, but each label is the second element of a Pair in the
                    // answer list.
                    selectedAnswer = ((AnswerList) answerList.stream().map(new SelectorFunction(18)).collect(CollectorUtil.collector)).indexOf(answerLayout.symptomEdit.getText().toString());
                }
                AttachmentList2 answerItems = new AttachmentList2();
                // The loop uses the list's size field, so the payload must be an ArrayAnswerList
                // at runtime.
                for (int index = 0; index < ((ArrayAnswerList) answerList).size; index++) {
                    answerItems.add(new PopupWindowItem((String) ((Pair) answerList.get(index)).second, index == selectedAnswer));
                }
                answerPopup.setAdapter(new PopupItemAdapter(answerLayout.getContext(), answerItems.build()));
                answerPopup.enableModal();
                answerPopup.fitContentWidth();
                answerPopup.anchorView = answerLayout.symptomEdit;
                answerPopup.itemClickListener = new DialogItemClickListener(answerLayout, answerList, answerPopup, 0);
                answerPopup.show();
                return;
            case 9:
                EventBinding eventBinding = (EventBinding) this.target;
                Object dispatcher = eventBinding.dispatcher;
                Object sessionProvider = eventBinding.sessionProvider;
                ((CardEventDispatcher) dispatcher).dispatch(((SessionProvider) sessionProvider).getSession(), eventBinding.request);
                Tracker tracker = new Tracker(5, (char[]) null);
                eventBinding.binder.logInteraction(tracker, view);
                eventBinding.sink.accept(this.payload);
                ((CardEventDispatcher) dispatcher).dispatch(((SessionProvider) sessionProvider).getSession(), eventBinding.retryRequest);
                return;
            case 10:
                SelectedAccountDisc selectedAccountDisc = (SelectedAccountDisc) this.payload;
                AccountMenuManager menuManager = selectedAccountDisc.e;
                // The interaction is logged only when the menu manager exists. The click is still
                // forwarded below either way.
                if (menuManager != null) {
                    Tracker discTracker = new Tracker(5, (char[]) null);
                    menuManager.visualElements.logInteraction(discTracker, view);
                }
                DecorationGroup items = selectedAccountDisc.f;
                if (items != null) {
                    List entries = items.decorations;
                    int size = entries.size();
                    for (int index = 0; index < size; index++) {
                        Item item = (Item) entries.get(index);
                    }
                }
                // The click is passed on to the wrapped listener only when one was given. A null
                // target means only the logging above takes place.
                if (this.target != null) {
                    ((View.OnClickListener) this.target).onClick(view);
                    return;
                }
                return;
            case 11:
                DiscClickBinder actionHolder = (DiscClickBinder) this.payload;
                // The optional pre-click action runs before any dialog work, in both paths below.
                Runnable runnable = actionHolder.preClickAction;
                if (runnable != null) {
                    runnable.run();
                }
                DiscClickAction loader = (DiscClickAction) this.target;
                // Both paths submit a page: a new task when no spec is set, otherwise the spec
                // resolved against the loader's source. Only the flagged path adds a Callback to a
                // new task before submitting it. Both check for the main thread first.
                if (actionHolder.useCallbackFlag.get().booleanValue()) {
                    ThreadChecker.checkMainThread();
                    DialogSpec dialogSpec = loader.spec;
                    DialogPage dialogPage;
                    if (dialogSpec == null) {
                        DefaultDialogPage newTask = loader.newTask();
                        dialogPage = newTask;
                        newTask.addListener(new Callback(dialogPage, 1));
                    } else {
                        dialogPage = loader.resolve(dialogSpec, loader.source);
                    }
                    loader.submit(dialogPage);
                    return;
                }
                ThreadChecker.checkMainThread();
                DialogSpec currentSpec = loader.spec;
                loader.submit(currentSpec == null ? loader.newTask() : loader.resolve(currentSpec, loader.source));
                return;
            case 12:
                ((MetricsLogger) this.target).handler.handle((Request) this.payload);
                return;
            case 13:
                // Dereferences the view, so a null view fails here before anything else runs.
                view.getClass();
                Object colorItem = this.payload;
                // A null payload makes the click do nothing.
                if (colorItem != null) {
                    ((CardPresenter) this.target).clickHandler.handleClick((ColorSource) colorItem, view);
                    return;
                }
                return;
            case 14:
                Tracker cardTracker = new Tracker(5, (char[]) null);
                CardViewHolder cardViewHolder = (CardViewHolder) this.target;
                // The interaction is logged against the holder's card root, not the clicked view.
                // The optional listener then runs only when present.
                cardViewHolder.eventHandler.logInteraction(cardTracker, cardViewHolder.cardRoot);
                OptionalValue optionalValue = (OptionalValue) this.payload;
                if (optionalValue.isPresent()) {
                    ((View.OnClickListener) optionalValue.get()).onClick(view);
                    return;
                }
                return;
            case 15:
                Tracker clickTracker = new Tracker(5, (char[]) null);
                Object clickedCard = this.payload;
                ((CardViewHolder) clickedCard).eventHandler.logInteraction(clickTracker, ((CardModel) clickedCard).clickTarget);
                ((View.OnClickListener) this.target).onClick(view);
                return;
            case 16:
                Tracker longClickTracker = new Tracker(5, (char[]) null);
                Object longClickedCard = this.target;
                ((CardViewHolder) longClickedCard).eventHandler.logInteraction(longClickTracker, ((CardModel) longClickedCard).longClickTarget);
                ((View.OnClickListener) ((OptionalValue) this.payload).get()).onClick(view);
                return;
            case 17:
                CardState cardState = (CardState) this.target;
                Settings settings = cardState.settings;
                // With no settings, the branch returns without calling the click sink or binding
                // the view.
                if (settings != null) {
                    SettingsWrapper settingsWrapper = settings.wrapper;
                    // Missing wrappers and settings fall back to default instances, so a setting
                    // is always available to bind.
                    if (settingsWrapper == null) {
                        settingsWrapper = SettingsWrapper.DEFAULT_INSTANCE;
                    }
                    Setting setting = settingsWrapper.setting;
                    if (setting == null) {
                        setting = Setting.DEFAULT_INSTANCE;
                    }
                    // Fill in a value of 400 when the setting has none
                    if ((setting.presenceBits & 1) == 0) {
                        // The builder is filled from the current setting. Its instance is made
                        // writable before the presence bit and value are set, and build() yields
                        // the edited setting.
                        ProtoBuilder settingBuilder = (ProtoBuilder) setting.invokeMethod(5, null);
                        settingBuilder.mergeFrom(setting);
                        if (!settingBuilder.instance.isMutable()) {
                            settingBuilder.copyOnWrite();
                        }
                        Setting editedSetting = (Setting) settingBuilder.instance;
                        editedSetting.presenceBits |= 1;
                        editedSetting.value = 400;
                        settingBuilder.applyDefaults(ProtoDefault.INSTANCE);
                        setting = (Setting) settingBuilder.build();
                    }
                    Object label = this.payload;
                    // The label goes to the click sink before the view is bound with it, the
                    // setting and the optional listener.
                    cardState.clickSink.accept(label);
                    OptionalValue listener = cardState.listener;
                    SettingViewBinder.bind(view, (String) label, setting, listener);
                    return;
                }
                return;
            case 18:
                SurveyComponent dismissComponent = (SurveyComponent) this.target;
                // The task controller is deactivated before the dismiss event is logged.
                dismissComponent.taskController.get().setActive(false);
                ProtoMessage dismissMessage = (ProtoMessage) this.payload;
                ProtoBuilder dismissBuilder = (ProtoBuilder) dismissMessage.invokeMethod(5, null);
                dismissBuilder.mergeFrom(dismissMessage);
                if (!dismissBuilder.instance.isMutable()) {
                    dismissBuilder.copyOnWrite();
                }
                EventSink eventSink = dismissComponent.eventSink;
                CardRequest dismissRequest = (CardRequest) dismissBuilder.instance;
                CardRequest defaultRequest = CardRequest.DEFAULT_INSTANCE;
                // Event type 7 with its presence bit set marks the copied request. It is logged
                // with type 3 and a null second argument.
                dismissRequest.eventType = 7;
                dismissRequest.presenceBits |= 1;
                ((EventSinkImpl) eventSink).logWithType(3, null, (CardRequest) dismissBuilder.build());
                return;
            case 19:
                int chipState = MyAccountChip.c;
                Tracker chipTracker = new Tracker(5, (char[]) null);
                SurveyComponent chipComponent = (SurveyComponent) this.target;
                chipComponent.interactionLogger.logInteraction(chipTracker, view);
                Object chipPayload = this.payload;
                // The current account is read once and used both for the log call and for the
                // primary handler.
                Object account = chipComponent.accountSource.current();
                ProtoMessage chipMessage = (ProtoMessage) chipPayload;
                ProtoBuilder chipBuilder = (ProtoBuilder) chipMessage.invokeMethod(5, null);
                chipBuilder.mergeFrom(chipMessage);
                if (!chipBuilder.instance.isMutable()) {
                    chipBuilder.copyOnWrite();
                }
                EventSink chipEventSink = chipComponent.eventSink;
                CardRequest chipRequest = (CardRequest) chipBuilder.instance;
                CardRequest chipDefaultRequest = CardRequest.DEFAULT_INSTANCE;
                // Event type 9 marks this chip click. Logging happens before the primary handler
                // runs, with the same account.
                chipRequest.eventType = 9;
                chipRequest.presenceBits |= 1;
                chipEventSink.log(account, (CardRequest) chipBuilder.build());
                chipComponent.clickHandlers.primaryHandler.onClick(view, account);
                return;
            default:
                // Every code not listed above lands here. It copies the payload message, sets
                // event type 10, logs it with a null account, then calls the secondary handler
                // with a null account.
                ProtoMessage protoMessage = (ProtoMessage) this.payload;
                ProtoBuilder protoBuilder = (ProtoBuilder) protoMessage.invokeMethod(5, null);
                protoBuilder.mergeFrom(protoMessage);
                if (!protoBuilder.instance.isMutable()) {
                    protoBuilder.copyOnWrite();
                }
                Object component = this.target;
                CardRequest request = (CardRequest) protoBuilder.instance;
                CardRequest emptyRequest = CardRequest.DEFAULT_INSTANCE;
                request.eventType = 10;
                request.presenceBits |= 1;
                CardRequest builtRequest = (CardRequest) protoBuilder.build();
                SurveyComponent surveyComponentDefault = (SurveyComponent) component;
                surveyComponentDefault.eventSink.log(null, builtRequest);
                surveyComponentDefault.clickHandlers.secondaryHandler.onClick(view, null);
                return;
        }
    }
}
