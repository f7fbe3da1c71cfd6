/*
 * Immutable pair that stores the constructor's name in a and email in b.
 */
package unnamed;

/** A person named in an issue's details: a is the name, b the email address. */
public final class fvq {
    public final Object a;
    public final Object b;

    public fvq(Object name, Object email) {
        this.a = name;
        this.b = email;
    }
}
