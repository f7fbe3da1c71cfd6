/*
 * Draws the decorations in list order onto one canvas, so later ones paint over earlier ones; each
 * element must be a DiscDecoration, and the host argument is not kept.
 */
package unnamed;

import android.graphics.Canvas;

import java.util.List;

/** The decorations drawn around one account disc, in order. */
public final class DecorationGroup {
    public final List decorations;

    public DecorationGroup(List decorations, ActivityHost host) {
        this.decorations = decorations;
    }

    public void draw(Canvas canvas, int size) {
        for (Object decoration : decorations) {
            ((DiscDecoration) decoration).draw(canvas, size);
        }
    }
}
