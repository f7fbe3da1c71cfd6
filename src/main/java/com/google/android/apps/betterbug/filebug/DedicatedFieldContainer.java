/*
 * Renders the field definitions of a bound attachment message as one inflated card per field and
 * later writes what the user entered back into a copy of that message. bindConfig rebuilds
 * everything: it stores the message, creates a view holder per definition, configures it by field
 * type, skips types it cannot render, and then adds Bluetooth option lists and a locale default
 * for certain categories. The config and elements fields are the shared state behind every other
 * method, so bindConfig must run before buildConfig, disable or updateBluetoothVisibility do
 * anything useful. buildConfig reads each holder's current content back into a copy of the
 * message.
 */
package com.google.android.apps.betterbug.filebug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.betterbug.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import unnamed.AttachmentMessage;
import unnamed.ClickDispatcher;
import unnamed.ConnectedDeviceFlags;
import unnamed.DedicatedFieldDefinition;
import unnamed.DedicatedFieldViewHolder;
import unnamed.Defaults;
import unnamed.DelegatingFunction;
import unnamed.ErrorLogUtil;
import unnamed.FeatureToggle;
import unnamed.LoggerFactory;
import unnamed.MiscUtils;
import unnamed.ProtoBuilder;
import unnamed.ProtoMessage;
import unnamed.DedicatedFieldListener;
import unnamed.SwitchablePredicate;
import unnamed.SwitchedPredicate;
import unnamed.TargetTextWatcher;
import unnamed.TextChangeWatcher;

public class DedicatedFieldContainer extends LinearLayout {

    public static final LoggerFactory logger =
            LoggerFactory.forClassName(
                    "com/google/android/apps/betterbug/filebug/DedicatedFieldContainer");

    /**
     * Message last passed to bindConfig; null until the first bind, which makes buildConfig return
     * AttachmentMessage.DEFAULT and isBluetooth return false.
     */
    private AttachmentMessage config;
    /**
     * Holders whose card was created without error, in the order of the bound message's fields;
     * buildConfig emits fields in this same order.
     */
    private final List elements = new ArrayList<>();
    /**
     * Cleared to null on every bindConfig so that no holder from an earlier bind stays selected.
     */
    public DedicatedFieldViewHolder activeElement;
    public DedicatedFieldListener fieldSet;

    /**
     * Returns the first holder, in field order, that SwitchedPredicate accepts for the given text,
     * or null when none does; callers null-check each lookup before using it.
     */
    public final DedicatedFieldViewHolder findElement(String str) {
        return (DedicatedFieldViewHolder)
                elements.stream()
                        .filter(new SwitchedPredicate(str, 7))
                        .findFirst()
                        .orElse(null);
    }

    public DedicatedFieldContainer(Context context) {
        super(context);
    }

    public DedicatedFieldContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Works on a copy: the stored message is merged into a new builder, its field list is emptied,
     * and one updated definition is appended per holder. Fields dropped during bindConfig are
     * therefore absent from the result.
     */
    public final AttachmentMessage buildConfig() {
        AttachmentMessage attachmentMessage = this.config;
        if (attachmentMessage == null) {
            return AttachmentMessage.DEFAULT;
        }
        ProtoBuilder createBuilder =
                (ProtoBuilder) attachmentMessage.invokeMethod(5, null);
        createBuilder.mergeFrom(attachmentMessage);
        // The field list and content are written straight to the builder's instance below, so the
        // instance is made mutable first.
        if (!createBuilder.instance.isMutable()) {
            createBuilder.copyOnWrite();
        }
        ((AttachmentMessage) createBuilder.instance).fields = Defaults.EMPTY;
        // Copy each field definition with the element's current content written into it.
        for (DedicatedFieldViewHolder dedicatedFieldViewHolder : (List<DedicatedFieldViewHolder>) elements) {
            ProtoMessage protoMessage = dedicatedFieldViewHolder.fieldDefinition;
            ProtoBuilder createBuilder2 =
                    (ProtoBuilder) protoMessage.invokeMethod(5, null);
            createBuilder2.mergeFrom(protoMessage);
            // Content is read from the holder at call time, so it reflects user edits rather than
            // the value the field was bound with.
            String content = dedicatedFieldViewHolder.getContent();
            if (!createBuilder2.instance.isMutable()) {
                createBuilder2.copyOnWrite();
            }
            DedicatedFieldDefinition dedicatedFieldDefinition =
                    (DedicatedFieldDefinition) createBuilder2.instance;
            DedicatedFieldDefinition dedicatedFieldDefinition2 =
                    DedicatedFieldDefinition.DEFAULT;
            // getClass on a null content throws NullPointerException here, so getContent must
            // never return null.
            content.getClass();
            // Bit 8 marks content as present; bindConfig tests the same bit before pre-filling the
            // device locale.
            dedicatedFieldDefinition.presenceBits |= 8;
            dedicatedFieldDefinition.content = content;
            createBuilder.addField((DedicatedFieldDefinition) createBuilder2.build());
        }
        return (AttachmentMessage) createBuilder.build();
    }

    /**
     * Rebuilds the whole container from the message: old holders and views go first, then each
     * definition gets a card, then cross-field setup runs over the surviving holders only.
     */
    public final void bindConfig(AttachmentMessage attachmentMessage) {
        config = attachmentMessage;
        List list = elements;
        // Clearing the list and removing the views together keeps elements and the child views in
        // step; removing only one would leave stale holders or orphaned cards.
        list.clear();
        activeElement = null;
        removeAllViews();
        for (DedicatedFieldDefinition dedicatedFieldDefinition :
                (Iterable<DedicatedFieldDefinition>) config.fields) {
            DedicatedFieldViewHolder dedicatedFieldViewHolder =
                    new DedicatedFieldViewHolder(this);
            try {
                dedicatedFieldViewHolder.fieldDefinition = dedicatedFieldDefinition;
                DedicatedFieldViewHolder dedicatedFieldViewHolder2 =
                        dedicatedFieldViewHolder;
                DedicatedFieldContainer dedicatedFieldContainer =
                        dedicatedFieldViewHolder2.dedicatedContainer;
                // The card is inflated without attaching it; it is added to this layout only after
                // its type-specific setup succeeds, so a failed field never shows up.
                dedicatedFieldViewHolder2.view =
                        LayoutInflater.from(dedicatedFieldContainer.getContext())
                                .inflate(R.layout.dedicated_filed_card, this, false);
                dedicatedFieldViewHolder2.actionEditText = (ActionEditText)
                        dedicatedFieldViewHolder2.view.findViewById(R.id.edit_text);
                dedicatedFieldViewHolder2.comboBox = (ComboBox)
                        dedicatedFieldViewHolder2.view.findViewById(R.id.combo_box);
                dedicatedFieldViewHolder2.multiSelectComboBox =
                        (MultiSelectComboBox)
                                dedicatedFieldViewHolder2.view.findViewById(R.id.multiple_combo_box);
                dedicatedFieldViewHolder2.layout = (LinearLayout)
                        dedicatedFieldViewHolder2.view.findViewById(R.id.app_picker);
                // Padding is zeroed on the app picker layout before the type decides whether it
                // becomes visible.
                dedicatedFieldViewHolder2.layout.setPadding(0, 0, 0, 0);
                TextView textView = (TextView)
                        dedicatedFieldViewHolder2.view.findViewById(R.id.title);
                textView.setText(dedicatedFieldDefinition.title);
                int type = dedicatedFieldDefinition.type;
                // A mapped value of 0 is treated as 1, so an unmapped type takes the same path as
                // 1 and reaches the default branch.
                int fieldType = ErrorLogUtil.fieldTypeForNumber(type);
                if (fieldType == 0) {
                    fieldType = 1;
                }
                // Cases are offset by one from the mapped type: a mapped value of 3 gives case 2
                // and a single-choice combo box, while 5 gives case 4 and the app picker.
                switch (fieldType - 1) {
                    // The app picker hides the shared title and shows its own title, hint and
                    // selected app inside the picker layout.
                    case 4:
                        ((TextView) dedicatedFieldViewHolder2.view.findViewById(R.id.title))
                                .setVisibility(View.GONE);
                        ((TextView) dedicatedFieldViewHolder2.view.findViewById(R.id.tv_select_app_title))
                                .setText(dedicatedFieldDefinition.title);
                        ((TextView) dedicatedFieldViewHolder2.layout.findViewById(R.id.tv_select_app_info))
                                .setText(dedicatedFieldContainer.getContext()
                                        .getString(R.string.what_app_hint));
                        dedicatedFieldViewHolder2.layout.setVisibility(View.VISIBLE);
                        (DedicatedFieldContainer.logger
                                        .atDebug())
                                .atLocation(
                                        "com/google/android/apps/betterbug/filebug/DedicatedFieldContainer$Element",
                                        "createView",
                                        418,
                                        "DedicatedFieldContainer.java")
                                .logWithArg(
                                        "create APP_PICKER view, info.getContent() = %s",
                                        dedicatedFieldDefinition.content);
                        String str2 = dedicatedFieldDefinition.content;
                        // With stored content, the selected app is shown and the hint switches to
                        // the edit wording; otherwise the default hint stays.
                        if (!str2.isEmpty()) {
                            ((TextView)
                                    dedicatedFieldViewHolder2
                                            .layout
                                            .findViewById(R.id.tv_which_app))
                                    .setText(str2);
                            ((TextView) dedicatedFieldViewHolder2.layout.findViewById(R.id.tv_select_app_info))
                                    .setText(dedicatedFieldContainer.getContext()
                                            .getString(R.string.what_app_edit_hint));
                        }
                        TextView textView2 = (TextView)
                                dedicatedFieldViewHolder2.layout.findViewById(R.id.tv_select_app_info);
                        // Tapping the info text is the only click handler set for this type;
                        // disable hides this view to block further selection.
                        textView2.setOnClickListener(
                                new ClickDispatcher(dedicatedFieldViewHolder2, 18, null));
                        break;
                    // Open text: reveals its section, sets the hint and pre-fills any stored
                    // content.
                    case 1:
                        dedicatedFieldViewHolder2
                                .view.findViewById(2131362194)
                                .setVisibility(View.VISIBLE);
                        dedicatedFieldViewHolder2.setHintText(
                                dedicatedFieldViewHolder2.actionEditText, dedicatedFieldDefinition.hint);
                        if (!dedicatedFieldDefinition.content.isEmpty()) {
                            dedicatedFieldViewHolder2.actionEditText.setText(dedicatedFieldDefinition.content);
                        }
                        break;
                    // Single choice: the combo box receives the definition's options before any
                    // stored content is set as its text.
                    case 2:
                        dedicatedFieldViewHolder2
                                .view.findViewById(2131362190)
                                .setVisibility(View.VISIBLE);
                        dedicatedFieldViewHolder2.setHintText(
                                dedicatedFieldViewHolder2.comboBox, dedicatedFieldDefinition.hint);
                        dedicatedFieldViewHolder2.comboBox.setItems(dedicatedFieldDefinition.options);
                        if (!dedicatedFieldDefinition.content.isEmpty()) {
                            dedicatedFieldViewHolder2.comboBox.setText(dedicatedFieldDefinition.content);
                        }
                        break;
                    // Multiple choice is set up like single choice but uses the multi-select combo
                    // box.
                    case 3:
                        dedicatedFieldViewHolder2
                                .view.findViewById(2131362192)
                                .setVisibility(View.VISIBLE);
                        dedicatedFieldViewHolder2.setHintText(
                                dedicatedFieldViewHolder2.multiSelectComboBox, dedicatedFieldDefinition.hint);
                        MultiSelectComboBox multiSelectComboBox =
                                dedicatedFieldViewHolder2.multiSelectComboBox;
                        multiSelectComboBox.setItems(dedicatedFieldDefinition.options);
                        if (!dedicatedFieldDefinition.content.isEmpty()) {
                            multiSelectComboBox.setText(dedicatedFieldDefinition.content);
                        }
                        break;
                    // Reached for mapped values 0 and 1 and any value outside 2 to 5; the type is
                    // looked up again only to name it in the exception.
                    default:
                        int type2 = dedicatedFieldDefinition.type;
                        int fieldType2 = ErrorLogUtil.fieldTypeForNumber(type2);
                        String str5 =
                                (fieldType2 == 0 || fieldType2 == 1)
                                        ? "UNSPECIFIED"
                                        : fieldType2 != 2
                                                ? fieldType2 != 3
                                                        ? fieldType2 != 4
                                                                ? "APP_PICKER"
                                                                : "MULTIPLE_CHOICE"
                                                        : "SINGLE_CHOICE"
                                                : "OPEN_TEXT";
                        throw new IllegalArgumentException(
                                "Invalid dedicated field type: ".concat(str5));
                }
            } catch (IllegalArgumentException e) {
                // Only IllegalArgumentException is caught. The field is logged and skipped, so one
                // bad definition does not stop the rest from being bound.
                ErrorLogUtil.logError(
                        logger.atError(),
                        "Failed to create view for one dedicated field",
                        "com/google/android/apps/betterbug/filebug/DedicatedFieldContainer",
                        "bindConfig",
                        '`',
                        "DedicatedFieldContainer.java",
                        e);
                continue;
            }
            // Full width (MATCH_PARENT) and height wrapped to the card's content (WRAP_CONTENT).
            addView(dedicatedFieldViewHolder.view, new LayoutParams(-1, -2));
            list.add(dedicatedFieldViewHolder);
        }
        // Runs after all cards exist and only over the holders that were added.
        for (DedicatedFieldViewHolder dedicatedFieldViewHolder3 : (List<DedicatedFieldViewHolder>) list) {
            int fieldType3 = ErrorLogUtil.fieldTypeForNumber(dedicatedFieldViewHolder3.fieldDefinition.type);
            if (fieldType3 == 0) {
                fieldType3 = 1;
            }
            // Only single-choice fields, mapped value 3, get this text watcher on their combo box.
            if (fieldType3 == 3) {
                ComboBox comboBox3 = dedicatedFieldViewHolder3.comboBox;
                comboBox3.addTextChangedListener(new TextChangeWatcher(comboBox3, 0));
            }
        }
        // The three Bluetooth questions are linked only when the category matches and all three
        // fields are present; otherwise they keep the options from their definitions.
        if (isBluetooth()) {
            if (findElement("What type of Bluetooth device?") != null
                    && findElement("What is the brand of the Bluetooth device?") != null
                    && findElement("What is the model of the Bluetooth device?") != null) {
                // Device type and brand come from the contents stored in the definitions, not from
                // the text shown on screen.
                int findDeviceTypeByName =
                        FeatureToggle.findDeviceTypeByName(
                                getContext(),
                                findElement("What type of Bluetooth device?")
                                        .fieldDefinition
                                        .content);
                String str6 =
                        findElement("What is the brand of the Bluetooth device?").fieldDefinition.content;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    DedicatedFieldViewHolder dedicatedFieldViewHolder4 =
                            (DedicatedFieldViewHolder) it.next();
                    String str7 = dedicatedFieldViewHolder4.fieldDefinition.title;
                    // Titles are matched with contains, so a longer title that includes the
                    // question text is also matched.
                    if (str7.contains("What type of Bluetooth device?")) {
                        List list2 =
                                (List)
                                        ConnectedDeviceFlags.getConnectedDeviceInfo().items.stream()
                                                .filter(new SwitchablePredicate(11))
                                                .map(
                                                        new DelegatingFunction(
                                                                getContext(), 13))
                                                .distinct()
                                                .sorted()
                                                .collect(Collectors.toList());
                        // Appended after sorting, so this manual-entry choice always comes last in
                        // the list.
                        list2.add("Not in list (enter manually)");
                        dedicatedFieldViewHolder4.comboBox.setItems(list2);
                        dedicatedFieldViewHolder4.comboBox.addTextChangedListener(
                                new TargetTextWatcher(this, 0));
                    } else {
                        if (str7.contains("What is the brand of the Bluetooth device?")) {
                            // Brand options come from the device type resolved above, and this
                            // combo box gets its own watcher.
                            dedicatedFieldViewHolder4.comboBox.setItems(
                                    FeatureToggle.listModelNames(findDeviceTypeByName));
                            dedicatedFieldViewHolder4.comboBox.addTextChangedListener(
                                    new TargetTextWatcher(this, 2));
                        } else if (str7.contains(
                                "What is the model of the Bluetooth device?")) {
                            // Model options are narrowed by both the resolved device type and the
                            // stored brand.
                            dedicatedFieldViewHolder4.comboBox.setItems(
                                    FeatureToggle.listModelNamesFiltered(findDeviceTypeByName, str6));
                        }
                    }
                }
            }
            // Runs whenever the category is Bluetooth, even if a question is missing; the method
            // checks for all three fields again itself.
            updateBluetoothVisibility();
        }
        // Category match is exact and case-sensitive; any other category ends the bind here.
        if (config == null || !config.category.equals("Spelling, grammar, localization, or inclusive language")) {
            return;
        }
        DedicatedFieldViewHolder findElement = findElement("Device locale");
        if (findElement != null) {
            DedicatedFieldDefinition dedicatedFieldDefinition2 =
                    findElement.fieldDefinition;
            if (dedicatedFieldDefinition2 != null) {
                int fieldType4 = ErrorLogUtil.fieldTypeForNumber(dedicatedFieldDefinition2.type);
                if (fieldType4 == 0) {
                    fieldType4 = 1;
                }
                // Pre-fill the locale only for an open text field that has no content yet.
                if (fieldType4 == 2 && (dedicatedFieldDefinition2.presenceBits & 8) == 0) {
                    // Fills in the default locale as a BCP 47 tag, for example en-US.
                    findElement.actionEditText.setText(
                            Locale.getDefault().toLanguageTag());
                }
            }
        }
    }

    /**
     * Rebinds with AttachmentMessage.DEFAULT, dropping all current holders and views; config then
     * holds DEFAULT rather than null.
     */
    public final void reset() {
        bindConfig(AttachmentMessage.DEFAULT);
    }

    /**
     * Locks every bound field by type, using the same offset-by-one mapping as bindConfig.
     */
    public final void disable() {
        for (DedicatedFieldViewHolder dedicatedFieldViewHolder : (List<DedicatedFieldViewHolder>) elements) {
            int fieldType = ErrorLogUtil.fieldTypeForNumber(dedicatedFieldViewHolder.fieldDefinition.type);
            if (fieldType == 0) {
                fieldType = 1;
            }
            switch (fieldType - 1) {
                case 1:
                    dedicatedFieldViewHolder.actionEditText.makeReadOnly();
                    break;
                case 2:
                    dedicatedFieldViewHolder.comboBox.makeReadOnly();
                    break;
                case 3:
                    dedicatedFieldViewHolder.multiSelectComboBox.makeReadOnly();
                    break;
                case 4:
                    // The app picker has no read-only mode; hiding the clickable info text removes
                    // the way to change the app, and the chosen app is greyed out.
                    dedicatedFieldViewHolder.layout.findViewById(R.id.tv_select_app_info).setVisibility(View.GONE);
                    ((TextView) dedicatedFieldViewHolder.layout.findViewById(R.id.tv_which_app))
                            .setTextColor(dedicatedFieldViewHolder.dedicatedContainer.getContext().getColor(R.color.grey_shade_for_elements));
                    break;
                // Only logs; the field stays editable.
                default:
                    (logger
                                            .atError())
                            .atLocation(
                                    "com/google/android/apps/betterbug/filebug/DedicatedFieldContainer$Element",
                                    "disable",
                                    '\u01df',
                                    "DedicatedFieldContainer.java")
                            .log("Failed to disable for invalid dedicated field type");
                    break;
            }
        }
    }

    /**
     * Shows each Bluetooth question only once the previous one has text: brand needs a non-empty
     * device type and model needs a non-empty brand. The model check reads the brand text only, so
     * a hidden brand that still has text leaves the model visible.
     */
    public final void updateBluetoothVisibility() {
        if (isBluetooth()) {
            if (findElement("What type of Bluetooth device?") != null
                    && findElement("What is the brand of the Bluetooth device?") != null
                    && findElement("What is the model of the Bluetooth device?") != null) {
                findElement("What is the brand of the Bluetooth device?")
                        .view.setVisibility(
                                true != findElement("What type of Bluetooth device?").getContent().isEmpty() ? View.VISIBLE : View.GONE);
                findElement("What is the model of the Bluetooth device?")
                        .view.setVisibility(true == findElement("What is the brand of the Bluetooth device?").getContent().isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Exact, case-sensitive category match; false before the first bind.
     */
    final boolean isBluetooth() {
        AttachmentMessage attachmentMessage = config;
        return attachmentMessage != null && attachmentMessage.category.equals("Bluetooth");
    }
}
