package j$.util.function;

import java.util.function.IntUnaryOperator;

/** Stand-in for the desugaring library's IntUnaryOperator$_CC: its default methods as statics. */
public final class IntUnaryOperator$_CC {
    private IntUnaryOperator$_CC() {}

    public static IntUnaryOperator $default$andThen(IntUnaryOperator first, IntUnaryOperator after) {
        return i -> after.applyAsInt(first.applyAsInt(i));
    }

    public static IntUnaryOperator $default$compose(IntUnaryOperator first, IntUnaryOperator before) {
        return i -> first.applyAsInt(before.applyAsInt(i));
    }
}
