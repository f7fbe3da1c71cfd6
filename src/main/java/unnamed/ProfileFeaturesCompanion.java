/*
 * Stateless shared companion of ProfileFeatures; its package-private constructor means only
 * classes in this package can make one.
 */
package unnamed;

/** The companion object of {@link ProfileFeatures}: its one shared instance, without state. */
public final class ProfileFeaturesCompanion {
    ProfileFeaturesCompanion() {
    }
}
