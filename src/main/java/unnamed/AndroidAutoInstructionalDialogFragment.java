/*
 * Builds this fragment's dialog from an inflated layout. It adjusts window insets, sets up the
 * toolbar, inflates a second layout into a frame inside the first, and routes the toolbar's
 * navigation click and two content clicks to ClickDispatcher instances. Each ClickDispatcher
 * carries this fragment and its own code: 11, 12 or 13. injectComponent stores the component
 * holder's metrics logger in host.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class AndroidAutoInstructionalDialogFragment
extends InjectableFragment {
    public static final LoggerFactory logger;
    public View.OnClickListener clickListener;
    /**
     * Filled by injectComponent from the component holder.
     */
    public MetricsLogger host;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the view is handed to the dialog builder at the end
        // rather than attached here.
        View view = LayoutInflater.from(this.requireContext()).inflate(2131558501, null);
        MiscUtils.applyTopInsets(view.findViewById(2131362367));
        MiscUtils.setWindowInsetsListener((ViewGroup) view.findViewById(2131362365));
        Toolbar toolbar = (Toolbar) view.findViewById(2131362240);
        toolbar.B();
        toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 11, null));
        toolbar.t(2131951826);
        toolbar.o(this.getString(2131952253));
        view.findViewById(2131363183).setVisibility(View.VISIBLE);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(2131362239);
        // Passing frameLayout as the root attaches the inflated content to it, which is why the
        // lookups that follow search frameLayout.
        LayoutInflater.from(this.requireContext()).inflate(2131558493, frameLayout);
        frameLayout.findViewById(2131361931).setClipToOutline(true);
        frameLayout.findViewById(2131361932).setClipToOutline(true);
        frameLayout.findViewById(2131361933).setClipToOutline(true);
        frameLayout.findViewById(2131361929).setOnClickListener(new ClickDispatcher(this, 12, null));
        frameLayout.findViewById(2131361928).setOnClickListener(new ClickDispatcher(this, 13, null));
        AlertDialogBuilder builder = new AlertDialogBuilder(this.requireActivity(), 2132017655);
        builder.setView(view);
        return builder.create();
    }

    @Override
    protected final void injectComponent(ComponentHolder componentHolder) {
        // Calling getClass() on a null holder throws NullPointerException, so a missing holder
        // fails here before host is set.
        componentHolder.getClass();
        this.host = componentHolder.getMetricsLogger();
    }

    static {
        logger = LoggerFactory.forClassName("com/google/android/apps/betterbug/filebug/AndroidAutoInstructionalDialogFragment");
    }

}
