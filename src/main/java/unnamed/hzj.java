/*
 * ParseRegistry subclass with one shared instance, held in a.
 */
package unnamed;

/** Same as {@link ExtensionRegistry}. */
public class hzj extends ParseRegistry {
    public static final hzj a = new hzj();
}
