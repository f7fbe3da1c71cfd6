package android.support.v7.widget;

/**
 * Stand-in for the support library's GridLayoutManager: lays a RecyclerView's items out in rows
 * of equal cells; as many columns fit as leave each cell at least 96dp wide.
 */
public class GridLayoutManager extends LinearLayoutManager {
    private static final int MIN_CELL_DP = 96;

    @Override
    int spanCount(int widthPx, float density) {
        // The library takes its span count as given.
        return Math.max(1, (int) (widthPx / (MIN_CELL_DP * density)));
    }
}
