/*
 * Holds a config package name. forPackage and of both make a new instance on each call, and equals
 * is not overridden, so two namespaces match only by their packageName.
 */
package unnamed;

/** The configuration package that a set of flags belongs to. */
public final class FlagsNamespace {
    public final String packageName;

    private FlagsNamespace(String packageName) {
        this.packageName = packageName;
    }

    public static FlagsNamespace forPackage(String packageName) {
        return new FlagsNamespace(packageName);
    }

    public static FlagsNamespace of(String packageName) {
        return forPackage(packageName);
    }
}
