/*
 * A plain mutable holder with no logic of its own; checkedItems holds one flag per row, indexed by
 * row position, and the listeners are null until they are set.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * What a multi-choice alert list is built from: which rows are checked (kept in step with the
 * list as rows are clicked) and who hears each change.
 */
public final class DialogParams {
    public boolean[] checkedItems;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    public DialogInterface.OnClickListener clickListener;
    /** A single-choice list keeps the dialog open after a row is clicked. */
    public boolean singleChoice;
}
