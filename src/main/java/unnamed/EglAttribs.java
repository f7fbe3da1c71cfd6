/*
 * Builds EGL config attribute arrays once, at class load, by filling a HashMap of integer
 * key/value pairs with FeatureToggle.putIntEntry and converting it with
 * FeatureToggle.mapToIntArray. Three such maps are filled in the static block, one per color
 * format named in the comments, and the first one's result becomes DEFAULT.
 */
package unnamed;

import java.util.HashMap;

/**
 * EGL config attribute lists; {@link #DEFAULT} holds the 8-bit RGBA list.
 */
public final class EglAttribs {
    public static final EglAttribs DEFAULT;
    /**
     * Stored exactly as passed to the constructor, with no copy, so later writes to the caller's
     * array show through here.
     */
    public final int[] attribs;

    static {
        // 8 bits per color channel
        HashMap<Integer, Integer> m1 = new HashMap<>();
        FeatureToggle.putIntEntry(0x3040, 0x0004, m1);
        FeatureToggle.putIntEntry(0x3024, 0x0008, m1);
        FeatureToggle.putIntEntry(0x3023, 0x0008, m1);
        FeatureToggle.putIntEntry(0x3022, 0x0008, m1);
        FeatureToggle.putIntEntry(0x3021, 0x0008, m1);
        FeatureToggle.putIntEntry(0x3025, 0, m1);
        FeatureToggle.putIntEntry(0x3027, 0x3038, m1);
        FeatureToggle.putIntEntry(0x3026, 0, m1);
        FeatureToggle.putIntEntry(0x3033, 0x0004, m1);
        // The result of mapToIntArray is assigned to DEFAULT, so the conversion yields an
        // EglAttribs built from m1's pairs.
        DEFAULT = FeatureToggle.mapToIntArray(m1);

        // For configs supporting 10-bit or higher colors
        HashMap<Integer, Integer> m2 = new HashMap<>();
        // Same keys as m1 except that 0x3027 is absent; 10 goes to three of the color keys and 2
        // to 0x3021.
        FeatureToggle.putIntEntry(0x3040, 0x0004, m2);
        FeatureToggle.putIntEntry(0x3024, 0x000a, m2);
        FeatureToggle.putIntEntry(0x3023, 0x000a, m2);
        FeatureToggle.putIntEntry(0x3022, 0x000a, m2);
        FeatureToggle.putIntEntry(0x3021, 0x0002, m2);
        FeatureToggle.putIntEntry(0x3025, 0, m2);
        FeatureToggle.putIntEntry(0x3026, 0, m2);
        FeatureToggle.putIntEntry(0x3033, 0x0004, m2);
        FeatureToggle.mapToIntArray(m2);

        // 16-bit floating point color components
        HashMap<Integer, Integer> m3 = new HashMap<>();
        FeatureToggle.putIntEntry(0x3040, 0x0004, m3);
        // Only this map carries key 0x3339, and it sets 16 on all four keys that the other maps
        // give 8 or 10/2.
        FeatureToggle.putIntEntry(0x3339, 0x333B, m3);
        FeatureToggle.putIntEntry(0x3024, 0x0010, m3);
        FeatureToggle.putIntEntry(0x3023, 0x0010, m3);
        FeatureToggle.putIntEntry(0x3022, 0x0010, m3);
        FeatureToggle.putIntEntry(0x3021, 0x0010, m3);
        FeatureToggle.putIntEntry(0x3025, 0, m3);
        FeatureToggle.putIntEntry(0x3026, 0, m3);
        FeatureToggle.putIntEntry(0x3033, 0x0004, m3);
        FeatureToggle.mapToIntArray(m3);
    }

    public EglAttribs(int[] attribs) {
        this.attribs = attribs;
    }
}
