/*
 * A value object whose final fields are set once by the constructor. userInputIds is stored as the
 * caller's own list, so later changes to that list show through. No argument is checked.
 */
package unnamed;

import java.util.List;

/**
 * Posted when an attachment of waiting user inputs changes; type 1 is the bug report attachment:
 * the report under the reference finished (or failed, finished false) for the listed inputs,
 * possibly under a new file name.
 */
public final class AttachmentChangeEvent {
    public final int type;
    public final List<String> userInputIds;
    public final String bugreportReference;
    public final boolean finished;
    /** The report's file name after a rename; null when it kept the reference's name. */
    public final String newBugReportName;
    /** The attachment added to the inputs (type 2), or null. */
    public final BugAttachmentParcelable attachment;

    public AttachmentChangeEvent(int type, List<String> userInputIds, String bugreportReference,
            boolean finished, String newBugReportName, BugAttachmentParcelable attachment) {
        this.type = type;
        this.userInputIds = userInputIds;
        this.bugreportReference = bugreportReference;
        this.finished = finished;
        this.newBugReportName = newBugReportName;
        this.attachment = attachment;
    }

    @Override
    public String toString() {
        // Joins all six fields in declaration order, calling toString on the list and the
        // attachment; null fields print as "null".
        return "AttachmentChangeEvent{type=" + type + ", userInputIds=" + userInputIds
                + ", bugreportReference=" + bugreportReference + ", finished=" + finished
                + ", newBugReportName=" + newBugReportName + ", attachment=" + attachment + "}";
    }
}
