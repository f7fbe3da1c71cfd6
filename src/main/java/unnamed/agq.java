/*
 * Hands out one scope per view model from a static weak map: the weak keys let a view model be
 * collected with its scope, and synchronizing a lets two threads asking at once get the same
 * scope.
 */
package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/** The scope of a view model's blocks: the main thread, one scope for each view model. */
public final class agq implements jxc {
    private static final Map<ViewModelBase, agq> SCOPES = new WeakHashMap<>();

    private agq() {
    }

    /** The scope of the view model. */
    public static synchronized agq a(ViewModelBase viewModel) {
        agq scope = SCOPES.get(viewModel);
        if (scope == null) {
            scope = new agq();
            SCOPES.put(viewModel, scope);
        }
        return scope;
    }

    @Override
    public jsj b() {
        return jsj.a;
    }
}
