package unnamed;

/** Provides the PhenotypeHelper. */
public interface PhenotypeHelperProvider {
  /**
   * Returns the helper used to commit Phenotype flags for an account.
   */
  PhenotypeHelper getPhenotypeHelper();
}
