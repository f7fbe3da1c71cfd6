/*
 * Comparator that sorts files newest first by modification time.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

/** Orders files by the property its label names, the most recent first. */
public final class FileComparator implements Comparator<File> {
    /** What files are ordered by. */
    public enum SortLabel {
        LAST_MODIFIED
    }

    private final SortLabel label;

    public FileComparator(SortLabel label) {
        this.label = label;
    }

    /**
     * The arguments are swapped to sort descending: first at 100 and second at 200 give
     * Long.compare(200, 100) = 1, so second comes first; missing files report 0 and sort last.
     */
    @Override
    public int compare(File first, File second) {
        // LAST_MODIFIED is the only label.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
