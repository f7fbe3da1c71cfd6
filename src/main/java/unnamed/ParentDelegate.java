package unnamed;

/** The parent implementation that a platform delegate hands on to. */
public interface ParentDelegate {
}
