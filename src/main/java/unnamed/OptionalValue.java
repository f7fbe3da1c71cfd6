/*
 * Generic optional built on Optional2. Every absent instance made by fromNullable or map is the
 * one shared ABSENT, and each present instance wraps one non-null value. The subclass keeps its
 * own typed copy of the value beside the base field, so the typed getters need no casts.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Function;

/**
 * A value that may be absent, as the account menu and card options hand it around. Absent is
 * never null inside: {@link #of} refuses null and {@link #fromNullable} makes null absent.
 */
public final class OptionalValue<T> extends Optional2 {
    /**
     * One shared absent instance, cast to any type argument; this works because it holds no value
     * of any type.
     */
    private static final OptionalValue<?> ABSENT = new OptionalValue<>(null);

    private final T value;

    private OptionalValue(T value) {
        super(value);
        this.value = value;
    }

    public static <T> OptionalValue<T> of(T value) {
        return new OptionalValue<>(Objects.requireNonNull(value));
    }

    public static <T> OptionalValue<T> fromNullable(T value) {
        return value == null ? (OptionalValue<T>) ABSENT : new OptionalValue<>(value);
    }

    /** Fails with NullPointerException when the given optional itself is missing. */
    public static void check(Object optional) {
        Objects.requireNonNull(optional);
    }

    public boolean isPresent() {
        return value != null;
    }

    /** The value; throws IllegalStateException when absent. */
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Optional.get() cannot be called on an absent value");
        }
        return value;
    }

    /** The value, or null when absent (also called orNull and getValue). */
    public T getOrNull() {
        return value;
    }

    /**
     * Overrides Optional2.orNull with the typed return; it gives the same value.
     */
    public T orNull() {
        return value;
    }

    public T getValue() {
        return value;
    }

    /** The value, or the given default when absent. */
    public T resolve(T defaultValue) {
        // When absent, a null default throws NullPointerException; when present, the default is
        // never checked.
        return value != null ? value : Objects.requireNonNull(defaultValue);
    }

    /** The function applied to the value, or absent when absent. */
    public <R> OptionalValue<R> map(Function<? super T, R> function) {
        // The result goes through of, which rejects null: a function that maps a present "x" to
        // null throws NullPointerException instead of giving absent.
        return value == null ? (OptionalValue<R>) ABSENT : of(function.apply(value));
    }
}
