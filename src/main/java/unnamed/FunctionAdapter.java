/*
 * Adapts a stored target to java.util.function.Function by its kind number. Only kind 19 is
 * handled: apply casts the target to IntentOptionsMapper and the input to Bundle.
 */
package unnamed;

import android.os.Bundle;
import java.util.function.Function;

/** A java.util.function view of an app function object; kind 19 is {@link IntentOptionsMapper#map}. */
public final class FunctionAdapter implements Function<Object, Object> {
    private final Object target;
    private final int kind;

    public FunctionAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        // Any other kind fails at call time, not at construction; kind 5, for example, throws on
        // the first apply.
        if (kind != 19) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        return ((IntentOptionsMapper) target).map((Bundle) input);
    }
}
