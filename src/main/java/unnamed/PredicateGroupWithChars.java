/*
 * Marks a PredicateGroup with GroupMarker, which ProfileFeatures.matchesGroup requires before it
 * evaluates a group at all; every constructor passes its predicates straight to PredicateGroup.
 */
package unnamed;

import java.util.function.Predicate;

// The trailing array parameters only select a constructor overload.
final class PredicateGroupWithChars extends PredicateGroup implements GroupMarker {
    public PredicateGroupWithChars(Predicate predicate, Predicate[] predicates, byte ... bytes) {
        super(predicate, predicates);
    }

    public PredicateGroupWithChars(Predicate predicate, Predicate ... predicates) {
        super(predicate, predicates);
    }

    public PredicateGroupWithChars(Predicate predicate, Predicate[] predicates, char ... chars) {
        super(predicate, predicates);
    }
}
