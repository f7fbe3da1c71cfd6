package unnamed;

import android.app.Application;

import java.util.concurrent.ExecutorService;

/**
 * Only copyStatus is set at construction; executor and attachmentStore stay null until something
 * assigns them.
 */
public final class AttachmentCopyViewModel extends ViewModelBase {
    public static final LoggerFactory logger = LoggerFactory.forClassName("com/google/android/apps/betterbug/filebug/AttachmentCopyViewModel");
    public ExecutorService executor;
    public BugReportFileUtil attachmentStore;
    public boolean copyInProgress;
    /** Logs the copy; set by the screen that starts it. */
    public MetricsLogger metrics;
    /** Whether the attachments came from another app's deep link. */
    public boolean fromDeeplink;
    public final DeferredTask copyStatus;

    public AttachmentCopyViewModel(Application application) {
        super(application);
        // One DeferredTask per view model, and the field cannot be reassigned.
        this.copyStatus = new DeferredTask();
    }
}
