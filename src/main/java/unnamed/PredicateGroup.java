/*
 * Holds a leading predicate plus a list built from the remaining ones;
 * ProfileFeatures.matchesGroup evaluates the two parts in that order.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class PredicateGroup {
    final Predicate predicate;
    final List predicates;

    public PredicateGroup(Predicate predicate, Predicate ... predicates) {
        this.predicate = predicate;
        this.predicates = AnswerList.copyOf(Arrays.asList(predicates));
    }
}
