package j$.util.stream;

import j$.util.Optional;
import java.util.Comparator;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collector;

/**
 * Stand-in for the desugaring library's Stream: a sequence of elements with aggregate operations.
 * Each operation hands on to the java.util.stream.Stream that it wraps; the functional types are
 * java.util.function's, and results that are optional come back as j$.util.Optional.
 */
public final class Stream<T> {
    private final java.util.stream.Stream<T> base;

    private Stream(java.util.stream.Stream<T> base) {
        this.base = base;
    }

    /** Wraps a java.util.stream.Stream. */
    public static <T> Stream<T> wrap(java.util.stream.Stream<T> base) {
        return new Stream<>(base);
    }

    @SafeVarargs
    public static <T> Stream<T> of(T... values) {
        return wrap(java.util.Arrays.stream(values));
    }

    public Stream<T> filter(Predicate<? super T> predicate) {
        return wrap(base.filter(predicate));
    }

    public <R> Stream<R> map(Function<? super T, ? extends R> mapper) {
        return wrap(base.map(mapper));
    }

    /** Each element maps to a stream of this kind, whose elements follow in order. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public <R> Stream<R> flatMap(Function<? super T, ? extends Stream> mapper) {
        return wrap(base.flatMap(t -> {
            Stream<R> inner = mapper.apply(t);
            return inner.base;
        }));
    }

    public Stream<T> distinct() {
        return wrap(base.distinct());
    }

    /** The elements in their natural order. */
    public Stream<T> sorted() {
        return wrap(base.sorted());
    }

    public Stream<T> sorted(Comparator<? super T> comparator) {
        return wrap(base.sorted(comparator));
    }

    public void forEach(Consumer<? super T> action) {
        base.forEach(action);
    }

    public <R, A> R collect(Collector<? super T, A, R> collector) {
        return base.collect(collector);
    }

    public boolean anyMatch(Predicate<? super T> predicate) {
        return base.anyMatch(predicate);
    }

    public boolean allMatch(Predicate<? super T> predicate) {
        return base.allMatch(predicate);
    }

    public boolean noneMatch(Predicate<? super T> predicate) {
        return base.noneMatch(predicate);
    }

    public Optional<T> findFirst() {
        return Optional.ofNullable(base.findFirst().orElse(null));
    }

    public Optional<T> findAny() {
        return Optional.ofNullable(base.findAny().orElse(null));
    }

    public Optional<T> max(Comparator<? super T> comparator) {
        return Optional.ofNullable(base.max(comparator).orElse(null));
    }

    public Optional<T> min(Comparator<? super T> comparator) {
        return Optional.ofNullable(base.min(comparator).orElse(null));
    }

    public long count() {
        return base.count();
    }
}
