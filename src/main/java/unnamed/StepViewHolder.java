package unnamed;

import android.content.ClipData;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.android.apps.betterbug.filebug.EditTextGroup;

import java.util.ArrayList;
import java.util.Objects;

    /**
     * Holds the views of one step row and reorders rows by drag and drop. It coordinates with
     * other rows through the static EditTextGroup.dragging flag.
     */
    public final class StepViewHolder
        implements View.OnDragListener, View.OnTouchListener {
        public StepViewHolder(EditTextGroup group, View view, int position) {
            this.group = group;

            // A missing container throws NullPointerException, while the other missing views throw
            // IllegalArgumentException below.
            container = Objects.requireNonNull(view.findViewById(2131363046));

            // The step field is found by tag, not by id.
            stepField = (EditText) view.findViewWithTag("step_field");
            addButton = view.findViewById(2131361897);
            removeButton = view.findViewById(2131362894);
            if (stepField == null || addButton == null || removeButton == null) {
                throw new IllegalArgumentException("View must contain step, add_step and remove_step.");
            }
            // The position tags are not updated automatically, so setPosition must be called again
            // whenever this row's index changes.
            setPosition(position);

            // The group is the click listener for both buttons.
            addButton.setOnClickListener(group);
            removeButton.setOnClickListener(group);
            // On the Enter key pressed, try to move the focus to the next step field. If it already
            // the last step field, simulates the clicking of plus button on the last step field.
            stepField.setOnKeyListener(new StepEnterKeyListener(this, group));
            // The touch listener starts a drag from the drag icon, and the drag listener reorders
            // rows while one is dragged.
            stepField.setOnDragListener(this);
            stepField.setOnTouchListener(this);
            // Shows the remove button while the step field has focus.
            stepField.setOnFocusChangeListener(new StepFocusListener(this, group));
        }

        /**
         * Tags the add and remove buttons with the position of this field.
         */
        public final void setPosition(int position) {
            // Both buttons use the same tag key, so either one reports the same position.
            addButton.setTag(
                    /* key= */ 2131363115,
                  /* tag= */ position);
            removeButton.setTag(
                    /* key= */ 2131363115,
                  /* tag= */ position);
        }

        /**
         * Reorders the step fields while a step field is dragged over this one.
         *
         * @param view The view the drag is currently over.
         * @param event The drag event.
         * @return {@code false} if no step field drag is in progress, {@code true} otherwise.
         */
        @Override
        public final boolean onDrag(View view, DragEvent event) {
            // Returning false here, including on ACTION_DRAG_STARTED, means this view gets no
            // further events for that drag.
            if (!EditTextGroup.dragging) {
                return false; // No step field is being dragged.
            }
            int action = event.getAction();
            StepDragState dragCarrier = (StepDragState) event.getLocalState();
            if (action != DragEvent.ACTION_DRAG_STARTED) {
                if (action == DragEvent.ACTION_DRAG_LOCATION) {
                    int droppedPosition = group.findRowIndex(view);
                    // Do nothing as it dragging the view as itself.
                    if (droppedPosition == dragCarrier.position) {
                        return true;
                    }
                    // The dragged field moves only once the pointer passes the middle of this
                    // field, e.g. y > 50 on a 100 px row when moving down, or y < 50 when moving
                    // up.
                    boolean isDraggingToBottom =
                            droppedPosition > dragCarrier.position
                                    && event.getY() > view.getHeight() / 2.f;

                    boolean isDraggingToTop =
                            droppedPosition < dragCarrier.position
                                    && event.getY() < view.getHeight() / 2.f;

                    // The dragged field has passed the middle of this field.
                    if (isDraggingToBottom || isDraggingToTop) {
                        group.swapViews(
                                view,
                                droppedPosition,
                                dragCarrier
                        );
                    } else {
                        // Before the midpoint is crossed, only the drag target is updated and no
                        // field moves.
                        group.adjustNeighbor(droppedPosition, dragCarrier);
                    }
                    return true;
                } else if (action == DragEvent.ACTION_DROP || action == DragEvent.ACTION_DRAG_ENDED) {
                    // ACTION_DRAG_ENDED reaches every row that accepted the drag. The first row to
                    // get it clears dragging, so the other rows return early at the top.
                    ArrayList fieldViewGroups = group.stepViews;
                    // Set the dragged item back to visible.
                    StepViewHolder dragViewHolder = (StepViewHolder) fieldViewGroups.get(dragCarrier.position);
                    dragViewHolder.container.setVisibility(View.VISIBLE);
                    if (dragCarrier.focused) {
                        // Request focus for the item that has focus before field reordering.
                        ((StepViewHolder) fieldViewGroups.get(dragCarrier.position)).stepField.requestFocus();
                    }
                    (EditTextGroup.LOGGER.atDebug())
                            .withLogSite("com/google/android/apps/betterbug/filebug/EditTextGroup$FieldViewGroup", "onDrag", 131,
                            "EditTextGroup.java").log("[ACTION_DRAG_ENDED] [ACTION_DROP] [VISIBLE] handling drag result");
                    EditTextGroup.dragging = false; // Reset the flag.
                }
            } else {
                // Every row receives ACTION_DRAG_STARTED, but only the dragged row is hidden: both
                // its original and its current index must equal this view's index.
                int droppedPosition = group.findRowIndex(view);
                // Make the current dragged item be INVISIBLE.
                if (droppedPosition == dragCarrier.originalPosition
                        && group.findRowIndex(view) == dragCarrier.position) {
                    ((StepViewHolder) group.stepViews.get(group.findRowIndex(view))).container.setVisibility(View.INVISIBLE);
                    (EditTextGroup.LOGGER.atDebug())
                            .withLogSite("com/google/android/apps/betterbug/filebug/EditTextGroup$FieldViewGroup", "onDrag", 121,
                            "EditTextGroup.java")
                            .log("[ACTION_DRAG_STARTED] [INVISIBLE] dragging the selected item (original %d)",
                            dragCarrier.originalPosition);
                }
            }
            return true;
        }

        /**
         * Starts dragging the step field when it is touched on its drag icon, which may be the left or the right
         * compound drawable.
         *
         * @param view The touched view.
         * @param event The MotionEvent object containing full information about the event.
         * @return {@code true} if a drag was started, {@code false} otherwise.
         */
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            // Only ACTION_DOWN can start a drag; every other touch goes to the EditText's default
            // handling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int dragStartRtl = 0;
                int dragStartLtrRtl = 0;
                int dragIconTouchArea = 0;
                EditText stepField = this.stepField;
                // Check where the drawable is present (relative to focused view) in LTR & RTL languages.
                if (stepField.getCompoundDrawables()[0] == null) {
                    if (stepField.getCompoundDrawables()[2] != null) {
                        dragStartLtrRtl = /* true */ 1;
                    }
                }
                if (dragStartLtrRtl != 0) {
                    dragIconTouchArea =
                            stepField.getCompoundDrawables()[2].getBounds().width();
                } else {
                    dragIconTouchArea =
                            stepField.getCompoundDrawables()[0].getBounds().width();
                }
                // Horizontal centre of the drag icon, used as the shadow's touch x. e.g.
                // paddingLeft 16 and icon 48 give 40; width 600, paddingRight 16 and icon 48 give
                // 560.
                int iconStartXPadding = dragStartLtrRtl != 0
                        ? stepField.getWidth() - stepField.getPaddingRight() - dragIconTouchArea / 2
                        :
                        stepField.getPaddingLeft() + dragIconTouchArea / 2;
                // A touch counts as on the icon when it falls within padding plus icon width of
                // that edge, e.g. x <= 64 for a left icon with padding 16 and width 48.
                dragStartRtl =
                        (dragStartLtrRtl == 0 && event.getX() <= stepField.getPaddingLeft() + dragIconTouchArea)
                                || (dragStartLtrRtl != 0
                                        && event.getX() >= stepField.getWidth()
                                                - (stepField.getPaddingRight() + dragIconTouchArea))
                        ? 1 : 0;
                if (dragStartRtl != 0) {
                    // No ClipData and flags 0: the drag carries only the local StepDragState and
                    // stays within this app's window.
                    ClipData data = null;
                    int i = 0;
                    EditTextGroup group = this.group;
                    View container = this.container;
                    StepDragShadowBuilder shadowBuilder =
                            new StepDragShadowBuilder(container, iconStartXPadding);
                    int position = group.findRowIndex(view);
                    String text = ((EditText) view).getText().toString();
                    int fieldPos = group.findRowIndex(view);
                    boolean isFocused = ((StepViewHolder) group.stepViews.get(fieldPos)).stepField.isFocused();
                    StepDragState localState = new StepDragState(
                            position,
                            text,
                            isFocused);
                    view.startDragAndDrop(
                            data, shadowBuilder, /* localState= */ localState, /* flags= */ i);
                    (EditTextGroup.LOGGER.atDebug())
                            .withLogSite("com/google/android/apps/betterbug/filebug/EditTextGroup$FieldViewGroup", "onTouch", 178,
                            "EditTextGroup.java").log("[ACTION_DOWN] Start to drag step field.");
                    // Shared by all rows and cleared in onDrag on ACTION_DROP or
                    // ACTION_DRAG_ENDED.
                    EditTextGroup.dragging = true; // A step field drag is in progress.
                    // The down event is consumed, so the EditText does not also act on it.
                    return true;
                }
            }
            return false;
        }

        public final View container;

        public final EditText stepField;
        public final View addButton;
        public final View removeButton;

        final EditTextGroup group;
    }
