/*
 * Collects scopes in the order they are added and takes a snapshot of them, with the consent flag,
 * when build is called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Builds a client library's flag options: its source and the scopes added. */
public final class ConfigOptionsBuilder {
    private final ConfigSource source;
    private final List<Object> scopes = new ArrayList<>();
    /** Whether the library may read its flags only with the user's consent. */
    public boolean requiresConsent;

    public ConfigOptionsBuilder(ConfigSource source) {
        this.source = source;
    }

    public void addScope(Object scope) {
        scopes.add(scope);
    }

    public ConfigOptions build() {
        // The scopes are copied and then wrapped as unmodifiable, so adding scopes after build()
        // leaves earlier options unchanged. requiresConsent is also read at this moment.
        return new ConfigOptions(source, Collections.unmodifiableList(new ArrayList<>(scopes)), requiresConsent);
    }
}
