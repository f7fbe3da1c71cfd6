package unnamed;

import java.util.function.Predicate;

/**
 * Predicate that needs no input; it is tested with null.
 */
interface VoidPredicate extends Predicate {}
