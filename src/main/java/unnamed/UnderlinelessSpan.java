/*
 * Clickable span that passes clicks to a listener together with a wrapped span, and draws its text
 * without an underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/// ClickableSpan without underline.
public final class UnderlinelessSpan extends ClickableSpan {
	final SpanClickListener listener;
	final ClickableSpan span;

	public UnderlinelessSpan(SpanClickListener listener, ClickableSpan span) {
		this.listener = listener;
		this.span = span;
	}

	@Override
	public final void onClick(View widget) {
		// The wrapped span is handed to the listener; its own onClick is not called here.
		listener.onSpanClick(span);
	}

	@Override
	public final void updateDrawState(TextPaint paint) {
		super.updateDrawState(paint);

		// This runs after super, which applies the link color and underline, so only the underline
		// is undone.
		paint.setUnderlineText(false);
	}
}
