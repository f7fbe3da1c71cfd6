/*
 * Holds one untyped target, fixed at construction, which callers cast.
 */
package unnamed;

/** Holds the object that a sign-in failure is reported to (a {@link TokenRefresher}). */
public final class SignInHolder {
    public final Object target;

    public SignInHolder(Object target) {
        this.target = target;
    }
}
