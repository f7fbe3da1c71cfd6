/*
 * A single method through which a module registers its components.
 */
package unnamed;

/** A module of the image loader that registers its components with the loader. */
public interface GlideModule {
    void registerComponents();
}
