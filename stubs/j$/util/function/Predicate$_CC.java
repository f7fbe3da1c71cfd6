package j$.util.function;

import java.util.function.Predicate;

/** Stand-in for the desugaring library's Predicate$_CC: Predicate's default methods as statics. */
public final class Predicate$_CC {
    private Predicate$_CC() {}

    public static <T> Predicate<T> $default$and(Predicate<T> first, Predicate<? super T> other) {
        return t -> first.test(t) && other.test(t);
    }

    public static <T> Predicate<T> $default$negate(Predicate<T> predicate) {
        return t -> !predicate.test(t);
    }

    public static <T> Predicate<T> $default$or(Predicate<T> first, Predicate<? super T> other) {
        return t -> first.test(t) || other.test(t);
    }
}
