/*
 * A static holder; the default descriptor is built once, with a null element id.
 */
package unnamed;

/** The descriptor a visual element gets when nothing names it. */
public final class ElementDefaults {
    public static final ElementDescriptor DEFAULT_DESCRIPTOR = new ElementDescriptor(null);

    private ElementDefaults() {
    }
}
