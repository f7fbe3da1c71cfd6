/*
 * Exposes one read-only boolean; nothing here fixes its default value or its source.
 */
package unnamed;

/** The SetRuntimeProperties__ flag; RuntimePropertiesFlags reads it. */
public interface RuntimePropertiesConfig {
    boolean isRuntimePropertiesEnabled();
}
