package unnamed;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Wraps a VoidPredicate but always passes, whatever the delegate returns.
 */
public final class DiscardingPredicate implements VoidPredicate {
    public final VoidPredicate delegate;

    public DiscardingPredicate(VoidPredicate voidPredicate) {
        this.delegate = voidPredicate;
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
        Void value = (Void) object;
        // The delegate runs only for its effects; its result is ignored.
        this.delegate.test(value);
        return true;
    }
}
