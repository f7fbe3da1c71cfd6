/*
 * Reads verifier features from one FlagGroup tied to the consent verifier client. Each method
 * names its flag by group index, key and a false default.
 */
package unnamed;

public final class CollectionBasisFlagsImpl implements CollectionBasisFlags {

    private static final FlagGroup flags;

    @Override
    public final boolean isCbvV2Enabled() {
        return (Boolean)
                flags.booleanFlag(1, "CollectionBasisVerifierFeatures__enable_cbv_v2", false)
                        .get();
    }

    @Override
    public final boolean isGoogleSignatureCheckEnabled() {
        return (Boolean)
                flags.booleanFlag(2, "CollectionBasisVerifierFeatures__enable_google_signature_check", false)
                        .get();
    }

    /**
     * Evaluates flag 12 and unboxes it, but returns nothing; a null value would still throw
     * NullPointerException.
     */
    @Override
    public final void useLogVerifierResult() {
        ((Boolean)
                flags.booleanFlag(12, "CollectionBasisVerifierFeatures__enable_using_log_verifier_result", false)
                        .get()).booleanValue();
    }

    static {
        // Reading consentVerifierClient runs ConsentVerifierConfig's initializer before this group
        // is created.
        FlagGroup flagGroup = new FlagGroup(ConsentVerifierConfig.consentVerifierClient, 19);

        flags = flagGroup;
    }
}
