/*
 * Each instance draws a fresh random UUID string at construction, so two configs get different
 * session ids.
 */
package unnamed;

import java.util.UUID;

/** The options of a sign-in client: the id of the sign-in session that its requests belong to. */
public final class HelperConfig {
    final String sessionId = UUID.randomUUID().toString();
}
