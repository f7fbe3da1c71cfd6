/*
 * A combo box whose click rebuilds its selection from its displayed text and opens a modal
 * checked-list popup. onClick consumes the text one option at a time, either as an exact match of
 * what remains or as an option followed by ", ", and collects the matches in a set. Every item, in
 * its own order, is then passed with that set to a list builder. The built list feeds the popup,
 * which is anchored to this view and gets click and dismiss listeners.
 */
package com.google.android.apps.betterbug.filebug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.SelectorFunction;
import unnamed.FilebugConsumer;
import unnamed.ItemClickListener;
import unnamed.DeviceMatcher;
import unnamed.MultiSelectDismissListener;
import unnamed.PopupItemAdapter;
import unnamed.CollectorUtil;
import unnamed.AttachmentList2;
import unnamed.LogBuilder;
import unnamed.geb;
import unnamed.CheckedListPopup;

public class MultiSelectComboBox extends ComboBox {
    public static final geb LOGGER = geb.k("com/google/android/apps/betterbug/filebug/MultiSelectComboBox");

    public MultiSelectComboBox(Context context) {
        super(context);
    }

    public MultiSelectComboBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MultiSelectComboBox(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final void onClick(View view) {
        AttachmentList2 builder = new AttachmentList2();
        String charSequence = getText().toString();
        ((LogBuilder) ((LogBuilder) LOGGER.atInfo())
                .withInjectedLogSite("com/google/android/apps/betterbug/filebug/MultiSelectComboBox", "parseOptionsString", 57,
                "MultiSelectComboBox.java")).log("optionsString = %s", charSequence);
        // A copy is sorted, so the order of items, which the popup list later follows, is left as
        // it is.
        List arrayList = new ArrayList(this.items);
        // Longer options are tried first so that a prefix never wins over a full match.
        arrayList.sort(Comparator.comparingInt(new DeviceMatcher(0)).reversed());
        // Because this is a set, an option that appears twice in the text is counted once.
        Set hashSet = new HashSet();
        // The loop ends when the text is used up or when no option matches. Options parsed before
        // a failure stay selected, and the rest of the text is dropped after the warning.
        while (!charSequence.isEmpty()) {
            boolean parsed = false;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                if (charSequence.equals(str)) {
                    hashSet.add(str);
                    // An exact match consumes all the remaining text, so the outer loop stops
                    // after it.
                    charSequence = charSequence.substring(str.length());
                    parsed = true;
                    break;
                }
                String concat = String.valueOf(str).concat(", ");
                if (charSequence.startsWith(concat)) {
                    hashSet.add(str);
                    charSequence = charSequence.substring(concat.length());
                    parsed = true;
                    break;
                }
            }
            if (!parsed) {
                ((LogBuilder) ((LogBuilder) LOGGER.atWarning())
                        .withInjectedLogSite("com/google/android/apps/betterbug/filebug/MultiSelectComboBox", "parseOptionsString", 93,
                        "MultiSelectComboBox.java")).log("No option parsed from: %s", charSequence);
                break;
            }
        }
        ((LogBuilder) ((LogBuilder) LOGGER.atInfo())
                .withInjectedLogSite("com/google/android/apps/betterbug/filebug/MultiSelectComboBox", "parseOptionsString", 97,
                "MultiSelectComboBox.java"))
                .log("options (%s)", hashSet.stream().map(new SelectorFunction(15)).collect(CollectorUtil.joining));
        // Each item in items, in list order, goes to FilebugConsumer together with the builder and
        // the parsed set. The built result becomes the popup adapter's data.
        this.items.forEach(new FilebugConsumer(builder, hashSet, 6));
        PopupItemAdapter popupItemAdapter = new PopupItemAdapter(getContext(), builder.build());
        CheckedListPopup checkedListPopup = new CheckedListPopup(getContext());
        checkedListPopup.setAdapter(popupItemAdapter);
        checkedListPopup.enableModal();
        checkedListPopup.fitContentWidth();
        // The anchor and both listeners are set before show(). Each listener holds this view and
        // the popup.
        checkedListPopup.anchorView = this;
        checkedListPopup.itemClickListener = new ItemClickListener(this, checkedListPopup, 5);
        checkedListPopup.setOnDismissListener(new MultiSelectDismissListener(this, checkedListPopup, 0));
        checkedListPopup.show();
    }
}
