/*
 * beforeTextChanged stores the field's text and afterTextChanged compares the edited text with it,
 * so an edit that leaves the text as it was does nothing. While the layout has detailsEnabled, a
 * changed symptom is reported to the activity. It can then rebind the dedicated field container
 * from catalog entries for the symptom and for the category typed in nameEdit. When fieldsVisible
 * is set, it also updates the issue title, the quick reporting buttons and the symptom message.
 * The watcher works on the layout's and the activity's fields directly, and lastText is its only
 * state of its own.
 */
package unnamed;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import android.view.View;
import com.google.android.apps.betterbug.filebugux.DynamicIssueCategoryViewLayout;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Reacts to edits of the symptom field while symptom selection is enabled. It notifies the
 * activity, rebinds the dedicated field container, and syncs the issue title and whether the
 * quick report needs more info.
 */
public final class SymptomTextWatcher implements TextWatcher {
    final DynamicIssueCategoryViewLayout layout;
    /**
     * Holds the text from just before the current edit, and is null until the first
     * beforeTextChanged.
     */
    String lastText;

    public SymptomTextWatcher(DynamicIssueCategoryViewLayout layout) {
        this.layout = layout;
        this.lastText = null;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        DynamicIssueCategoryViewLayout layout = this.layout;
        // With detailsEnabled false, every edit is ignored, including the activity callback.
        if (layout.detailsEnabled) {
            String symptomText = editable.toString();
            (DynamicIssueCategoryViewLayout.logger.atDebug()).withLogSite(
                    "com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout$4",
                    "afterTextChanged", 1110, "DynamicIssueCategoryViewLayout.java")
                    .log("before/symptom = %s/%s", this.lastText, symptomText);
            // An edit that restores the same string, such as replacing a word with itself, stops
            // here.
            if (!symptomText.equals(this.lastText)) {
                IssueReportFormActivity issueReportFormActivity = layout.activity;
                if (issueReportFormActivity != null) {
                    // The second argument is true unless the symptom was set through
                    // setTextSilently, which tags the field with the layout's lock.
                    issueReportFormActivity.onSymptomSelected(layout.symptom,
                            !DynamicIssueCategoryViewLayout.lock.equals(layout.symptomEdit.getTag()));
                }
                String category = layout.nameEdit.getText().toString();
                SymptomNameId symptom = layout.symptom;
                // The container is rebuilt only when the layout's pre-check allows it. Otherwise
                // the previous config and visibility stay.
                if (layout.updateDedicatedFieldContainerPreCheck()) {
                    (DynamicIssueCategoryViewLayout.logger.atDebug()).withLogSite(
                            "com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout",
                            "updateDedicatedFieldContainerByIssueCategoryAndSymptomNameId", 942,
                            "DynamicIssueCategoryViewLayout.java")
                            .log("updateDedicatedFieldContainer for issue category/symptom [%s/%s]",
                                    category, symptom);
                    // Catalog configs are looked up twice, once by symptom and once by the
                    // category name in nameEdit. When no category entry exists, the default
                    // AttachmentMessage is used in its place.
                    Optional catalogEntry = FeatureToggle.findCatalogEntry(symptom);
                    layout.getContext();
                    Optional categoryEntry = FeatureToggle.findEntryByName(category);
                    AttachmentMessage defaultMessage = AttachmentMessage.defaultInstance;
                    AttachmentMessage message = (AttachmentMessage) categoryEntry.orElse(defaultMessage);
                    if (catalogEntry.isPresent()) {
                        AttachmentMessage symptomMessage = ((AttachmentWrapper) catalogEntry.get()).attachment;
                        if (symptomMessage == null) {
                            symptomMessage = defaultMessage;
                        }
                        // Only the "Bluetooth" category merges configs. For any other category, a
                        // symptom entry replaces the category's config entirely.
                        if (category.equals("Bluetooth")) {
                            AttachmentMessage symptomAttachment = ((AttachmentWrapper) catalogEntry.get()).attachment;
                            AttachmentMessage resolvedAttachment = symptomAttachment == null ? defaultMessage : symptomAttachment;
                            if (message == null) {
                                message = resolvedAttachment;
                            } else if (resolvedAttachment != null) {
                                // Merge the category's fields with the symptom's fields.
                                List entries = new ArrayList<>(message.entries);
                                entries.addAll(resolvedAttachment.entries);
                                // The merged message keeps the category's name, and its entries
                                // are the category's entries followed by the symptom's. For
                                // example, category entries [A, B] and symptom entries [C] give
                                // [A, B, C].
                                ProtoBuilder builder = defaultMessage.toBuilder();
                                String name = message.name;
                                if (!builder.instance.isMutable()) {
                                    builder.copyOnWrite();
                                }
                                AttachmentMessage draft = (AttachmentMessage) builder.instance;
                                // This throws NullPointerException when the category message has a
                                // null name, before the builder is changed.
                                name.getClass();
                                draft.presenceBits |= 1;
                                draft.name = name;
                                if (!builder.instance.isMutable()) {
                                    builder.copyOnWrite();
                                }
                                AttachmentMessage merged = (AttachmentMessage) builder.instance;
                                merged.ensureEntriesMutable();
                                ProtoLists.addAll(entries, merged.entries);
                                message = (AttachmentMessage) builder.build();
                            }
                        } else {
                            message = symptomMessage;
                        }
                        layout.dedicatedFieldContainer.bindConfig(message);
                    } else {
                        layout.dedicatedFieldContainer.bindConfig(message);
                    }
                    // The container is made visible whichever branch produced the config.
                    layout.dedicatedFieldContainer.setVisibility(View.VISIBLE);
                }
                if (layout.fieldsVisible) {
                    Resources resources = layout.getResources();
                    // A symptom equal to any of these seven strings leaves the issue title empty
                    // and later triggers handleSpecialSymptom.
                    boolean resetsTitle = symptomText.equals(resources.getString(2131953441)) || symptomText.equals(resources.getString(2131951652)) || symptomText.equals(resources.getString(2131953334)) || symptomText.equals(resources.getString(2131953280)) || symptomText.equals(resources.getString(2131952369)) || symptomText.equals(resources.getString(2131952017)) || symptomText.equals(resources.getString(2131951931));
                    Resources permissionResources = layout.getResources();
                    int flags = AnswerList.flags;
                    // A symptom equal to any of these ten strings also requires more info in the
                    // quick report, but keeps the symptom as the title.
                    boolean requiresPermission = symptomText.equals(permissionResources.getString(2131952374)) || symptomText.equals(permissionResources.getString(2131952368)) || symptomText.equals(permissionResources.getString(2131952095)) || symptomText.equals(permissionResources.getString(2131952096)) || symptomText.equals(permissionResources.getString(2131953150)) || symptomText.equals(permissionResources.getString(2131953149)) || symptomText.equals(permissionResources.getString(2131953151)) || symptomText.equals(permissionResources.getString(2131953664)) || symptomText.equals(permissionResources.getString(2131953663)) || symptomText.equals(permissionResources.getString(2131953668));
                    IssueReportFormActivity activity = layout.getActivity();
                    // Otherwise the title copies the symptom text exactly as typed.
                    activity.issueTitleField.setText(resetsTitle ? "" : symptomText);
                    if (layout.quickReportingView != null) {
                        // An empty symptom always needs more info. Otherwise it is
                        // required only for the strings in either list above.
                        if (TextUtils.isEmpty(symptomText)) {
                            layout.quickReportingView.updateButtons(true);
                        } else {
                            boolean required = true;
                            if (!resetsTitle && !requiresPermission) {
                                required = false;
                            }
                            layout.quickReportingView.updateButtons(required);
                            // handleSpecialSymptom runs only for a non-empty symptom in the
                            // seven-string list, and only when a quick reporting view exists.
                            if (resetsTitle) {
                                layout.getActivity().handleSpecialSymptom();
                            }
                        }
                    }
                    // Refreshes the symptom message field from the layout's symptom, not from the typed
                    // text.
                    layout.setHtmlText(2131362870, FeedbackFormData.getSymptomMessage(layout.getResources(), layout.symptom));
                }
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Fires before every edit, so lastText always holds the text that the next
        // afterTextChanged compares against.
        this.lastText = charSequence.toString();
    }

    /**
     * All the work happens in afterTextChanged, which sees the finished text.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
