/*
 * Single-method hook that is handed, together with a source list, to iab's constructor.
 */
package unnamed;

/** Converts a repeated field's stored element (an enum number) to the value callers see. */
public interface iaa {
    Object convert(Object stored);
}
