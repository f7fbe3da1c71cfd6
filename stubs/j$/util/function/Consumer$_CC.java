package j$.util.function;

import java.util.function.Consumer;

/** Stand-in for the desugaring library's Consumer$_CC: Consumer's default method as a static. */
public final class Consumer$_CC {
    private Consumer$_CC() {}

    public static <T> Consumer<T> $default$andThen(Consumer<T> first, Consumer<? super T> after) {
        return t -> {
            first.accept(t);
            after.accept(t);
        };
    }
}
