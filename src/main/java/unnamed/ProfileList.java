/*
 * Holds two lists, profiles and tokens, that callers fill in place. The list references never
 * change; only their contents do.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The profiles of a signed-in context and the tokens issued for it. */
public final class ProfileList {
    public final List<ProfileItem> profiles = new ArrayList<>();
    public final List<TokenItem> tokens = new ArrayList<>();
}
