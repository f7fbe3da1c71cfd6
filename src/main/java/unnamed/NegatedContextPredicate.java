/*
 * Inverts the result of a wrapped ContextPredicate, tested with the Context that
 * ProfileFeatures.evaluatePredicate supplies. bugsListEnabled uses it so that the group matches
 * only when FeaturePredicate(1) is false.
 */
package unnamed;

import android.content.Context;

import java.util.function.Predicate;

public final class NegatedContextPredicate implements ContextPredicate {
    public final ContextPredicate delegate;

    public NegatedContextPredicate(ContextPredicate contextPredicate) {
        this.delegate = contextPredicate;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return ContextPredicate.super.and(predicate);
    }

    @Override
    public final Predicate negate() {
        return ContextPredicate.super.negate();
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return ContextPredicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object object) {
        // Any argument that is not a Context throws ClassCastException here.
        Context context = (Context) object;
        return !this.delegate.test(context);
    }
}
