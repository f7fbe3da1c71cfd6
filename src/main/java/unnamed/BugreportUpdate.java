/*
 * Collects the values for one AttachmentChangeEvent and creates it on build. Fields are set first,
 * then build passes them all to the constructor in one call.
 */
package unnamed;

import java.util.List;

/** Builds the {@link AttachmentChangeEvent} that tells of a bug report's end or of an added attachment. */
public final class BugreportUpdate {
    public int type;
    public String bugReportReference;
    public String newBugReportName;
    public BugAttachmentParcelable attachment;
    /**
     * Stored as given, with no copy, and null until setUserInputIds is called.
     */
    private List<String> userInputIds;
    private boolean finished;

    public void setUserInputIds(List<String> userInputIds) {
        this.userInputIds = userInputIds;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public AttachmentChangeEvent build() {
        // Anything not set yet is passed along as null, 0 or false. Repeated calls each make a new
        // event from the current fields.
        return new AttachmentChangeEvent(type, userInputIds, bugReportReference, finished, newBugReportName, attachment);
    }
}
