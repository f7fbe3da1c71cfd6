package androidx.preference;

import android.view.View;

/** Stand-in for the preference library's PreferenceViewHolder: the row view of a preference. */
public class PreferenceViewHolder {
    public final View itemView;

    public PreferenceViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /** The view with the id in the row, or null. */
    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
