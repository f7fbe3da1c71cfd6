/*
 * Read interface for flags: get() reads with no context, getValue reads for the app of a given
 * context.
 */
package unnamed;

import android.content.Context;

/** A flag as its readers see it: its value, read with or without a context. */
public interface FlagValue {
    Object get();

    /** The value, read for the app of the given context. */
    Object getValue(Context context);
}
