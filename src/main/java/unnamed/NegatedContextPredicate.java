package unnamed;

import android.content.Context;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Inverts a ContextPredicate and tests it with the same Context.
 */
public final class NegatedContextPredicate implements ContextPredicate {
    public final ContextPredicate delegate;

    public NegatedContextPredicate(ContextPredicate contextPredicate) {
        this.delegate = contextPredicate;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object object) {
        Context context = (Context) object;
        // Negating here keeps the result a ContextPredicate, so ProfileFeatures.evaluatePredicate
        // still passes it a Context.
        return !this.delegate.test(context);
    }
}
