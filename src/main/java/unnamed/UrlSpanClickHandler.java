/*
 * Opens the URL of a clicked URLSpan through IntentUtil.launchUrl.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;

/**
 * Click handler for URL spans. Opens the clicked URL.
 */
public final class UrlSpanClickHandler implements SpanClickListener {
	private final Context context;

	public UrlSpanClickHandler(Context context) {
		this.context = context;
	}

	@Override
	public final void onSpanClick(ClickableSpan span) {
		// Only URLSpan is handled; any other ClickableSpan throws ClassCastException at this cast.
		String url = ((URLSpan) span).getURL();
		Uri uri = Uri.parse(url);
		// When no activity can open the URL, launchUrl logs the failure instead of throwing.
		IntentUtil.launchUrl(context, uri);
	}
}
