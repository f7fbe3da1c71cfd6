/*
 * Implementers supply only L; getLifecycle defaults to returning it.
 */
package unnamed;

/** An owner of an {@link afe} lifecycle ({@link #L}); it is a {@link LifecycleOwner} through it. */
public interface aey extends LifecycleOwner {
    afe L();

    @Override
    default LifecycleRegistryBase getLifecycle() {
        return L();
    }
}
