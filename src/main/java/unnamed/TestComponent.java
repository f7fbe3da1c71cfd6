/*
 * Declares six accessors that hand out helper objects for bugreport parsing, bug tracking, files,
 * power, attachments and developer options.
 */
package unnamed;

import com.google.android.apps.betterbug.util.AttachmentUtil;

public interface TestComponent{

    BugreportMapParser getBugreportMapParser();

    BugTracker getBugTracker();

    BugReportFileUtil getBugReportFileUtil();

    PowerUtils getPowerUtils();

    AttachmentUtil getAttachmentUtil();

    DeveloperOptionsUtil getDeveloperOptionsUtil();
}
