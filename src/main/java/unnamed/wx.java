/*
 * Keeps at most one aff scope per lifecycle owner in a static map. The scope is created from the
 * owner's lifecycle on the first f call, and the same one is returned after that.
 */
package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/** Lifecycle scopes: one scope ({@link aff}) for each lifecycle owner. */
public final class wx {
    /**
     * The map holds its owner keys weakly, as WeakHashMap does.
     */
    private static final Map<LifecycleOwner, aff> SCOPES = new WeakHashMap<>();

    private wx() {
    }

    /** The scope of the owner, made on the first request. */
    public static synchronized aff f(LifecycleOwner owner) {
        aff scope = SCOPES.get(owner);
        if (scope == null) {
            scope = new aff(owner.getLifecycle());
            SCOPES.put(owner, scope);
        }
        return scope;
    }
}
