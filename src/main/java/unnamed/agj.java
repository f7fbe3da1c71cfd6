/*
 * String keys into view-model extras such as ahb fills; lookups by these keys depend on the exact
 * strings.
 */
package unnamed;

/** The view-model extras keys of the saved state. */
public final class agj {
    private agj() {}

    /** The owner of the saved-state registry. */
    public static final String a = "savedStateRegistryOwner";
    /** The owner of the view-model store. */
    public static final String b = "viewModelStoreOwner";
    /** The default arguments of the view models. */
    public static final String c = "defaultArgs";
}
