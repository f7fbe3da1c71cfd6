/*
 * Three public int arrays of fixed ids; this class itself never reads or changes them.
 */
package unnamed;

public final class StyleableIds {
    public static final int[] ATTR_SET_FIRST = {2130968828, 2130968829, 2130969416};
    public static final int[] ATTR_SET_SECOND = {2130969408, 2130969904, 2130970286};
    public static final int[] ATTR_SET_THIRD = {2130969148, 2130969403, 2130969404, 2130969528, 2130970168};
}
