/*
 * Supplies a value read from a NativeEngineHandle; GetterAction calls it.
 */
package unnamed;

public interface Getter {
    Object get(NativeEngineHandle engine);
}
