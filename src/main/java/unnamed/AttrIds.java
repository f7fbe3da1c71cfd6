/*
 * Holds one public array of twelve fixed integer identifiers.
 */
package unnamed;

public final class AttrIds {

    public static final int[] attrs = {16842948, 16842987, 16842993, 2130969236, 2130969237, 2130969238, 2130969239,
            2130969240, 2130969466, 2130969882, 2130969965, 2130969986};

}
