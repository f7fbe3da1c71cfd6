/*
 * A markup toolbar with two pen buttons, two further tool buttons, undo and redo, and a container
 * of color swatches. The host must assign brushController, markupController and listeners before
 * onActivityCreated runs, because that method pushes the initial tool type, width and color
 * through brushController. Pen clicks change the tool type and stroke width, toggle the pen
 * options panel, and re-tint the chosen pen with the current swatch. selectColorButton writes the
 * new color into the brush state and the selected pen. updatePenConstraints sends the drawing
 * engine a camera constraint whose padding equals the pen button's height.
 */
package com.google.android.apps.betterbug.imagemarkup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import unnamed.BottomSheetState;
import unnamed.BrushController;
import unnamed.CameraConstraints;
import unnamed.EngineCommand;
import unnamed.FragmentBase;
import unnamed.InkEngine;
import unnamed.PaddingSpec;
import unnamed.ProtoBuilder;
import unnamed.ToolStateBuilder;
import unnamed.ViewClickDispatcher;
import unnamed.ViewportConstraints;

public final class LiteToolbarFragment extends FragmentBase implements View.OnClickListener {
    private PenSelectionButton firstPenButton;
    private PenSelectionButton secondPenButton;
    private View thirdToolButton;
    private View fourthToolButton;
    public BrushController brushController;
    public InkEngine markupController;
    private ImageButton undoButton;
    private ImageButton redoButton;
    public LinearLayout rootView;
    public ViewGroup penOptionsPanel;
    private ViewGroup colorButtonContainer;
    public BottomSheetState listeners;
    /**
     * Holds the four tool views that onClick activates one at a time; the array order is first
     * pen, second pen, third tool, fourth tool.
     */
    private View[] toolButtons;
    private ColorSelectionButton selectedColorButton;
    private PenSelectionButton selectedPenButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(2131558509, container, /* attachToRoot= */ false);
        undoButton = (ImageButton) rootView.findViewById(2131363236);
        redoButton = (ImageButton) rootView.findViewById(2131362890);
        firstPenButton = (PenSelectionButton) rootView.findViewById(2131362433);
        fourthToolButton = rootView.findViewById(2131362434);
        secondPenButton = (PenSelectionButton) rootView.findViewById(2131362432);
        thirdToolButton = rootView.findViewById(2131362431);
        toolButtons = new View[4];
        toolButtons[0] = firstPenButton;
        toolButtons[1] = secondPenButton;
        toolButtons[2] = thirdToolButton;
        toolButtons[3] = fourthToolButton;
        penOptionsPanel = rootView.findViewById(2131362140);
        colorButtonContainer = (ViewGroup) rootView.findViewById(2131362139);
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        firstPenButton.setOnClickListener(this);
        secondPenButton.setOnClickListener(this);
        thirdToolButton.setOnClickListener(this);
        // Undo, redo, the fourth tool and all swatches use ViewClickDispatcher instances with
        // distinct codes. Only the two pens and the third tool reach this fragment's onClick.
        undoButton.setOnClickListener(new ViewClickDispatcher(this, 17));
        redoButton.setOnClickListener(new ViewClickDispatcher(this, 18));
        fourthToolButton.setOnClickListener(new ViewClickDispatcher(this, 19));
        ViewClickDispatcher colorListener = new ViewClickDispatcher(this, 20);
        // Every child of the swatch container shares one listener instance.
        for (int i = 0; i < colorButtonContainer.getChildCount(); ++i) {
            colorButtonContainer.getChildAt(i).setOnClickListener(colorListener);
        }
        // selectedPenButton must be set before selectColorButton, because that method calls
        // applyColor on it.
        selectedPenButton = firstPenButton;
        // The initial swatch also sets selectedColorButton, which the applyColor call below reads.
        selectColorButton(colorButtonContainer.findViewById(2131362429));
        // Tool type 3 with width 8 matches what onClick sets for the first pen, so the startup
        // state equals a click on it.
        brushController.setToolType(3);
        brushController.setStrokeWidth(8.0f);
        thirdToolButton.setActivated(false);
        selectedPenButton.applyColor(selectedColorButton.color, selectedColorButton.label);
        selectedPenButton.setActivated(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs again on resume because by then the pen button may have a measured height; an
        // earlier call can see zero.
        updatePenConstraints();
    }

    public final void selectColorButton(View button) {
        // Throws ClassCastException if the view is not a ColorSelectionButton.
        ColorSelectionButton colorButton = (ColorSelectionButton) button;
        // Animation runs before the equality check, so tapping the already selected swatch still
        // plays its swell animation and then returns.
        colorButton.animateSelection(true);
        if (colorButton == selectedColorButton) {
            return;
        }
        // Null only on the first call, when there is no previous swatch to shrink.
        if (selectedColorButton != null) {
            selectedColorButton.animateSelection(false);
        }
        selectedColorButton = colorButton;
        int color = colorButton.color;
        BrushController brushController = this.brushController;
        // The brush state is rebuilt from its current value with only the color changed, then
        // committed; tool type and width are kept.
        ToolStateBuilder stateBuilder = new ToolStateBuilder(brushController.state);
        stateBuilder.setColor(color);
        brushController.state = stateBuilder.build();
        brushController.commitState();
        selectedPenButton.applyColor(color, colorButton.label);
    }

    /**
     * Does nothing until markupController is assigned. The padding spec goes inside a viewport
     * constraint with angle 45, that goes inside a camera constraint, and the camera constraint is
     * sent as an engine command.
     */
    public final void updatePenConstraints() {
        if (markupController == null) {
            return;
        }
        ProtoBuilder viewportBuilder = ViewportConstraints.DEFAULT_INSTANCE.newBuilder();
        ProtoBuilder paddingBuilder = PaddingSpec.DEFAULT_INSTANCE.newBuilder();
        // For example, a height of 56 with top and bottom padding of 8 each gives 72. Before
        // layout the height is 0, so only the paddings count.
        int buttonHeight = firstPenButton.getHeight() + firstPenButton.getPaddingTop() + firstPenButton.getPaddingBottom();
        // Each message is made mutable before its fields are written directly; the same check
        // precedes every later direct write.
        if (!paddingBuilder.message.isMutable()) {
            paddingBuilder.copyOnWrite();
        }
        float padding = buttonHeight;
        PaddingSpec paddingMessage = (PaddingSpec) paddingBuilder.message;
        // Presence bits mark which fields are set: 2 for the padding size, 8 for the viewport
        // padding, 1 for the angle.
        paddingMessage.presenceBits |= 2;
        paddingMessage.size = padding;
        PaddingSpec paddingSpec = (PaddingSpec) paddingBuilder.build();
        if (!viewportBuilder.message.isMutable()) {
            viewportBuilder.copyOnWrite();
        }
        ViewportConstraints viewportMessage = (ViewportConstraints) viewportBuilder.message;
        viewportMessage.padding = paddingSpec;
        viewportMessage.presenceBits |= 8;
        if (!viewportBuilder.message.isMutable()) {
            viewportBuilder.copyOnWrite();
        }
        ViewportConstraints angleMessage = (ViewportConstraints) viewportBuilder.message;
        angleMessage.presenceBits |= 1;
        angleMessage.angle = 45.0f;
        InkEngine inkEngine = markupController;
        ProtoBuilder cameraBuilder = CameraConstraints.DEFAULT_INSTANCE.newBuilder();
        ViewportConstraints viewportConstraints = (ViewportConstraints) viewportBuilder.build();
        if (!cameraBuilder.message.isMutable()) {
            cameraBuilder.copyOnWrite();
        }
        CameraConstraints cameraMessage = (CameraConstraints) cameraBuilder.message;
        cameraMessage.constraint = viewportConstraints;
        // constraintCase 1 records that the viewport constraint is the camera message's active
        // choice; commandCase 53 does the same for the command below.
        cameraMessage.constraintCase = 1;
        CameraConstraints cameraConstraints = (CameraConstraints) cameraBuilder.build();
        if (cameraConstraints == null) {
            throw new IllegalArgumentException("You cannot set null camera constraints.");
        }
        ProtoBuilder commandBuilder = EngineCommand.DEFAULT_INSTANCE.newBuilder();
        if (!commandBuilder.message.isMutable()) {
            commandBuilder.copyOnWrite();
        }
        EngineCommand commandMessage = (EngineCommand) commandBuilder.message;
        commandMessage.command = cameraConstraints;
        commandMessage.commandCase = 53;
        inkEngine.sendCommand((EngineCommand) commandBuilder.build());
    }

    @Override
    public final void onClick(View view) {
        // Pen buttons toggle the options panel between GONE (8) and VISIBLE (0). The first pen
        // selects tool 3 at width 8; the other pen selects tool 9 at width 12. The current swatch
        // color is then reapplied to the newly chosen pen.
        if (view instanceof PenSelectionButton) {
            selectedPenButton = (PenSelectionButton) view;
            int visibility = 8;
            ViewGroup viewGroup = penOptionsPanel;
            if (viewGroup.getVisibility() != 0) {
                visibility = 0;
            }
            viewGroup.setVisibility(visibility);
            int toolId = 3;
            boolean isFirstPenButton = view == firstPenButton;
            BrushController brushController = this.brushController;
            if (!isFirstPenButton) {
                toolId = 9;
            }
            brushController.setToolType(toolId);
            brushController.setStrokeWidth(isFirstPenButton ? 8.0f : 12.0f);
            selectedPenButton.applyColor(selectedColorButton.color, selectedColorButton.label);
            listeners.setState(5);
        } else if (view == thirdToolButton) {
            listeners.setState(1);
        }
        // Only the clicked view stays activated. Clicking the third tool therefore deactivates
        // both pens, and PenSelectionButton.setActivated then drops their tint.
        for (View activations : toolButtons) {
            activations.setActivated(activations == view);
        }
    }
}
