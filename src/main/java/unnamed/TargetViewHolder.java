/*
 * Finds the icon and title views once, when the row is created, so later binds reuse them.
 * findViewById gives null if the layout lacks either id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.betterbug.R;

/** One row of the target chooser: the app's icon and its name. */
public final class TargetViewHolder extends lc {
    public final ImageView iconView;
    public final TextView titleView;

    public TargetViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.icon_view);
        titleView = itemView.findViewById(R.id.title);
    }
}
