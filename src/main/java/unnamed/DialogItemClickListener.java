/*
 * Handles list item clicks for three behaviours chosen by kind. Kind 0 and any kind other than 1
 * set the symptom and the symptom text on a DynamicIssueCategoryViewLayout from the clicked entry,
 * then dismiss the popup; kind 0 may first start an automatic bug report. Kind 1 copies a
 * multi-choice alert list's check state into DialogParams and notifies its listener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.app.AlertController$RecycleListView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.android.apps.betterbug.filebugux.DynamicIssueCategoryViewLayout;

import java.util.List;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {

    private final int kind;
    /**
     * holder, view and items are typed loosely because each kind casts them differently; a
     * constructor and kind that don't match fail with ClassCastException on the first click.
     */
    public final Object holder;
    public final ViewGroup view;
    public final Object items;

    public DialogItemClickListener(DialogParams holder, AlertController$RecycleListView view, DialogInterfaceHolder items, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.view = view;
        this.items = items;
    }

    /**
     * The first constructor fits kind 1; this one fits kind 0 and the fallback branch.
     */
    public DialogItemClickListener(DynamicIssueCategoryViewLayout view, List items, CheckedListPopup holder, int kind) {
        this.kind = kind;
        this.view = view;
        this.items = items;
        this.holder = holder;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.kind != 0) {
            if (this.kind != 1) {

                // The entry's code maps to a SymptomNameId, falling back to the unspecified id
                // when fromId finds none; the same lookup is repeated below to pick the displayed
                // name.
                Object obj5 = items;
                SymptomNameId object = SymptomNameId.fromId(((AttachmentRef) ((List) obj5).get(position)).code);
                if (object == null) {
                    object = SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID;
                }
                DynamicIssueCategoryViewLayout layout = (DynamicIssueCategoryViewLayout) this.view;
                layout.symptom = object;
                EditText text = layout.symptomEdit;
                Context context = layout.getContext();
                SymptomNameId object2 = SymptomNameId.fromId(((AttachmentRef) ((List) obj5).get(position)).code);
                if (object2 == null) {
                    object2 = SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID;
                }
                Object obj1 = this.holder;
                String string = context.getString(IssueCatalog.getSymptomNameRes(object2));
                text.setText(string);
                ((CheckedListPopup) obj1).dismiss();
                return;
            }
            DialogParams dialogParams = (DialogParams) this.holder;
            // checkedItems may be null; when present, it keeps the check state per position in
            // step with the list view.
            if (dialogParams.checkedItems != null) {
                dialogParams.checkedItems[position] = ((AlertController$RecycleListView) this.view).isItemChecked(position);
            }
            Object obj3 = this.items;
            AlertController$RecycleListView recycleListView = (AlertController$RecycleListView) this.view;
            dialogParams.multiChoiceListener.onClick(((DialogInterfaceHolder) obj3).dialog, position, recycleListView.isItemChecked(position));
            return;
        }
        AnswerList answerList = (AnswerList) this.items;
        SymptomNameId object = (SymptomNameId) ((Pair) answerList.get(position)).first;
        DynamicIssueCategoryViewLayout layout = (DynamicIssueCategoryViewLayout) this.view;
        layout.symptom = object;
        layout.symptomEdit.setText((CharSequence) ((Pair) answerList.get(position)).second);
        // An automatic bug report starts only when details are off and an activity is attached;
        // the popup closes on both paths.
        if (layout.detailsEnabled || layout.activity == null) {
            ((CheckedListPopup) this.holder).dismiss();
            return;
        }
        layout.activity.autoCaptureBugReport(layout.symptom, false);
        ((CheckedListPopup) this.holder).dismiss();
    }
}
