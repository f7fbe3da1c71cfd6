/*
 * Wraps a Toolbar as a ContextHost that gives out the toolbar's context and passes each onResult
 * value to the toolbar.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.Toolbar;

final class ToolbarAdapter implements ContextHost {
	final Toolbar toolbar;
	final CharSequence title;

	public ToolbarAdapter(Toolbar toolbar) {
		this.toolbar = toolbar;
		toolbar.e();
		// Captured once here and handed back to the toolbar by onResult when the value is 0.
		title = toolbar.h();
	}

	@Override
	public final Context getContext() {
		Context context = toolbar.getContext();
		return context;
	}

	@Override
	public final void onResult(int value) {
		// 0 passes the captured title to o; any other value goes to n.
		if (value == 0) {
			toolbar.o(title);
		} else {
			toolbar.n(value);
		}
	}

	@Override
	public final void onDismiss() {
	}
}
