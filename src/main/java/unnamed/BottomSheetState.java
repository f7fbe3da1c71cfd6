/*
 * A plain mutable holder: setState only stores the number, with no check or callback, and items
 * starts as an empty HashSet.
 */
package unnamed;

import java.util.HashSet;

/**
 * The state of the markup screen's tool sheet (2 settling, 3 expanded, 5 hidden, as the bottom
 * sheet numbers them) and the toolbars that follow it.
 */
public final class BottomSheetState {
    /** The toolbars that follow the sheet; a Set. */
    public final Object items = new HashSet<Object>();
    public int state;

    /**
     * The byte array argument is ignored.
     */
    public BottomSheetState(byte[] unused) {
    }

    public void setState(int state) {
        this.state = state;
    }
}
