/*
 * Keeps the single shared instance as an enum constant.
 */
package unnamed;

/** A component without state: one instance serves every request. */
public enum SingletonComponent {
    INSTANCE
}
