package unnamed;

/**
 * The base of the app's image-loading module: the app declares its module by extending this, and
 * keeps the loader's default options (it overrides nothing).
 */
public abstract class bjt {
}
