/*
 * setText keeps the text as NotificationBuilder.limitCharSequenceLength returns it, not as given.
 */
package unnamed;

/** The expanded look of a notification that shows a long text in full. */
public final class ExpandedTextStyle {
    CharSequence text;

    public void setText(CharSequence text) {
        this.text = NotificationBuilder.limitCharSequenceLength(text);
    }
}
