package unnamed;

/** The table of default values; one is shared, {@link Defaults#values}. */
public final class DefaultsTable {
}
