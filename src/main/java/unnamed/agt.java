package unnamed;

/** A factory of view models. */
public interface agt {
}
