/*
 * Stores four injected parts and nothing else; the Lazy dependency is only created on its first
 * get, and config may be absent.
 */
package unnamed;

import android.content.Context;
import dagger.Lazy;

/** Resolves the paths of stored files, split at the separator that its matcher finds. */
public final class PathResolver {
    public final OptionalValue config;
    public final Lazy dependency;
    public final Context context;
    public final SeparatorMatcher separator;

    public PathResolver(OptionalValue config, Lazy dependency, Context context, SeparatorMatcher separator) {
        this.config = config;
        this.dependency = dependency;
        this.context = context;
        this.separator = separator;
    }
}
