/*
 * Subclasses bka so that clone, z and i return BugReportRequestOptions by casting the parent's
 * results; BugReportRequestManager builds one and passes a caller's options to it through i.
 */
package unnamed;

public final class BugReportRequestOptions extends bka implements Cloneable {
    @SuppressWarnings("CloneDoesntDeclareCloneNotSupportedException")
    @Override
    public final BugReportRequestOptions clone() {
        BugReportRequestOptions optionsHolder = (BugReportRequestOptions) super.clone();
        return optionsHolder;
    }

    @Override
    public final bka z(ThumbnailTransformation target) {
        return (BugReportRequestOptions) H(target);
    }

    @Override
    public final BugReportRequestOptions i(bka requestOption) {
        return (BugReportRequestOptions) super.i(requestOption);
    }
}
