package unnamed;

/** The store of the view models of one owner. */
public final class age {
}
