package android.support.v7.widget;

/**
 * Stand-in for the support library's LinearLayoutManager: tells a RecyclerView to lay its items
 * out one after another, vertically (the default) or horizontally (orientation 0).
 */
public class LinearLayoutManager {
    /** Orientation 0 lays items out in a row, 1 in a column. */
    final int orientation;

    /**
     * The library's constructors take a Context; this one takes none.
     */
    public LinearLayoutManager() {
        this(1);
    }

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    /** Whether the list may scroll vertically; subclasses that pin the list return false. */
    public boolean Y() {
        return orientation == 1;
    }

    /** The number of items placed side by side in one row of a vertical list. */
    int spanCount(int widthPx, float density) {
        return 1;
    }
}
