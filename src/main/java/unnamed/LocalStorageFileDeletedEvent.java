/*
 * Carries a list of deleted file paths, kept as given, not copied.
 */
package unnamed;

import java.util.List;

/** Posted on the event bus when files of the app's local storage were deleted. */
public final class LocalStorageFileDeletedEvent {
    /** The paths of the deleted files. */
    public final List<String> paths;

    public LocalStorageFileDeletedEvent(List<String> paths) {
        this.paths = paths;
    }
}
