/*
 * Keeps an ordered, editable list of step rows inside a vertical layout, letting the user add,
 * delete and drag-reorder them. Each row has a StepViewHolder in stepViews, and its inflated view
 * sits at the same index among this layout's children, so both sequences have to change together.
 * addStep and deleteStep refresh every row's hint, add button and remove button through
 * updateStepViews afterwards. A drag moves one row at a time. swapViews removes the two rows
 * involved and reinserts them with their texts exchanged, then animates the moved field from its
 * old Y position before the next draw. onClick dispatches the add and remove buttons by view id.
 */
package com.google.android.apps.betterbug.filebug;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import unnamed.ActionClickListener2;
import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.OnPreDrawAction;
import unnamed.PredicateGroup;
import unnamed.ProfileFeatures;
import unnamed.StepDragState;
import unnamed.StepViewHolder;
import unnamed.ViewSlideAnimator;

/**
 * onClick expects the clicked button to carry its row index as an Integer tag, and tells the two
 * buttons apart by view id.
 */
public class EditTextGroup extends LinearLayout implements View.OnClickListener {
    /**
     * Holds StepViewHolder entries in the same order as the child views; addStep and removeStep
     * change both at the same index so one index names one row in each.
     */
    public final ArrayList stepViews = new ArrayList();

    public EditTextGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts with one row so the group is never empty when first shown.
        addStep(0);
    }

    /**
     * Rewrites every row's hint, position and button state from its current index, so it must run
     * after any insert or removal that shifts rows.
     */
    private final void updateStepViews() {
        int i = 0;
        while (i < this.stepViews.size()) {
            int idx;
            StepViewHolder stepViewHolder = (StepViewHolder) this.stepViews.get(i);
            if (i == 0) {
                idx = 0;
                PredicateGroup companion = ProfileFeatures.crossProfileRequired;
                // Only the first row gets the formatted hint; here i + 1 is always 1.
                stepViewHolder.stepField.setHint(getContext().getString(2131953184, new Object[]{Integer.valueOf(i + 1)}));
                stepViewHolder.stepField.setHintTextColor(getContext().getColor(2131099698));
            } else {
                idx = i;
                stepViewHolder.stepField.setHint(getContext().getString(2131953183));
                stepViewHolder.stepField.setHintTextColor(getContext().getColor(2131099698));
            }
            stepViewHolder.setPosition(idx);
            // Only the last row shows the add button, so new rows are always appended after the
            // current end.
            stepViewHolder.addButton.setVisibility(idx == this.stepViews.size() - 1 ? VISIBLE : GONE);
            // With one row left its remove button is hidden; otherwise the focused row shows it
            // and other rows use INVISIBLE, which keeps the button's space so the row layout
            // doesn't shift when focus moves.
            if (idx == 0 && this.stepViews.size() - 1 == 0) {
                // A single remaining step cannot be removed.
                stepViewHolder.removeButton.setVisibility(GONE);
            } else if (stepViewHolder.stepField.isFocused()) {
                stepViewHolder.removeButton.setVisibility(VISIBLE);
            } else {
                stepViewHolder.removeButton.setVisibility(INVISIBLE);
            }
            i++;
        }
    }

    // Index of the last step whose field starts at or above the given view.
    public final int findRowIndex(View view) {
        int[] relativePosition = new int[2];
        view.getLocationOnScreen(relativePosition);
        int size = this.stepViews.size();
        int row = 0;
        for (int index = 0; index < size; index++) {
            StepViewHolder stepViewHolder = (StepViewHolder) this.stepViews.get(index);
            int[] absolutePositionOfRecent = new int[2];
            stepViewHolder.stepField.getLocationOnScreen(absolutePositionOfRecent);
            if (relativePosition[1] < absolutePositionOfRecent[1]) {
                break;
            }
            row++;
        }
        // Counts rows whose field top is at or above the view's top, then subtracts one. Example:
        // fields at screen y 100, 200 and 300 and a view at y 250 count two rows and give index 1;
        // a view above every field gives 0.
        return Math.max(0, row - 1);
    }

    /**
     * Inflates a new row without a parent and inserts it into the list and the layout at the same
     * index. The index must lie between 0 and the current size.
     */
    public final View addStep(int index) {
        View view = LayoutInflater.from(getContext()).inflate(2131558622, null);
        StepViewHolder stepViewHolder = new StepViewHolder(this, view, index);
        this.stepViews.add(index, stepViewHolder);
        addView(view, index);
        updateStepViews();
        return view;
    }

    public final TextInputLayout getInputLayout(int index) {
        View container = ((StepViewHolder) this.stepViews.get(index)).container;
        return (TextInputLayout) container;
    }

    /**
     * Silently ignores an index past the end. Otherwise it inserts a fresh row there, which also
     * refreshes all rows, and fills in the text.
     */
    private final void insertStepText(int index, String text) {
        if (index > this.stepViews.size()) {
            return;
        }
        addStep(index);
        ((StepViewHolder) this.stepViews.get(index)).stepField.setText(text);
    }

    /**
     * Drops the row from both the list and the layout but doesn't refresh the remaining rows;
     * callers run updateStepViews themselves, directly or through a later addStep.
     */
    public final void removeStep(int index) {
        this.stepViews.remove(index);
        removeViewAt(index);
    }

    // Swaps through the intermediate rows when the drag skipped more than one row.
    public final void adjustNeighbor(int newIndex, StepDragState stepDragState) {
        // Recurses when the target lies more than one row from the drag position. Example:
        // position 1 and target 4 swap row 3 first; that call swaps row 2 first, so rows move one
        // at a time and position reaches 3 before row 4 is handled.
        if (newIndex - stepDragState.position <= 1) {
            if (stepDragState.position - newIndex <= 1) {
                return;
            }
            newIndex++;
            swapViews(((StepViewHolder) this.stepViews.get(newIndex)).stepField, newIndex, stepDragState);
            return;
        }
        newIndex--;
        swapViews(((StepViewHolder) this.stepViews.get(newIndex)).stepField, newIndex, stepDragState);
    }

    /**
     * Moves the dragged row (at stepDragState.position) to firstViewIndex by exchanging texts with
     * the row there. firstView is that target row's field.
     */
    public final void swapViews(View firstView, int firstViewIndex, StepDragState stepDragState) {
        // Intermediate swaps go first so that stepDragState.position is next to firstViewIndex
        // before this swap.
        adjustNeighbor(firstViewIndex, stepDragState);
        // The Y position is captured before the rows are rebuilt, so the animator can slide from
        // where the field was drawn.
        float startPosition = firstView.getY();
        int secondViewIndex = findRowIndex(firstView);
        int firstIndex = stepDragState.position;
        String firstText = ((EditText) firstView).getText().toString();
        // If the row under firstView has focus, focus is later given back to the row at the
        // dragged position.
        int editTextFocusIndex = ((StepViewHolder) this.stepViews.get(secondViewIndex)).stepField.isFocused() ? stepDragState.position : -1;
        String secondText = stepDragState.text;
        // The higher index is removed first so the lower index still names the same row. The lower
        // index is reinserted first so the higher one lands in its original slot. The dragged text
        // ends up at the target's row and the target's text at the dragged row's old index.
        if (secondViewIndex < firstIndex) {
            removeStep(firstIndex);
            removeStep(secondViewIndex);
            insertStepText(secondViewIndex, secondText);
            insertStepText(firstIndex, firstText);
        } else {
            removeStep(secondViewIndex);
            removeStep(firstIndex);
            insertStepText(firstIndex, firstText);
            insertStepText(secondViewIndex, secondText);
        }
        if (editTextFocusIndex >= 0) {
            ((StepViewHolder) this.stepViews.get(editTextFocusIndex)).stepField.requestFocus();
        }
        // No row is hidden when rows 0 and 1 swap with the dragged row at 1, or when the last two
        // swap with the dragged row second-to-last. Otherwise the row now at the target index is
        // made invisible.
        boolean stepViewsAdjacentTop = firstIndex == 1 && firstViewIndex == 0;
        boolean stepViewsAdjacentBot =
                firstIndex == this.stepViews.size() - 2 && firstViewIndex == this.stepViews.size() - 1;
        if (!stepViewsAdjacentTop && !stepViewsAdjacentBot) {
            LOGGER.atInfo()
                    .withCallerInfo("com/google/android/apps/betterbug/filebug/EditTextGroup",
                            "swapViews", 309, "EditTextGroup.java")
                    .log("[INVISIBLE] Invisible during swaping. Index is %d", firstViewIndex);
            ((StepViewHolder) this.stepViews.get(firstViewIndex)).container.setVisibility(INVISIBLE);
        }
        // When a drag that began at row 0 or row 1 crosses to the other of those two rows, the row
        // it left is made visible again.
        if (stepDragState.originalPosition == 0) {
            if (firstViewIndex == 1) {
                LOGGER.atInfo()
                        .withCallerInfo("com/google/android/apps/betterbug/filebug/EditTextGroup",
                                "swapViews", 315, "EditTextGroup.java")
                        .log("[VISIBLE] [SWAPPING] visible view position is %d",
                                0);
                ((StepViewHolder) this.stepViews.get(0)).container.setVisibility(VISIBLE);
            }
        } else if (stepDragState.originalPosition == 1 && firstViewIndex == 0) {
            LOGGER.atInfo()
                    .withCallerInfo("com/google/android/apps/betterbug/filebug/EditTextGroup",
                            "swapViews", 319, "EditTextGroup.java")
                    .log("[VISIBLE] [SWAPPING] visible view position is %d",
                            1);
            ((StepViewHolder) this.stepViews.get(1)).container.setVisibility(VISIBLE);
        }
        // Updated only after the rebuild, since the removal and insertion above still use the old
        // position.
        stepDragState.position = firstViewIndex;
        ViewSlideAnimator viewSlideAnimator = new ViewSlideAnimator(firstView, startPosition);
        ViewTreeObserver viewTreeObserver = firstView.getViewTreeObserver();
        // The animator runs from a pre-draw listener, so it starts after the rebuilt rows are laid
        // out and before they are first drawn.
        viewTreeObserver.addOnPreDrawListener(new OnPreDrawAction(viewTreeObserver, viewSlideAnimator));
    }

    /**
     * After removing the row, focus moves to the row above it, or to row 0 when the first row was
     * deleted. Example: deleting row 3 focuses row 2. Rows are refreshed last.
     */
    public final void deleteStep(int index) {
        removeStep(index);
        if (!this.stepViews.isEmpty()) {
            ((StepViewHolder) this.stepViews.get(index <= 0 ? 0 : index - 1)).stepField.requestFocus();
        }
        updateStepViews();
    }

    @Override
    public final void onClick(View view) {
        Integer index = (Integer) view.getTag(2131363115);
        if (view.getId() == 2131361897) {
            // Inserts the new row right after the clicked one and focuses it.
            View newStepView = addStep(index.intValue() + 1);
            newStepView.requestFocus();
        } else if (view.getId() == 2131362894) {
            Editable editable = ((StepViewHolder) this.stepViews.get(index.intValue())).stepField.getText();
            // An empty row is deleted at once. A row with text opens a confirmation dialog, and
            // its positive button gets an ActionClickListener2 bound to this group and the row
            // index.
            if (TextUtils.isEmpty(editable)) {
                deleteStep(index.intValue());
            } else {
                AlertDialogBuilder builder = new AlertDialogBuilder(getContext());
                builder.setTitle(getContext().getString(2131952230));
                builder.setPositiveButton(getContext().getString(2131952229), new ActionClickListener2(this, index, 4));
                builder.setNegativeButton(2131952109, null);
                builder.show();
            }
        }
    }

    public static final Logger LOGGER =
            Logger.getLogger("com/google/android/apps/betterbug/filebug/EditTextGroup");

    /** Whether a step is being dragged; the step fields ignore drops meanwhile. */
    public static boolean dragging;
}
