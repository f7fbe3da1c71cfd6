/*
 * Keeps a status row's text view, its answers and two flags, and applies colour, click listener
 * and visibility to the views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Holds a status row: a text with an optional colour and click listener, and a list of answers.
 * The row shows only while it is visible and has answers.
 */
public final class StatusViewHolder extends ViewHolder {
    /** The answers the row lists. */
    public static final class Answers {
        public AnswerList items = AnswerList.EMPTY;

        public void replace(AnswerList newItems) {
            items = newItems;
        }
    }

    /** What the row shows besides its text. */
    public static final class DataHolder {
        public final Answers answers = new Answers();
    }

    public final TextView textView;
    public final DataHolder dataHolder = new DataHolder();
    /** Used when no click listener is given. */
    public final View.OnClickListener fallbackListener;
    public View.OnClickListener clickListener;
    public boolean hasItems;
    public boolean visible;

    public StatusViewHolder(View itemView, TextView textView, View.OnClickListener fallbackListener) {
        super(itemView);
        this.textView = textView;
        this.fallbackListener = fallbackListener;
    }

    /** The colour in the value, or the text's own colour when there is none. */
    public int resolveColor(OptionalValue color) {
        // An empty value falls back to the text's current colour. A present value must be an
        // Integer, or the cast throws.
        return color.isPresent() ? (Integer) color.get() : textView.getCurrentTextColor();
    }

    public void applyClickListener(View.OnClickListener listener, View.OnClickListener fallback) {
        // A null listener is replaced by the fallback given here, not by the field
        // fallbackListener.
        textView.setOnClickListener(listener != null ? listener : fallback);
    }

    public void updateVisibility(boolean visible) {
        this.visible = visible;
        // hasItems is only read here, so set it before this call. Visible with no items still
        // gives GONE, which also frees the row's space.
        itemView.setVisibility(visible && hasItems ? View.VISIBLE : View.GONE);
    }
}
