/*
 * Wraps one flag; only code in this package can make one or read its flag.
 */
package unnamed;

/** An on/off feature of the app, read from its flag; see {@link FeaturesController}. */
public final class Feature {
    final Flag flag;

    Feature(Flag flag) {
        this.flag = flag;
    }
}
