/*
 * Draws a filled round bullet of radius 4, shifted by a fixed indent, in the leading margin of the
 * first line of the spanned text.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BulletSpan;

/**
 * Bullet span with indentation.
 */
public final class IndentedBulletSpan extends BulletSpan {
	private final int indent;

	public IndentedBulletSpan(int gapWidth, int indent) {
		super(gapWidth);
		this.indent = indent;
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
		// Only the line where this span begins gets a bullet, so wrapped lines stay blank.
		if (((Spanned) text).getSpanStart(this) == start) {
			Paint.Style paintStyle = paint.getStyle();
			paint.setStyle(Paint.Style.FILL);
			// dir is +1 or -1 by paragraph direction; e.g. x=0, indent=16, dir=1 gives cx=20, and
			// cy is the line's vertical middle.
			int cx = x + indent + (dir * 4);
			float cy = (top + bottom) / 2.0f;
			canvas.drawCircle(cx, cy, 4.0f, paint);
			// The shared paint's style is put back so later drawing is not left in FILL mode.
			paint.setStyle(paintStyle);
		}
	}
}
