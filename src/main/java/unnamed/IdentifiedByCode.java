/*
 * Lets code read an enum value's stored number without knowing which enum it is.
 */
package unnamed;

/** An enum whose values have the numbers that messages store for them. */
public interface IdentifiedByCode {
    int getNumber();
}
