package unnamed;

import java.util.Set;

/** Provides a set of bindings. */
public interface SetFactory extends Provider2<Set> {
}
