/*
 * Maps launch options to intent extras through one shared instance that copies them into a new
 * Bundle.
 */
package unnamed;

import android.os.Bundle;

/** Turns launch options into the extras that go into a started intent. */
public final class IntentOptionsMapper {
    public static final IntentOptionsMapper instance = new IntentOptionsMapper();

    public Bundle map(Bundle options) {
        // A copy, so later changes to the result do not reach the caller's bundle.
        return new Bundle(options);
    }
}
