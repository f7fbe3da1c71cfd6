/*
 * An IntUnaryOperator that lowers a counter by one without going below zero, used by the render
 * state's updateAndGet calls.
 */
package unnamed;

import java.util.function.IntUnaryOperator;

public final class DecrementOperator implements IntUnaryOperator {

    private final int mode;

    public DecrementOperator(int mode) {
        this.mode = mode;
    }

    /**
     * andThen and compose defer to the interface defaults in both modes.
     */
    public final IntUnaryOperator andThen(IntUnaryOperator operator) {
        if(mode != 0) {
            return IntUnaryOperator.super.andThen(operator);
        }
        return IntUnaryOperator.super.andThen(operator);
    }

    @Override // java.util.function.IntUnaryOperator
    public final int applyAsInt(int i) {
        int i2 = mode;
        if (i2 != 0) {
            return Math.max(i - 1, 0);
        }
        return Math.max(i - 1, 0);
    }

    public final IntUnaryOperator compose(IntUnaryOperator operator) {
        if (mode != 0) {
            return IntUnaryOperator.super.compose(operator);
        }
        return IntUnaryOperator.super.compose(operator);
    }
}
