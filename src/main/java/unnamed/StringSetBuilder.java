package unnamed;

import java.util.LinkedHashSet;

/** A set of strings that a stream collects into, kept in the order they were added. */
public final class StringSetBuilder extends LinkedHashSet<String> {
}
