/*
 * Static helpers shared across the code: the checks throw with no message unless the condition
 * holds (ax adds a message), D compares two values with nulls allowed, aE turns null into an empty
 * string, and z copies an array into a list that can grow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Small static helpers: argument and state checks, null-safe equality and strings, and a mutable
 * list made from an array.
 */
public final class ewk {
    private ewk() {
    }

    /** A new mutable list holding the array's elements in order. */
    @SafeVarargs
    public static <E> ArrayList<E> z(E... elements) {
        // Copying into an ArrayList makes the list resizable and separate from the array. A call
        // with no arguments gives an empty list.
        return new ArrayList<>(Arrays.asList(elements));
    }

    /** True when both are null or they are equal. */
    public static boolean D(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** The string, or "" for null. */
    public static String aE(String value) {
        return value == null ? "" : value;
    }

    /** Throws IllegalArgumentException unless the argument check holds. */
    public static void an(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws IllegalStateException unless the state check holds. */
    public static void aw(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void ax(boolean expression, Object message) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null", so the exception always
            // carries some message.
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
