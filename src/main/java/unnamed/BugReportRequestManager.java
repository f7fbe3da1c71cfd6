/*
 * Creates a BugReportRequestBuilder for each requested class, and wraps every options object
 * passed to j in a new BugReportRequestOptions before handing it to the parent.
 */
package unnamed;

import android.content.Context;

public final class BugReportRequestManager extends azm {
    public BugReportRequestManager(ImageLoader imageLoader, bjd requestTracker, afe lifecycle, Context context) {
        super(imageLoader, requestTracker, lifecycle, context);
    }

    @Override
    public final azk a(Class cls) {
        return new BugReportRequestBuilder(this.a, this, cls, this.b);
    }

    @Override
    protected final void j(bka optionsHolder) {
        super.j(new BugReportRequestOptions().i(optionsHolder));
    }
}
