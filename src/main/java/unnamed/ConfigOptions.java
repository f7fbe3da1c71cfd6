/*
 * An immutable value whose package-private constructor is called by ConfigOptionsBuilder.build.
 * The builder hands it an unmodifiable copy of the scopes.
 */
package unnamed;

import java.util.List;

/** The flag options of one client library: its configuration source and the scopes it reads. */
public final class ConfigOptions {
    public final ConfigSource source;
    public final List<Object> scopes;
    public final boolean requiresConsent;

    ConfigOptions(ConfigSource source, List<Object> scopes, boolean requiresConsent) {
        this.source = source;
        this.scopes = scopes;
        this.requiresConsent = requiresConsent;
    }
}
