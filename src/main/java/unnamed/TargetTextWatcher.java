/*
 * A TextWatcher whose behavior is chosen by kind, reacting to edits in many unrelated form fields.
 * target holds the object that each branch casts and updates. afterTextChanged handles kind 0
 * after its switch and kinds 2 to 10 inside it. onTextChanged handles kind 1, a SearchView, and
 * any kind below 0 or above 10, which filters a ChooseTargetAdapter. beforeTextChanged does
 * nothing, so no state is kept between calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.android.apps.betterbug.filebug.DedicatedFieldContainer;
import com.google.android.apps.betterbug.filebugux.AttachExistingIssueRequiredLayout;
import com.google.android.apps.betterbug.filebugux.DynamicIssueCategoryViewLayout;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.apps.betterbug.filebugux.OutlinedBoxTextLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public final class TargetTextWatcher implements TextWatcher {
    private final int kind;
    final Object target;

    public TargetTextWatcher(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Kind 0 is handled after the switch. Kind 1 and unlisted kinds reach the default break
        // and do nothing in this method.
        int n = this.kind;
        if (n != 0) {
            switch (n) {
                case 2: {
                    String string2 = editable.toString();
                    DedicatedFieldContainer container = (DedicatedFieldContainer)this.target;
                    // Reads the selected device type, refills the model list with names filtered
                    // by the new text, and clears the model field so that a model chosen under the
                    // old text does not remain.
                    String deviceType = container.findElement("What type of Bluetooth device?").comboBox.getText().toString();
                    List list = FeatureToggle.listModelNamesFiltered(FeatureToggle.findDeviceTypeByName(container.getContext(), deviceType), string2);
                    container.findElement("What is the model of the Bluetooth device?").comboBox.setItems(list);
                    container.findElement("What is the model of the Bluetooth device?").comboBox.setText("");
                    container.updateBluetoothVisibility();
                    return;
                }
                case 3: {
                    AttachExistingIssueRequiredLayout attachExistingIssueRequiredLayout = (AttachExistingIssueRequiredLayout)this.target;
                    // Submit is enabled only while both fields are filled, and this is checked
                    // again on every edit.
                    attachExistingIssueRequiredLayout.findIssueReportFormActivity().setSubmitEnabled(attachExistingIssueRequiredLayout.areBothFieldsFilled());
                    return;
                }
                case 4: {
                    // The positive button turns on at six or more characters. For example, "abcde"
                    // keeps it off and "abcdef" turns it on.
                    if (!TextUtils.isEmpty(editable) && editable.length() >= 6) {
                        ((AlertDialogCompat)this.target).getPositiveButton().setEnabled(true);
                        return;
                    }
                    ((AlertDialogCompat)this.target).getPositiveButton().setEnabled(false);
                    return;
                }
                case 5: {
                    // Empty text marks the first step as missing. Otherwise the normal style comes
                    // back, and the left compound drawable is tinted again when one is present.
                    if (TextUtils.isEmpty(editable.toString())) {
                        IssueReportFormActivity issueReportFormActivity = (IssueReportFormActivity)this.target;
                        issueReportFormActivity.attachmentCopier.applyErrorStyle(issueReportFormActivity.editTextGroup.getInputLayout(0));
                        return;
                    }
                    IssueReportFormActivity issueReportFormActivity = (IssueReportFormActivity)this.target;
                    HeartBeatStore attachmentCopier = issueReportFormActivity.attachmentCopier;
                    TextInputLayout textInputLayout = issueReportFormActivity.editTextGroup.getInputLayout(0);
                    attachmentCopier.applyNormalStyle(textInputLayout);
                    Drawable drawable = textInputLayout.c.getCompoundDrawables()[0];
                    if (drawable != null) {
                        drawable.setTint(((Context)attachmentCopier.delegate).getColor(2131099698));
                    }
                    // This break reaches the method's trailing return, so the branch ends like the
                    // others.
                    break;
                }
                case 6: {
                    // Kinds 6 and 7 act the same way: the typed text becomes the adapter's
                    // highlighted item.
                    String string2 = editable.toString();
                    ((HighlightedStringAdapter)this.target).setHighlightedItem(string2);
                    return;
                }
                case 7: {
                    String string2 = editable.toString();
                    ((HighlightedStringAdapter)this.target).setHighlightedItem(string2);
                    return;
                }
                case 8: {
                    String string2 = editable.toString();
                    // Kinds 8 and 9 both pass the whole new description text to the activity.
                    IssueReportFormActivity issueReportFormActivity = (IssueReportFormActivity)this.target;
                    issueReportFormActivity.onDescriptionChanged(string2);
                    return;
                }
                case 9: {
                    String string2 = editable.toString();
                    ((IssueReportFormActivity)this.target).onDescriptionChanged(string2);
                    return;
                }
                case 10: {
                    ((OutlinedBoxTextLayout)this.target).updateLabel();
                    return;
                }
                default:
                    break;
            }
            return;
        }
        // Kind 0: the new text is taken as a device type name, and that type's list replaces the
        // brand choices. Brand and model are both cleared because they depended on the old type.
        String string2 = editable.toString();
        DedicatedFieldContainer container = (DedicatedFieldContainer)this.target;
        List list = FeatureToggle.listModelNames(FeatureToggle.findDeviceTypeByName(container.getContext(), string2));
        container.findElement("What is the brand of the Bluetooth device?").comboBox.setItems(list);
        container.findElement("What is the brand of the Bluetooth device?").comboBox.setText("");
        container.findElement("What is the model of the Bluetooth device?").comboBox.setText("");
        container.updateBluetoothVisibility();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        switch (this.kind) {
            case 0: 
            case 2: 
            case 3: 
            case 4: 
            case 5: 
            case 6: 
            case 7: 
            case 8: 
            case 9: 
            case 10: 
                break;
            case 1: {
                SearchView searchView = (SearchView)this.target;
                TextUtils.isEmpty(searchView.a.getText());
                searchView.w();
                searchView.x();
                searchView.n();
                searchView.u();
                // k is called only when it is set and the text differs from n. n always takes the
                // new text afterwards, so an unchanged text triggers no second call.
                if (searchView.k != null && !TextUtils.equals(charSequence, searchView.n)) {
                    searchView.k.a(charSequence.toString());
                }
                searchView.n = charSequence.toString();
                break;
            }
            default: {
                ((ChooseTargetAdapter)this.target).filter.filter(charSequence.toString().trim());
                return;
            }
        }
    }
}
