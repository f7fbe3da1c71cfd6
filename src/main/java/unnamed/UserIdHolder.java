/*
 * A mutable holder whose single field is null until a caller sets it.
 */
package unnamed;

/** Holds the id that was last handed on, so that an unchanged id is not handed on again. */
public final class UserIdHolder {
    public String userId;
}
