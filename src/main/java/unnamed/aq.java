package unnamed;

/** A fragment that gives the owner of its view's lifecycle ({@link #M}). */
public interface aq {
    LifecycleOwner M();
}
