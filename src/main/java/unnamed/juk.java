/*
 * Static helpers: an error for a late property that is still unset, null-safe equality,
 * cancellation, and launching blocks. J picks a context, makes a new run with c, and posts its
 * start to that context's executor.
 */
package unnamed;

import android.util.Log;

/** Starts blocks in a scope. */
public final class juk {
    private juk() {
    }

    /** Fails the read of a property that is set late and was not set yet. */
    public static void b(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    /** Whether the two values are equal; two nulls are. */
    public static boolean c(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }

    /** The component's id, or null while its information is not loaded yet (its id is empty). */
    public static String i(BuganizerComponent component) {
        // An empty id maps to null, so callers test for null rather than for emptiness.
        return component.id.isEmpty() ? null : component.id;
    }

    /** Calls off the waiting computation (its task was cancelled). */
    public static void F(jwk continuation) {
        continuation.cancel();
    }

    /**
     * Launches the block in the scope: it starts on the context (the scope's when {@code context}
     * is null) unless the context is called off by then; a block that fails is logged.
     * {@code start} and {@code defaults} are the compiled form's default-argument flags; blocks
     * always start at once.
     */
    public static void J(jxc scope, jsj context, int start, jts block, int defaults) {
        // A null context falls back to the scope's own context from b.
        jsj where = context != null ? context : scope.b();
        // The completion rethrows a Failure through jcw.A and logs it, and ignores a plain value.
        // Only RuntimeException is caught, so a checked failure escapes to whatever resumed the
        // block.
        jsd running = ((jsv) block).c(scope, result -> {
            try {
                jcw.A(result);
            } catch (RuntimeException e) {
                Log.e("Coroutine", "Launched block failed", e);
            }
        });
        where.dispatcher.execute(() -> {
            // The cancel flag is read when the task runs, not when it is posted, so a jxf.j call
            // between the two still stops the start.
            if (!where.cancelled) {
                // Unit is the value that the first step is resumed with.
                running.e(jqr.a);
            }
        });
    }
}
