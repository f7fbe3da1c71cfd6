/*
 * A pair of ViewApplier references, one for each part of the screen, set once in the constructor
 * and never changed.
 */
package unnamed;

/** The appliers of a screen's primary and secondary parts. */
public final class ScreenAppliers {
    public final ViewApplier primary;
    public final ViewApplier secondary;

    public ScreenAppliers(ViewApplier primary, ViewApplier secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
