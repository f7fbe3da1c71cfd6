/*
 * Supplies one fixed int array of attribute ids for styled attribute lookups.
 */
package unnamed;

// Styleable attribute ids.
public final class ThemeAttributes {
    /**
     * Entries are in ascending numeric order, with four lower values first. A lookup by index
     * points to a position here, so reordering or inserting entries shifts the meaning of every
     * later index.
     */
    public static final int[] attributeIds = {
        16842931,
        16842964,
        16842973,
        16843039,
        2130968762,
        2130969112,
        2130969113,
        2130969135,
        2130969150,
        2130969173,
        2130969324,
        2130969418,
        2130969421,
        2130969424,
        2130969425,
        2130969426,
        2130969427,
        2130969432,
        2130969433,
        2130969434,
        2130969435,
        2130969436,
        2130969437,
        2130969438,
        2130969439,
        2130969443,
        2130969445,
        2130969447,
        2130969448,
        2130969655,
        2130969914,
        2130969925,
        2130969996,
        2130970018,
        2130970019,
        2130970020,
        2130970021,
        2130970235
    };
}
