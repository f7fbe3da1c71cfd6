/*
 * Callback that receives one restriction as a string.
 */
package unnamed;

/** Told of an app restriction that the account manager reports. */
public interface RestrictionListener {
    void onRestriction(String restriction);
}
