/*
 * Keeps the source, options and observer fixed at construction. It also keeps the current badge
 * value and decoration, which start null and are set later.
 */
package unnamed;

/** A badge on the account disc: where its drawable comes from, the one shown and its observer. */
public final class BadgeConfig {
    public final BadgeSource source;
    public final OptionalValue options;
    public final LifecycleComponent lifecycleObserver;
    public Object currentBadge;
    public BadgeDecoration decoration;

    public BadgeConfig(BadgeSource source, OptionalValue options, LifecycleComponent lifecycleObserver) {
        this.source = source;
        this.options = options;
        this.lifecycleObserver = lifecycleObserver;
    }
}
