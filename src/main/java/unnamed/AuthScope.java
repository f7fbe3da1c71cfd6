/*
 * Holds a scope name given at construction; the name never changes afterwards.
 */
package unnamed;

/** A flag scope of a client library, named by the account type whose flags it reads. */
public final class AuthScope {
    public final String name;

    public AuthScope(String name) {
        this.name = name;
    }
}
