package unnamed;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;

/** The live screen delegates, each held weakly (see {@link cv#e}). */
public final class oy extends LinkedHashSet<WeakReference<cv>> {
}
