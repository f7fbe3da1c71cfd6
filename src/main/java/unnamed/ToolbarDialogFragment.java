/*
 * Builds a dialog that places the issue report form under a toolbar. onCreateDialog inflates the
 * toolbar layout, applies window-inset handling, and sets up the toolbar with a ClickDispatcher
 * and a title. It then inflates the form into the content container and reveals the form's title
 * field, prefilled with hint text. No dependency is stored; injectComponent only checks that the
 * holder is non-null.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class ToolbarDialogFragment extends InjectableFragment {
    @Override
    protected final void injectComponent(ComponentHolder componentHolder) {
        componentHolder.getClass();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.toolbar_dialog, (ViewGroup) null);
        MiscUtils.applyTopInsets(dialogView.findViewById(R.id.tool_bar_layout));
        MiscUtils.setWindowInsetsListener((ViewGroup) dialogView.findViewById(R.id.toolbar_dialog_view));
        Toolbar toolbar = (Toolbar) dialogView.findViewById(R.id.tool_bar);
        toolbar.B();
        // The dispatcher is given this fragment, the value 20 and null.
        toolbar.q(new ClickDispatcher(this, 20, null));
        toolbar.t(R.string.dialog_title);
        FrameLayout frameLayout = (FrameLayout) dialogView.findViewById(R.id.toolbar_content_container);
        View formView = LayoutInflater.from(requireContext()).inflate(R.layout.issue_report_forms, (ViewGroup) null);
        frameLayout.addView(formView);
        formView.findViewById(R.id.bug_title_edittext).setVisibility(View.VISIBLE);
        formView.findViewById(R.id.bug_title_tilelayout).setVisibility(View.VISIBLE);
        ((TextView) formView.findViewById(R.id.bug_title_edittext)).append(getString(R.string.privacy_notice_dialog_toolbar_hint_text));
        // Built from getActivity() with the form-dialog theme rather than from requireContext().
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getActivity(), R.style.Theme_BetterBug_UserInputFormDialog);
        alertDialogBuilder.setView(dialogView);
        return alertDialogBuilder.create();
    }
}
