package j$.lang;

import java.util.function.Consumer;

/** Stand-in for the desugaring library's Iterable$_EL: Iterable's default method as a static. */
public final class Iterable$_EL {
    private Iterable$_EL() {}

    public static <T> void forEach(Iterable<T> iterable, Consumer<? super T> action) {
        for (T t : iterable) {
            action.accept(t);
        }
    }
}
