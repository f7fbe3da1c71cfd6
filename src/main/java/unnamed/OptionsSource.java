/*
 * Each current call wraps the latest Bundle; null gives absent. The volatile field lets readers on
 * other threads see a set.
 */
package unnamed;

import android.os.Bundle;

/** Holds the launch options currently set, if any. */
public final class OptionsSource {
    private volatile Bundle options;

    public void set(Bundle options) {
        this.options = options;
    }

    public OptionalValue current() {
        return OptionalValue.fromNullable(options);
    }
}
