/*
 * Completion callback whose kind picks which properties call it reports on: 0 logs
 * setAppSpecificProperties and 1 logs setRuntimePropertiesWithFallback, at fine level on success
 * and warning level on failure.
 */
package unnamed;

public final class PhenotypePropertiesCallback implements ResultCallback2 {
    /**
     * Fixed at construction; any value other than 0 or 1 only reads the result.
     */
    private final int kind;


    public PhenotypePropertiesCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(ResultSource resultSource) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Reads the result and discards it; this kind does no logging.
                resultSource.getResult();
                return;
            }
            // Checked only for kind 1; each branch returns, so the kind 0 code below is not
            // reached.
            if (resultSource.isSuccessful()) {
                PhenotypeHelper.LOGGER.atFine().withInjectedLogSite("com/google/android/apps/betterbug/phenotype/PhenotypeHelper", "setAppSpecificProperties", 86, "PhenotypeHelper.java").log("setRuntimePropertiesWithFallback successfully");
                return;
            } else {
                PhenotypeHelper.LOGGER.atWarning().withInjectedLogSite("com/google/android/apps/betterbug/phenotype/PhenotypeHelper", "setAppSpecificProperties", 88, "PhenotypeHelper.java").log("Failed to setRuntimePropertiesWithFallback");
                return;
            }
        }
        // Reached only when kind is 0.
        if (resultSource.isSuccessful()) {
            PhenotypeHelper.LOGGER.atFine().withInjectedLogSite("com/google/android/apps/betterbug/phenotype/PhenotypeHelper", "setAppSpecificProperties", 97, "PhenotypeHelper.java").log("setAppSpecificProperties successfully");
            return;
        } else {
            PhenotypeHelper.LOGGER.atWarning().withInjectedLogSite("com/google/android/apps/betterbug/phenotype/PhenotypeHelper", "setAppSpecificProperties", 99, "PhenotypeHelper.java").log("Failed to setAppSpecificProperties");
            return;
        }
    }
}
