/*
 * Picks a response by the request's kindCase. Only kind 6 calls the dismisser, which must be set
 * before that; every other kind returns null.
 */
package unnamed;

import android.view.View;

/** Handles the action of a clicked card button: a dismiss action closes the card's view. */
public final class ActionHandler {
    /** Closes the view that the action belongs to. */
    public interface Dismisser {
        ViewAction dismiss();
    }

    public Dismisser dismisser;

    /** Handles the action; a dismiss action (kind 6) answers what the dismisser answers. */
    public ViewAction handle(ActionProto request, View target) {
        return request.kindCase == 6 ? dismisser.dismiss() : null;
    }
}
