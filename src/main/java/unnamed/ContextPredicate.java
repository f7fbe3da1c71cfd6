package unnamed;

import java.util.function.Predicate;

/**
 * Predicate that is evaluated against a Context.
 */
interface ContextPredicate extends Predicate {}
