/*
 * Wraps a VoidPredicate, runs its test for any side effects and then reports true whatever it
 * returned. Inside a PredicateGroup list it can therefore never make ProfileFeatures.matchesGroup
 * fail.
 */
package unnamed;

import java.util.function.Predicate;

public final class DiscardingPredicate implements VoidPredicate {
    public final VoidPredicate delegate;

    public DiscardingPredicate(VoidPredicate voidPredicate) {
        this.delegate = voidPredicate;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return VoidPredicate.super.and(predicate);
    }

    @Override
    public final Predicate negate() {
        return VoidPredicate.super.negate();
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return VoidPredicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object object) {
        Void value = (Void) object;
        // The delegate's result is dropped; only its side effects remain.
        this.delegate.test(value);
        return true;
    }
}
