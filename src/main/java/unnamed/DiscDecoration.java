package unnamed;

import android.graphics.Canvas;

/** Something drawn around the account disc's avatar (a ring, a pulse, a badge). */
public abstract class DiscDecoration {
    /** Draws over a disc of the given diameter. */
    public abstract void draw(Canvas canvas, int size);
}
