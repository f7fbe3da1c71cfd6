/*
 * Reserves a fixed leading margin on every line of its text and draws a prefix string into that
 * margin on the line where the span starts.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;

/**
 * Add a margin and draw a text before the span.
 */
public final class TextLeadingMarginSpan implements LeadingMarginSpan {
	private final int margin;
	private final String text;

	public TextLeadingMarginSpan(int margin, String text) {
		this.margin = margin;
		this.text = text;
	}

	@Override
	public final void drawLeadingMargin(
			Canvas canvas,
			Paint paint,
			int x,
			int dir,
			int top,
			int baseline,
			int bottom,
			CharSequence text,
			int start,
			int end,
			boolean first,
			Layout layout) {
		// Nothing is drawn when the prefix is null or empty, or on any line after the span's
		// first, yet the margin is still reserved.
		if (!TextUtils.isEmpty(this.text)
				&& ((Spanned) text).getSpanStart(this) == start) {
			// The prefix starts at the margin's x and sits on the line's baseline, so it lines up
			// with the text beside it.
			canvas.drawText(this.text, x, baseline, paint);
		}
	}

	@Override
	public final int getLeadingMargin(boolean first) {
		// First and later lines get the same margin, so wrapped lines align under the first.
		return margin;
	}
}
