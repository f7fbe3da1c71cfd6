package unnamed;

import android.text.style.ClickableSpan;

/** Handle click events for ClickableSpan links. */
public interface SpanClickListener {
	/**
	 * Receives the clicked span; UnderlinelessSpan passes its wrapped span, not itself.
	 */
	void onSpanClick(ClickableSpan span);
}
