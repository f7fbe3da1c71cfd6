/*
 * A mutable settings object: callers assign its public fields after construction. Each optional
 * part starts as an empty OptionalValue, while style, accountsClient, lazyDiscComponent and
 * backgroundExecutor stay null until they are set.
 */
package unnamed;

import dagger.Lazy;

import java.util.concurrent.Executor;

/**
 * The account menu's settings: its look and disc decorations, and the accounts client, disc
 * component and executor that the disc loads with.
 */
public final class AccountMenuConfig {
    public AccountMenuStyle style;
    public OptionalValue customActions = OptionalValue.fromNullable(null);
    public ContextUtil contextUtil = new ContextUtil();
    public DecorationSet decorations = new DecorationSet();
    public OptionalValue pulseConfig = OptionalValue.fromNullable(null);
    public OptionalValue pulseListener = OptionalValue.fromNullable(null);
    public OptionalValue badgeConfig = OptionalValue.fromNullable(null);
    public Object accountsClient;
    public Object optionalFeatures = OptionalValue.fromNullable(null);
    public Lazy lazyDiscComponent;
    public Executor backgroundExecutor;
}
