package unnamed;

import android.content.Context;

public final class BugReportRequestManager extends azm {
    public BugReportRequestManager(ayv imageLoader, bjd requestTracker, bjl lifecycle, Context context) {
        super(imageLoader, requestTracker, lifecycle, context);
    }

    @Override
    public final azk a(Class cls) {
        return new BugReportRequestBuilder(this.a, this, cls, this.b);
    }

    @Override
    protected final void j(bki optionsHolder) {
        super.j(new BugReportRequestOptions().i(optionsHolder));
    }
}
