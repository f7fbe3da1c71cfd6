/*
 * Reacts to changes in observed loadables by running one of 21 UI updates (cases 0 to 19 plus a
 * default), chosen by the integer given at construction together with the object the update acts
 * on. Each branch casts the target to the type it needs and casts the incoming value the same way,
 * so an index paired with the wrong target or value fails with ClassCastException. The dialog
 * branches build list items from feedback records, skipping those newer than the last bug report
 * time. The chooser, file-picker and issue-form branches switch on loading, success or failure.
 * The remaining branches copy optional values onto card, progress and status view holders.
 * Instances share no state; each holds only its index and target.
 */
package unnamed;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.attachment.AttachmentTile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import com.google.android.material.snackbar.Snackbar;

import com.google.android.apps.betterbug.filebug.BugIntentDialogActivity;
import com.google.android.apps.betterbug.filebug.ChooseTargetActivity;
import com.google.android.apps.betterbug.filebug.LocalStorageFilePickerActivity;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.libraries.onegoogle.accountmenu.cards.DynamicCardRootView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BugReportUiObserver implements LoadableListener {
    // Selects which of the handled updates this instance performs.
    private final int caseIndex;
    /**
     * The object every branch acts on; its required type depends on caseIndex, for example
     * BugIntentDialogActivity for cases 0 to 2 and StatusViewHolder for case 18 onward.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        // Any index other than 0 to 19 reaches the default branch, which treats the value as an
        // AnswerList for a StatusViewHolder.
        switch (this.caseIndex) {
            case 0:
                Object target = this.target;
                BugIntentDialogActivity bugIntentDialogActivity = (BugIntentDialogActivity) target;
                // The splitter is hidden first, so a null value, an enabled deduplication analysis
                // or a list that filters down to nothing all leave it hidden; only a non-empty
                // result shows it again.
                bugIntentDialogActivity.findViewById(R.id.splitter_2).setVisibility(View.GONE);
                if (obj != null) {
                    // This branch and case 2 exclude each other on this check: case 0 runs only
                    // while deduplication analysis is off, case 2 only while it is on.
                    if (ProfileFeatures.isDeduplicationAnalysisEnabled((Context) target)) {
                        return;
                    }
                    int i = AnswerList.DEFAULT_CAPACITY;
                    AttachmentList2 builder = new AttachmentList2();
                    Iterator it = ((List) obj).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        FeedbackDetails feedbackDetails = (FeedbackDetails) it.next();
                        // A lastBugreportTimestamp of 0 disables the cutoff; otherwise records
                        // whose event time is later than it are skipped, e.g. with a cutoff of
                        // 1000 a record at 1000 is kept and one at 1001 is dropped.
                        if (bugIntentDialogActivity.lastBugreportTimestamp != 0) {
                            EventRecord eventRecord = feedbackDetails.imeInfo;
                            if (eventRecord == null) {
                                // A record without event info falls back to the default instance,
                                // so it is still compared and listed rather than throwing.
                                eventRecord = EventRecord.defaultInstance;
                            }
                            if (eventRecord.timestampMillis > bugIntentDialogActivity.lastBugreportTimestamp) {
                                continue;
                            }
                        }
                        EventRecord eventRecord2 = feedbackDetails.imeInfo;
                        if (eventRecord2 == null) {
                            eventRecord2 = EventRecord.defaultInstance;
                        }
                        // Each record is turned into an issue report seeded with its event time,
                        // and that report's title and start time feed the list item; a missing
                        // start time becomes the default Timestamp.
                        IssueReport withIssueDetails = bugIntentDialogActivity.withIssueDetails(UserInputUtil.createUserInput(eventRecord2.timestampMillis), feedbackDetails);
                        String str = withIssueDetails.titleText;
                        Timestamp timestamp = withIssueDetails.startTime;
                        if (timestamp == null) {
                            timestamp = Timestamp.DEFAULT_INSTANCE;
                        }
                        // The constant 2 goes with the FeedbackDetails as the seventh argument;
                        // case 2 passes 7 with the device-state message as the last argument
                        // instead.
                        builder.add(new BugsListItem(str, (ibt) timestamp, TimestampFactory.DEFAULT_VALUE, 2, null, null, feedbackDetails, null, null));
                    }
                    AnswerList build = builder.build();
                    // If every record was skipped, the splitter is hidden again and the section's
                    // adapter, label and divider keep their previous contents.
                    if (build.isEmpty()) {
                        bugIntentDialogActivity.findViewById(R.id.splitter_2).setVisibility(View.GONE);
                        return;
                    }
                    bugIntentDialogActivity.findViewById(R.id.bugs_activity_modern).setVisibility(View.VISIBLE);
                    bugIntentDialogActivity.findViewById(R.id.splitter_2).setVisibility(View.VISIBLE);
                    int size = build.size();
                    // The count label is formatted from a string resource with the item count
                    // passed as text, e.g. three items give the argument "3".
                    bugIntentDialogActivity.latestSectionCount.setText(bugIntentDialogActivity.getString(2131952315, String.valueOf(size)));
                    bugIntentDialogActivity.latestSectionAdapter.setItems(build);
                    bugIntentDialogActivity.feedbackSectionDivider.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 1:
                // A null value or a LOADING result is ignored; any other state refreshes the
                // buttons, and only a launch from the bug report shortcut goes further.
                LoadResult loadResult = (LoadResult) obj;
                if (loadResult != null) {
                    if (loadResult.state == LoadableState.LOADING) {
                        return;
                    }
                    BugIntentDialogActivity bugIntentDialogActivity2 = (BugIntentDialogActivity) this.target;
                    bugIntentDialogActivity2.updateButtonVisibility();
                    // The saved user input is rebuilt with the not-visible component and written
                    // back to the intent before the foreground service starts, so later reads of
                    // the intent see the updated input.
                    if (ProfileFeatures.isFromBugreportShortcut(bugIntentDialogActivity2.getIntent())) {
                        BugIntentDialogActivity.logger.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/BugIntentDialogActivity", "updateComponentOfUserInputFromBugreportShortcut", 1500, "BugIntentDialogActivity.java").log("Update component of user input from bug report shortcut");
                        ProtoMessage issueReport = BugreportShortcutActivityHelper.getUserInput((Activity) bugIntentDialogActivity2);
                        BuganizerComponent component = bugIntentDialogActivity2.appInfoRepository.getNotVisibleComponent();
                        // The builder from dynamicMethod is merged from the current input, so only
                        // the two fields set below differ in the result.
                        ProtoBuilder builder2 = (ProtoBuilder) issueReport.dynamicMethod(5, null);
                        builder2.mergeFrom(issueReport);
                        String str2 = component.name;
                        // Each direct field write is preceded by this check, which swaps in a
                        // mutable copy when the builder's message is not mutable.
                        if (!builder2.message.isMutable()) {
                            builder2.makeMutableCopy();
                        }
                        IssueReport message = (IssueReport) builder2.message;
                        // The component name is stored in bodyText and its id in stepsText of the
                        // rebuilt report.
                        message.bodyText = str2;
                        String str3 = component.id;
                        if (!builder2.message.isMutable()) {
                            builder2.makeMutableCopy();
                        }
                        ((IssueReport) builder2.message).stepsText = str3;
                        IssueReport issueReport2 = (IssueReport) builder2.build();
                        BugReportIntents3.putSavedUserInput(bugIntentDialogActivity2.getIntent(), issueReport2);
                        bugIntentDialogActivity2.startForegroundService(BugReportIntents3.createBugProtoIntent(issueReport2));
                        return;
                    }
                    return;
                }
                return;
            // Same flow as case 0 but for device-state messages while deduplication analysis is
            // on, using splitter_0, the app section adapter, appExpandToggle and the device-state
            // divider.
            case 2:
                Object target2 = this.target;
                BugIntentDialogActivity bugIntentDialogActivity3 = (BugIntentDialogActivity) target2;
                bugIntentDialogActivity3.findViewById(R.id.splitter_0).setVisibility(View.GONE);
                if (obj != null) {
                    if (ProfileFeatures.isDeduplicationAnalysisEnabled((Context) target2)) {
                        int i2 = AnswerList.DEFAULT_CAPACITY;
                        AttachmentList2 builder3 = new AttachmentList2();
                        Iterator it2 = ((List) obj).iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            DeviceStateMessage deviceStateMessage = (DeviceStateMessage) it2.next();
                            FeedbackDetails feedbackDetails2 = deviceStateMessage.config;
                            // A message without config uses the default details, so it still
                            // passes through the timestamp filter and gets listed.
                            if (feedbackDetails2 == null) {
                                feedbackDetails2 = FeedbackDetails.DEFAULT_INSTANCE;
                            }
                            if (bugIntentDialogActivity3.lastBugreportTimestamp != 0) {
                                EventRecord eventRecord3 = feedbackDetails2.imeInfo;
                                if (eventRecord3 == null) {
                                    eventRecord3 = EventRecord.defaultInstance;
                                }
                                if (eventRecord3.timestampMillis > bugIntentDialogActivity3.lastBugreportTimestamp) {
                                    continue;
                                }
                            }
                            EventRecord eventRecord4 = feedbackDetails2.imeInfo;
                            if (eventRecord4 == null) {
                                eventRecord4 = EventRecord.defaultInstance;
                            }
                            IssueReport withIssueDetails2 = bugIntentDialogActivity3.withIssueDetails(UserInputUtil.createUserInput(eventRecord4.timestampMillis), feedbackDetails2);
                            String str4 = withIssueDetails2.titleText;
                            Timestamp timestamp2 = withIssueDetails2.startTime;
                            if (timestamp2 == null) {
                                timestamp2 = Timestamp.DEFAULT_INSTANCE;
                            }
                            builder3.add(new BugsListItem(str4, (ibt) timestamp2, TimestampFactory.DEFAULT_VALUE, 7, null, null, null, null, deviceStateMessage));
                        }
                        // An empty result hides splitter_0 again and leaves the section untouched.
                        AnswerList build2 = builder3.build();
                        if (build2.isEmpty()) {
                            bugIntentDialogActivity3.findViewById(R.id.splitter_0).setVisibility(View.GONE);
                            return;
                        }
                        bugIntentDialogActivity3.findViewById(R.id.bugs_activity_modern).setVisibility(View.VISIBLE);
                        bugIntentDialogActivity3.findViewById(R.id.splitter_0).setVisibility(View.VISIBLE);
                        int size2 = build2.size();
                        bugIntentDialogActivity3.appExpandToggle.setText(bugIntentDialogActivity3.getString(2131952315, String.valueOf(size2)));
                        bugIntentDialogActivity3.appSectionAdapter.setItems(build2);
                        bugIntentDialogActivity3.deviceStateSectionDivider.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // A null value is only logged; otherwise the result is stored in appInfos before
                // its state is examined.
                LoadResult loadResult2 = (LoadResult) obj;
                if (loadResult2 == null) {
                    ChooseTargetActivity.LOGGER.atWarning().withLogSite("com/google/android/apps/betterbug/filebug/ChooseTargetActivity", "onAppInfosChanged", 319, "ChooseTargetActivity.java").log("onAppInfosChanged: got null loadable");
                    return;
                }
                ChooseTargetActivity chooseTargetActivity = (ChooseTargetActivity) this.target;
                chooseTargetActivity.appInfos = loadResult2;
                // The state's ordinal picks the branch: 0 shows the progress views, 1 installs an
                // adapter from the loaded list, 2 logs the error and falls back to another screen;
                // any other ordinal does nothing.
                int ordinal = loadResult2.state.ordinal();
                boolean z = true;
                if (ordinal == 0) {
                    ChooseTargetActivity chooseTargetActivity2 = chooseTargetActivity;
                    chooseTargetActivity2.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                    chooseTargetActivity2.findViewById(R.id.filing_progress_text).setVisibility(View.VISIBLE);
                    return;
                } else if (ordinal == 1) {
                    // With profiles and the personal-profile request on,
                    // handleProfilesAppInfoLoadable takes over, and z stays false so the progress
                    // views are not touched here.
                    if (chooseTargetActivity.hasProfiles) {
                        if (!FeatureFlags.isPersonalProfileRequestEnabled()) {
                            // Without the personal-profile request flag, the profile adapter is
                            // built straight from this result's list.
                            chooseTargetActivity.setupProfilesBugTargetAdapter((List) loadResult2.value);
                        } else {
                            chooseTargetActivity.handleProfilesAppInfoLoadable();
                            z = false;
                        }
                    } else {
                        chooseTargetActivity.setupSingleProfileAdapter((List) loadResult2.value);
                    }
                    if (z) {
                        ChooseTargetActivity chooseTargetActivity3 = chooseTargetActivity;
                        chooseTargetActivity3.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                        chooseTargetActivity3.findViewById(R.id.filing_progress_text).setVisibility(View.INVISIBLE);
                        // The search item is made visible only when it has already been assigned;
                        // a null item is skipped.
                        MenuItem menuItem = chooseTargetActivity3.searchMenuItem;
                        if (menuItem != null) {
                            menuItem.setVisible(true);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (ordinal != 2) {
                    return;
                } else {
                    (ChooseTargetActivity.LOGGER.atWarning().withCause(loadResult2.error)).withLogSite("com/google/android/apps/betterbug/filebug/ChooseTargetActivity", "onAppInfosChanged", 347, "ChooseTargetActivity.java").log("onAppInfosChanged");
                    // On failure a short toast is shown, the current intent's extras are forwarded
                    // to the intent from createTypeThreeIntent, and this activity finishes.
                    Toast.makeText(chooseTargetActivity, chooseTargetActivity.getString(2131953536), Toast.LENGTH_SHORT).show();
                    Intent createTypeThreeIntent = BugReportIntents.createTypeThreeIntent();
                    Intent intent = chooseTargetActivity.getIntent();
                    ChooseTargetActivity chooseTargetActivity4 = chooseTargetActivity;
                    BugReportIntents3.startActivityWithExtras(chooseTargetActivity4, createTypeThreeIntent, intent);
                    chooseTargetActivity4.finish();
                    return;
                }
            case 4:
                LoadResult loadResult3 = (LoadResult) obj;
                ChooseTargetActivity chooseTargetActivity5 = (ChooseTargetActivity) this.target;
                // Personal-profile results matter only when the activity has profiles; otherwise
                // any value, even null, is ignored.
                if (chooseTargetActivity5.hasProfiles) {
                    if (loadResult3 == null) {
                        ChooseTargetActivity.LOGGER.atWarning().withLogSite("com/google/android/apps/betterbug/filebug/ChooseTargetActivity", "onPersonalProfileAppInfosChanged", 950, "ChooseTargetActivity.java").log("onPersonalProfileAppInfosChanged: got null loadable");
                        return;
                    }
                    chooseTargetActivity5.personalProfileAppInfos = loadResult3;
                    ChooseTargetActivity.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/ChooseTargetActivity", "onPersonalProfileAppInfosChanged", 955, "ChooseTargetActivity.java").log("onPersonalProfileAppInfosChanged: %s", chooseTargetActivity5.personalProfileAppInfos.state);
                    // Once the load leaves LOADING, the pending timeout runnable is removed and
                    // the personal-profile listener is unregistered; handleProfilesAppInfoLoadable
                    // still runs for every non-null result, including LOADING.
                    if (chooseTargetActivity5.personalProfileAppInfos.state != LoadableState.LOADING) {
                        ChooseTargetActivity.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/ChooseTargetActivity", "onPersonalProfileAppInfosChanged", 957, "ChooseTargetActivity.java").log("Removing timeout handling runnable and observer.");
                        chooseTargetActivity5.mainHandler.removeCallbacks(chooseTargetActivity5.timeoutRunnable);
                        chooseTargetActivity5.personalProfileViewModel.state.removeObserver(chooseTargetActivity5.personalProfileAppListVcaListener);
                    }
                    chooseTargetActivity5.handleProfilesAppInfoLoadable();
                    return;
                }
                return;
            case 5:
                List list = (List) obj;
                Object obj2 = this.target;
                ((BetterBugBaseActivity) obj2).showProgress(false);
                LocalStorageFilePickerActivity localStorageFilePickerActivity2 = (LocalStorageFilePickerActivity) obj2;
                localStorageFilePickerActivity2.contentLayout.setVisibility(View.VISIBLE);
                // A null or empty list shows the empty view and builds no adapter.
                if (list == null || list.isEmpty()) {
                    LocalStorageFilePickerActivity.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/LocalStorageFilePickerActivity", "onLocalStorageFileInfoListLoaded", 130, "LocalStorageFilePickerActivity.java").log("No data");
                    localStorageFilePickerActivity2.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                localStorageFilePickerActivity2.emptyView.setVisibility(View.GONE);
                Object adapterLogger = LocalStorageFilePickerAdapter.logger;
                localStorageFilePickerActivity2.adapter = new LocalStorageFilePickerAdapter((Activity) obj2, list, localStorageFilePickerActivity2.storageHelper);
                LocalStorageFilePickerActivity.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/LocalStorageFilePickerActivity", "onLocalStorageFileInfoListLoaded", 137, "LocalStorageFilePickerActivity.java").log("Loading all bug reports.");
                RecyclerView recyclerView = (RecyclerView) ((BetterBugBaseActivity) localStorageFilePickerActivity2).findViewById(R.id.file_picker_rv);
                // getClass() throws NullPointerException if the view is not found, before the
                // adapter is attached.
                recyclerView.getClass();
                recyclerView.V(localStorageFilePickerActivity2.adapter);
                return;
            case 6:
                LoadResult loadResult4 = (LoadResult) obj;
                // LOADING is ignored; FAILURE logs an event and takes the setup bug report at
                // once; any other state stores the mapping string, re-reads bug reports from it
                // and then takes the same bug report.
                if (loadResult4.state.equals(LoadableState.LOADING)) {
                    IssueReportFormActivity.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "setBugReportsMappingDataFromPersonalProfile", 1717, "IssueReportFormActivity.java").log("[SETUP_BR] ignore loading state");
                    return;
                } else if (loadResult4.state.equals(LoadableState.FAILURE)) {
                    ((IssueReportFormActivity) this.target).eventLogger7.logEvent(LogEventCode.READING_BUG_REPORT_DATA_FROM_PERSONAL_PROFILE_RESULT_FAILURE);
                    IssueReportFormActivity.LOGGER.atWarning().withLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "setBugReportsMappingDataFromPersonalProfile", 1722, "IssueReportFormActivity.java").log("[SETUP_BR] Failed to get data from personal profile, take bugreport");
                    ((IssueReportFormActivity) this.target).takeSetupCategoryBugReport();
                    return;
                } else {
                    ((IssueReportFormActivity) this.target).eventLogger7.logEvent(LogEventCode.READING_BUG_REPORT_DATA_FROM_PERSONAL_PROFILE_RESULT_SUCCESS);
                    IssueReportFormActivity.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "setBugReportsMappingDataFromPersonalProfile", 1728, "IssueReportFormActivity.java").log("[SETUP_BR] Get map from personal profile: %s", loadResult4.value);
                    // The mapping string is saved under a fixed preferences key; apply() updates
                    // the in-memory preferences at once and writes to disk in the background.
                    PrefsUtil.getPreferences((Context) this.target).edit().putString("KEY_DEFERRED_CONSENT_BUGREPORT_ABSOLUTE_PATH_MAP_IN_PERSONAL_PROFILE", (String) loadResult4.value).apply();
                    ((IssueReportFormActivity) this.target).retrieveBugreportsFromBugreportNameToPathMap(false);
                    IssueReportFormActivity.LOGGER.atWarning().withLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "setBugReportsMappingDataFromPersonalProfile", 1738, "IssueReportFormActivity.java").log("[SETUP_BR] retrieving bugreport from personal profile finished, take bugreport");
                    ((IssueReportFormActivity) this.target).takeSetupCategoryBugReport();
                    return;
                }
            case 7:
                LoadResult loadResult5 = (LoadResult) obj;
                // Null and LOADING values are ignored; SUCCESS registers the copied attachments
                // and clears the copying flag; any other state shows a snackbar and leaves the
                // flag set as it was.
                if (loadResult5 != null) {
                    Object loadableState = loadResult5.state;
                    if (loadableState != LoadableState.LOADING) {
                        if (loadableState == LoadableState.SUCCESS) {
                            IssueReportFormActivity.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleAttachmentCopyViewModelLoadable", 2220, "IssueReportFormActivity.java").log("Set attachments after copying to cache.");
                            Iterator it3 = ((ArrayList) loadResult5.value).iterator();
                            while (it3.hasNext()) {
                                AttachmentInfo attachmentInfo = (AttachmentInfo) it3.next();
                                IssueReportFormActivity.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleAttachmentCopyViewModelLoadable", 2222, "IssueReportFormActivity.java").log("Add attachment: %s", attachmentInfo.filePath);
                                IssueReportFormActivity issueReportFormActivity = (IssueReportFormActivity) this.target;
                                Attachment createAttachment = issueReportFormActivity.attachmentManager.registerNewAttachment(issueReportFormActivity.attachmentFileStore, attachmentInfo.sourceUri, attachmentInfo.cachedUri, attachmentInfo.filePath, attachmentInfo.displayName);
                                // A null attachment from the manager is logged and skipped, so the
                                // remaining attachments are still registered.
                                if (createAttachment != null) {
                                    issueReportFormActivity.attachmentsController.registerAttachment(createAttachment);
                                } else {
                                    IssueReportFormActivity.LOGGER.atWarning().withLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleAttachmentCopyViewModelLoadable", 2231, "IssueReportFormActivity.java").log("Cannot register attachment: %s", attachmentInfo);
                                }
                            }
                            ((IssueReportFormActivity) this.target).setCopyingToCache(false);
                            return;
                        }
                        // A duration of 0 is Snackbar.LENGTH_LONG.
                        Snackbar.make(((BetterBugBaseActivity) this.target).getContentView(), ((IssueReportFormActivity) this.target).getString(2131952769), 0).show();
                        return;
                    }
                    return;
                }
                return;
            case 8:
                // The value is ignored; any change makes the tile refresh.
                AttachmentTile dataRefresher = (AttachmentTile) this.target;
                dataRefresher.refresh();
                return;
            case 9:
                Object obj3 = this.target;
                DynamicCardRootView dynamicCardRootView = ((CardViewHolder) obj3).cardRoot;
                OptionalValue optionalValue2 = (OptionalValue) obj;
                // The handler is rebound only when k is set, i holds a value and the new optional
                // differs from j; an equal value leaves everything as is.
                if (!dynamicCardRootView.k || !dynamicCardRootView.i.isPresent() || dynamicCardRootView.j.equals(optionalValue2)) {
                    return;
                }
                DynamicCardRootView dynamicCardRootView2 = ((CardViewHolder) obj3).cardRoot;
                dynamicCardRootView2.j = optionalValue2;
                // The handler is unregistered from every registrar returned by f() before
                // rebinding and registered again afterwards.
                Iterator it4 = dynamicCardRootView2.f().iterator();
                while (it4.hasNext()) {
                    ((ElementListenerRegistrar) it4.next()).unregister(((CardViewHolder) obj3).eventHandler);
                }
                dynamicCardRootView2.ch(((CardViewHolder) obj3).eventHandler);
                // A present value binds the handler with i's integer and the listener; an absent
                // value goes through b() instead.
                if (optionalValue2.isPresent()) {
                    ((CardViewHolder) obj3).eventHandler.bindWithListener(dynamicCardRootView2, (Integer) dynamicCardRootView2.i.get(), (ElementListener) optionalValue2.get());
                } else {
                    dynamicCardRootView2.b(((CardViewHolder) obj3).eventHandler);
                }
                Iterator it5 = dynamicCardRootView2.f().iterator();
                while (it5.hasNext()) {
                    ((ElementListenerRegistrar) it5.next()).register(((CardViewHolder) obj3).eventHandler);
                }
                dynamicCardRootView2.k = true;
                return;
            // Each new optional replaces the card's click listener with a new ActionClickListener
            // wrapping the target and that optional.
            case 10:
                ((CardViewHolder) this.target).cardRoot.setOnClickListener(new ActionClickListener(this.target, (OptionalValue) obj, 14));
                return;
            // An absent value passes null, which clears the content description.
            case 11:
                ((CardViewHolder) this.target).cardRoot.setContentDescription((CharSequence) ((OptionalValue) obj).getOrNull());
                return;
            case 12:
                // True shows the image and hides the content, false does the reverse; 0 and 8 are
                // View.VISIBLE and View.GONE, and a null Boolean throws on unboxing.
                Boolean bool = (Boolean) obj;
                boolean booleanValue = bool.booleanValue();
                CardViewHolder cardViewHolder = (CardViewHolder) this.target;
                cardViewHolder.imageContainer.setVisibility(booleanValue ? 0 : 8);
                cardViewHolder.contentContainer.setVisibility(bool.booleanValue() ? 8 : 0);
                return;
            case 13:
                // A drawable is created from the new image with the holder's context and icon size
                // each time an image arrives.
                Object obj4 = this.target;
                ((BaseCardViewHolder) obj4).imageView.setImageDrawable(((CardImage) obj).createDrawable(((CardViewHolder) obj4).context, ((BaseCardViewHolder) obj4).iconSize));
                return;
            case 14:
                // In this and the next two cases an absent value leaves the progress view
                // unchanged.
                OptionalValue optionalValue3 = (OptionalValue) obj;
                if (optionalValue3.isPresent()) {
                    ((ProgressViewHolder) this.target).progressView.setMax(((Integer) optionalValue3.get()).intValue());
                    return;
                }
                return;
            case 15:
                OptionalValue optionalValue4 = (OptionalValue) obj;
                // The holder's animateProgress flag is passed along with the new value.
                if (optionalValue4.isPresent()) {
                    ((ProgressViewHolder) this.target).progressView.f(((Integer) optionalValue4.get()).intValue(), ((ProgressViewHolder) this.target).animateProgress);
                    return;
                }
                return;
            case 16:
                OptionalValue optionalValue5 = (OptionalValue) obj;
                if (optionalValue5.isPresent()) {
                    ((ProgressViewHolder) this.target).progressView.h((int[]) optionalValue5.get());
                    return;
                }
                return;
            // An absent value passes null, which clears the label's content description.
            case 17:
                ((ProgressViewHolder) this.target).label.setContentDescription((CharSequence) ((OptionalValue) obj).getOrNull());
                return;
            case 18:
                OptionalValue optionalValue6 = (OptionalValue) obj;
                StatusViewHolder statusViewHolder = (StatusViewHolder) this.target;
                // The optional is passed to resolveColor as it is, present or absent.
                statusViewHolder.textView.setTextColor(statusViewHolder.resolveColor(optionalValue6));
                return;
            case 19:
                StatusViewHolder statusViewHolder2 = (StatusViewHolder) this.target;
                // An absent value stores null; the stored listener and the fallback listener are
                // both handed to applyClickListener.
                statusViewHolder2.clickListener = (View.OnClickListener) ((OptionalValue) obj).getOrNull();
                statusViewHolder2.applyClickListener(statusViewHolder2.clickListener, statusViewHolder2.fallbackListener);
                return;
            default:
                AnswerList answerList = (AnswerList) obj;
                StatusViewHolder statusViewHolder3 = (StatusViewHolder) this.target;
                // hasItems is updated first, then the answers are replaced, then updateVisibility
                // runs with the holder's current visible flag.
                statusViewHolder3.hasItems = !answerList.isEmpty();
                statusViewHolder3.dataHolder.answers.replace(answerList);
                statusViewHolder3.updateVisibility(statusViewHolder3.visible);
                return;
        }
    }

    /**
     * The index must suit the target's type, because each branch casts the target without
     * checking.
     */
    public BugReportUiObserver(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }
}
