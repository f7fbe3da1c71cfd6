/*
 * A single fixed instance holds the values: account types restricted, auth client off, and an
 * empty excluded package set. The constructor is private, so INSTANCE is the only instance, and
 * current() returns it unchanged.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * Flags of the token fetch: whether only the two account types of signed-in users are accepted,
 * and whether tokens come through the auth client API (except for the listed packages) instead of
 * straight from the account service. With the defaults, tokens come from the account service.
 */
public final class AuthFlags {
    /**
     * Collections.emptySet() is immutable, so adding to excludedPackages().packages throws
     * UnsupportedOperationException.
     */
    public static final AuthFlags INSTANCE = new AuthFlags(true, false, new PackageList(Collections.emptySet()));

    private final boolean restrictAccountTypes;
    private final boolean useAuthClient;
    private final PackageList excludedPackages;

    private AuthFlags(boolean restrictAccountTypes, boolean useAuthClient, PackageList excludedPackages) {
        this.restrictAccountTypes = restrictAccountTypes;
        this.useAuthClient = useAuthClient;
        this.excludedPackages = excludedPackages;
    }

    /** The flag values in force now. */
    public AuthFlags current() {
        return this;
    }

    public boolean restrictAccountTypes() {
        return restrictAccountTypes;
    }

    public boolean useAuthClient() {
        return useAuthClient;
    }

    public PackageList excludedPackages() {
        return excludedPackages;
    }

    /** A list of package names. */
    public static final class PackageList {
        public final Set<String> packages;

        /**
         * Stores the set as given, without copying, so the caller's later changes show through.
         */
        public PackageList(Set<String> packages) {
            this.packages = packages;
        }
    }
}
