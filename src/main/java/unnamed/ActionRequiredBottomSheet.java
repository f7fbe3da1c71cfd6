/*
 * Builds the sheet's view in code: a vertical LinearLayout holding a title and one TextView per
 * required action. showIn displays the sheet under a fixed tag.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.betterbug.R;

/**
 * The bottom sheet that the bug dialog opens for an action-required issue: it lists the actions
 * that the issue asks of the user, one per line, under an "Action required" title.
 */
public final class ActionRequiredBottomSheet extends BottomSheetFragment {
    /** The issue that needs the actions. */
    public IssueReport userInput;
    /** The issue's required-action details, in the order the issue gives them. */
    public AnswerList requiredActions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16dp converted to pixels by screen density and rounded, for example 40 pixels at density
        // 2.5, applied on all four sides.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(getActivity());
        title.setText(R.string.channel_action_required);
        title.setTextAppearance(android.R.style.TextAppearance_Material_Title);
        layout.addView(title);
        // When requiredActions is not set, the sheet shows only the title.
        if (requiredActions != null) {
            for (Object action : requiredActions) {
                TextView line = new TextView(getActivity());
                // String.valueOf uses each entry's toString, and gives the text "null" for a null
                // entry.
                line.setText(String.valueOf(action));
                layout.addView(line);
            }
        }
        return layout;
    }

    /** Shows the sheet on the screen's fragments. */
    public void showIn(FragmentManager manager) {
        // The fixed tag lets the fragment manager find this sheet later by name.
        show(manager, "ActionRequiredBottomSheet");
    }
}
