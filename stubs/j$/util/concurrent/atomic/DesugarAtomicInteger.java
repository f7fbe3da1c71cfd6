package j$.util.concurrent.atomic;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntUnaryOperator;

/** Stand-in for the desugaring library's DesugarAtomicInteger: AtomicInteger's newer methods. */
public final class DesugarAtomicInteger {
    private DesugarAtomicInteger() {}

    public static int updateAndGet(AtomicInteger value, IntUnaryOperator update) {
        return value.updateAndGet(update);
    }
}
