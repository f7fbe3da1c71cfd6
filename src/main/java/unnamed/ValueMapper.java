/*
 * A one-method interface that maps one Object to another Object.
 */
package unnamed;

/** Maps one value to another; the fallback of {@link DelegatingFunction}. */
public interface ValueMapper {
    Object map(Object value);
}
