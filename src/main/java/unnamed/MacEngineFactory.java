/*
 * Has one shared instance whose getInstance returns a Mac for the named algorithm, typed as
 * Object.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

/** Makes crypto engines by algorithm name; {@link #MAC} makes {@link Mac}s. */
public final class MacEngineFactory {
    public static final MacEngineFactory MAC = new MacEngineFactory();

    private MacEngineFactory() {
    }

    /**
     * An unknown algorithm name throws NoSuchAlgorithmException, which is a
     * GeneralSecurityException.
     */
    public Object getInstance(String algorithm) throws GeneralSecurityException {
        return Mac.getInstance(algorithm);
    }
}
