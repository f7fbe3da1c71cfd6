/*
 * Keeps a package-visible list of listeners that subclasses and code in the same package add to.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A page of a dialog to show; its listeners run when it is submitted. */
public class DialogPage {
    final List<Runnable> listeners = new ArrayList<>();
}
