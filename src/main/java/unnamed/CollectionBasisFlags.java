/*
 * Two boolean checks and one void read over verifier settings.
 */
package unnamed;

public interface CollectionBasisFlags {
    boolean isCbvV2Enabled();

    boolean isGoogleSignatureCheckEnabled();

    void useLogVerifierResult();
}
