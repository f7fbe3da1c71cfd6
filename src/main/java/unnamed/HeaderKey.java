/*
 * Pairs a header name with the marshaller for its values; the name is normalized once, at
 * construction.
 */
package unnamed;

import java.util.Locale;
import java.util.function.UnaryOperator;

/** The name of a call header, lower-cased, with the marshaller that checks its values. */
public final class HeaderKey {
    final String name;
    final UnaryOperator<String> marshaller;

    public HeaderKey(String name, UnaryOperator<String> marshaller) {
        // Locale.ROOT lower-cases alike on every device, so "Content-Type" becomes "content-type";
        // a null name throws NullPointerException.
        this.name = name.toLowerCase(Locale.ROOT);
        this.marshaller = marshaller;
    }
}
