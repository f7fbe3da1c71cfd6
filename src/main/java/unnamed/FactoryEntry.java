/*
 * An immutable pair; the value is stored as Object, so a reader must cast it to what was
 * registered for the key.
 */
package unnamed;

/**
 * One registration of a class-keyed registry: the class that the entry handles and what was
 * registered for it (a result handler or a handler factory).
 */
public final class FactoryEntry {
    public final Class key;
    public final Object value;

    public FactoryEntry(Class key, Object value) {
        this.key = key;
        this.value = value;
    }
}
