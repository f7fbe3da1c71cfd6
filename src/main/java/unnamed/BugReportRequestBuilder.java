/*
 * Subclasses azk so that each override returns a BugReportRequestBuilder, delegating to a parent
 * or inherited method and casting the result; that result must be an instance of this class, or
 * the cast throws.
 */
package unnamed;

import android.content.Context;

public final class BugReportRequestBuilder extends azk implements Cloneable {
    public BugReportRequestBuilder(ImageLoader imageLoader, azm requestManager, Class cls, Context context) {
        super(imageLoader, requestManager, cls, context);
    }

    @SuppressWarnings("CloneDoesntDeclareCloneNotSupportedException")
    @Override
    public final BugReportRequestBuilder clone() {
        return (BugReportRequestBuilder) super.clone();
    }

    @Override
    public final azk g(Object obj) {
        return (BugReportRequestBuilder) super.h(obj);
    }

    @Override
    public final bka z(ThumbnailTransformation target) {
        return (BugReportRequestBuilder) H(target);
    }

    @Override
    public final BugReportRequestBuilder i(bka requestOption) {
        return (BugReportRequestBuilder) super.i(requestOption);
    }
}
