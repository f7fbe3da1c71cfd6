/*
 * Fills and configures a bottom-sheet dialog when it is shown, using the current state of a
 * CustomBottomSheet. onShow logs the sheet size, finds the dialog's design_bottom_sheet container,
 * inflates one of three layouts chosen by stage and, for stages 2 and 3, fills it according to
 * mode. Modes 1 and 2 set a title, description and button, while modes 3 and 4 fill a
 * duplicate-issue panel or an issue-info panel. It then swaps the new content into the frame, ties
 * cancelability to isStarredMode() and adjusts the container's BottomSheetBehavior.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.HashSet;

/**
 * Keeps no state beyond its two references, so each show rebuilds the content from the fields
 * bottomSheet holds at that moment.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    /**
     * Supplies stage, mode, listeners and issue data, and receives the star label and switch found
     * in the duplicate-issue panel.
     */
    public final CustomBottomSheet bottomSheet;
    /**
     * The dialog whose views are looked up and whose cancel flags are set.
     */
    public final Dialog dialog;

    public BottomSheetShowListener(CustomBottomSheet bottomSheet,
                                   Dialog dialogInterface) {
        this.bottomSheet = bottomSheet;
        this.dialog = dialogInterface;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The record carries a fixed source location, and the message is emitted only after stage
        // 0 has been rejected.
        LogRecord logRecord = (CustomBottomSheet.
                logger.atFine())
                .withSourceLocation(
                        "com/google/android/apps/betterbug/autodedup/CustomBottomSheet",
                        "setupBottomSheet",
                        104,
                        "CustomBottomSheet.java");
        int size = bottomSheet.stage;
        // Maps stage to a label for logging only: 1 gives SMALL, 2 MEDIUM, 3 LARGE, and any other
        // value, such as 5, gives the text "null".
        String sizeName = size != 1 ? size != 2 ? size != 3 ? "null" : "LARGE" : "MEDIUM" : "SMALL";
        // Stage 0 throws null, which raises a NullPointerException before anything is logged or
        // inflated. The same check is repeated before each later read of stage.
        if (size == 0) {
            throw null;
        }
        logRecord.logFormat("setup BottomSheet size: %s", sizeName);
        View dialogInterfaceView = this.dialog.findViewById(com.google.android.apps.betterbug.R.id.design_bottom_sheet);
        // Without the container the method returns at once, so neither the content nor the cancel
        // and behaviour settings below are applied.
        if (dialogInterfaceView == null) return;
        dialogInterfaceView.setBackgroundResource(2131230861);
        // If this frame is missing, inflation is skipped, but the cancel and behaviour settings
        // still run.
        FrameLayout dialogFrameLayout = (FrameLayout) dialogInterfaceView.findViewById(2131362163);
        if (dialogFrameLayout != null) {
            LayoutInflater dialogLayoutInflater = LayoutInflater.from(this.dialog.getContext());
            int stage = bottomSheet.stage;
            if (stage == 0) {
                throw null;
            }
            int resID;
            // Stage is shifted to a zero-based case, so stage 1 picks the first layout and stage 3
            // the third. A stage such as 4 reaches the default and throws, after the log line has
            // already printed "null".
            switch (stage - 1) {
                case 0:
                    resID = 2131558461;
                    break;
                case 1:
                    resID = 2131558460;
                    break;
                case 2:
                    resID = 2131558459;
                    break;
                default:
                    throw new RuntimeException(null, null);
            }
            // The frame is passed as parent only for layout parameters and the view is not
            // attached, because the frame is cleared and the view added explicitly afterwards.
            View bottomSheetContent = dialogLayoutInflater.inflate(resID, dialogFrameLayout, false);
            if (bottomSheet.stage == 0) {
                throw null;
            }
            // Stage 1 content is shown exactly as inflated. In stages 2 and 3, a mode outside 1 to
            // 4 also leaves the layout untouched.
            if (bottomSheet.stage != 1) {
                if (bottomSheet.mode == 1 || bottomSheet.mode == 2) {
                    TextView titleTextView = (TextView) bottomSheetContent.findViewById(2131362022);
                    TextView descriptionTextView = (TextView) bottomSheetContent.findViewById(2131362251);
                    // In both modes 1 and 2, clicks on the description go to the sheet through a
                    // dispatcher built with the value 7.
                    descriptionTextView.setOnClickListener(new ClickDispatcher(bottomSheet, 7, null));
                    Button buttonElement = (Button) bottomSheetContent.findViewById(2131362119);
                    // With no listener on the sheet, the button keeps whatever the layout defined.
                    if (bottomSheet.clickListener != null) {
                        buttonElement.setOnClickListener(bottomSheet.clickListener);
                    }
                    // Mode 1 shows the button, and mode 2 sets it to GONE so that it takes no
                    // space.
                    if (bottomSheet.mode == 1) {
                        titleTextView.setText(2131952412);
                        descriptionTextView.setText(2131952321);
                        buttonElement.setVisibility(View.VISIBLE);
                    } else {
                        titleTextView.setText(2131952411);
                        descriptionTextView.setText(2131952409);
                        buttonElement.setVisibility(View.GONE);
                    }
                }
                if (bottomSheet.mode == 3 || bottomSheet.mode == 4) {
                    LinearLayout dialogHostElement = (LinearLayout) bottomSheetContent.findViewById(2131362917);
                    LinearLayout dialogIssueIDElement = (LinearLayout) bottomSheetContent.findViewById(2131362918);
                    // Mode 3 shows the duplicate-issue panel and hides the issue-id panel, and
                    // mode 4 does the reverse. When the matching data object is null, neither
                    // panel's visibility is touched.
                    if (bottomSheet.mode == 3) {
                        if (bottomSheet.duplicateIssue != null) {
                            dialogHostElement.setVisibility(View.VISIBLE);
                            dialogIssueIDElement.setVisibility(View.GONE);
                            ((TextView) dialogHostElement.findViewById(2131362275)).setText(bottomSheet.getString(2131952417, Long.toString(bottomSheet.duplicateIssue.issueId)));
                            ((TextView) dialogHostElement.findViewById(2131362280)).setText(bottomSheet.duplicateIssue.name);
                            // forNumber yields null for an unknown number, and the UNRECOGNIZED
                            // name is shown instead. Severity and status follow the same rule and
                            // also pass through capitalize.
                            BugPriority priority = BugPriority.forNumber(bottomSheet.duplicateIssue.priority);
                            ((TextView) dialogHostElement.findViewById(2131362277)).setText(Html.fromHtml(bottomSheet.getString(2131953119, (priority == null ? BugPriority.UNRECOGNIZED : priority).name()), Html.FROM_HTML_MODE_COMPACT));
                            BugSeverity severity = BugSeverity.forNumber(bottomSheet.duplicateIssue.severity);
                            ((TextView) dialogHostElement.findViewById(2131362278)).setText(Html.fromHtml(bottomSheet.getString(2131953286, CustomBottomSheet.capitalize((severity == null ? BugSeverity.UNRECOGNIZED : severity).name())), Html.FROM_HTML_MODE_COMPACT));
                            IssueStatus status = IssueStatus.forNumber(bottomSheet.duplicateIssue.status);
                            ((TextView) dialogHostElement.findViewById(2131362279)).setText(Html.fromHtml(bottomSheet.getString(2131953354, CustomBottomSheet.capitalize((status == null ? IssueStatus.UNRECOGNIZED : status).name())), Html.FROM_HTML_MODE_COMPACT));
                            Resources resources = bottomSheet.getResources();
                            // A missing start or end time falls back to the default Timestamp
                            // instance, so its seconds field can be read without a further null
                            // check.
                            Timestamp createdTime = bottomSheet.duplicateIssue.start;
                            ((TextView) dialogHostElement.findViewById(2131362274)).setText(Html.fromHtml(bottomSheet.getString(2131952653, TimeToTextUtil.getElapsedText(resources, (createdTime == null ? Timestamp.DEFAULT_INSTANCE : createdTime).seconds)), Html.FROM_HTML_MODE_COMPACT));
                            Resources modifiedResources = bottomSheet.getResources();
                            Timestamp modifiedTime = bottomSheet.duplicateIssue.end;
                            ((TextView) dialogHostElement.findViewById(2131362276)).setText(Html.fromHtml(bottomSheet.getString(2131952655, TimeToTextUtil.getElapsedText(modifiedResources, (modifiedTime == null ? Timestamp.DEFAULT_INSTANCE : modifiedTime).seconds)), Html.FROM_HTML_MODE_COMPACT));
                            ((TextView) dialogHostElement.findViewById(2131362281)).setText(bottomSheet.getString(2131953689, Long.toString(bottomSheet.duplicateIssue.duration)));
                            ((TextView) dialogHostElement.findViewById(2131362284)).setText(bottomSheet.duplicateIssue.duplicateReason);
                            // The sheet itself receives clicks on these four views.
                            dialogHostElement.findViewById(2131362616).setOnClickListener(bottomSheet);
                            dialogHostElement.findViewById(2131361896).setOnClickListener(bottomSheet);
                            dialogHostElement.findViewById(2131362414).setOnClickListener(bottomSheet);
                            dialogHostElement.findViewById(2131363035).setOnClickListener(bottomSheet);
                            // The label and switch are stored on the sheet before updateStar runs,
                            // so they refer to this freshly inflated panel.
                            bottomSheet.starLabel = (TextView) dialogHostElement.findViewById(2131361885);
                            bottomSheet.starSwitch = (SwitchMaterial) dialogHostElement.findViewById(2131361884);
                            // The issue counts as starred when its id, written in decimal, is in
                            // the string set stored under KEY_STARRED_DUPLICATE_ISSUES. For
                            // example, issue 4711 is starred when the set holds "4711". A missing
                            // set counts as empty.
                            bottomSheet.updateStar(PrefsUtil.getDefaultPreferences(bottomSheet.requireContext()).getStringSet("KEY_STARRED_DUPLICATE_ISSUES", new HashSet<String>()).contains(Long.toString(bottomSheet.duplicateIssue.issueId)));
                        }
                    } else if (bottomSheet.issueInfo != null) {
                        dialogHostElement.setVisibility(View.GONE);
                        dialogIssueIDElement.setVisibility(View.VISIBLE);
                        ((TextView) dialogIssueIDElement.findViewById(2131362224)).setText(bottomSheet.issueInfo.screenshotPath);
                        Resources resources = bottomSheet.getResources();
                        EventRecord timeInfo = bottomSheet.issueInfo.imeInfo;
                        ((TextView) dialogIssueIDElement.findViewById(2131362222)).setText(TimeToTextUtil.getElapsedText(resources, (timeInfo == null ? EventRecord.defaultInstance : timeInfo).timestampMillis / 1000L));
                        dialogIssueIDElement.findViewById(2131362413).setOnClickListener(bottomSheet);
                        dialogIssueIDElement.findViewById(2131362898).setOnClickListener(bottomSheet);
                    }
                }
            }
            // Clearing the frame first keeps a repeated show from stacking a second copy of the
            // content.
            dialogFrameLayout.removeAllViews();
            dialogFrameLayout.addView(bottomSheetContent);
        }
        // The dialog can be dismissed by back or by an outside touch only while isStarredMode() is
        // true.
        this.dialog.setCancelable(bottomSheet.isStarredMode());
        this.dialog.setCanceledOnTouchOutside(bottomSheet.isStarredMode());
        // The behaviour is taken from the same container, so these settings act on the sheet that
        // holds the new content.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.N(dialogInterfaceView);
        // Clicks on this container view go to the sheet through a dispatcher built with the value
        // 8.
        dialogInterfaceView.findViewById(2131362033).setOnClickListener(new ClickDispatcher(bottomSheet, 8, null));
        bottomSheetBehavior.Y(3);
        bottomSheetBehavior.U(true);
        bottomSheetBehavior.w = false;
    }
}
