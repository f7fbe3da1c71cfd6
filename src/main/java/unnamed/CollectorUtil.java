/*
 * Holds stream collectors as static fields: five names for one collector from fxi, and a string
 * joiner.
 */
package unnamed;

import java.util.stream.Collector;
import java.util.stream.Collectors;

/**
 * Stream collectors: into an immutable {@link AnswerList}, under the names their callers use (all
 * {@link fxi#a}), and into one string.
 */
public final class CollectorUtil {
    /**
     * All five fields hold the same instance, so callers may use any of them.
     */
    public static final Collector TO_LIST = fxi.a;
    public static final Collector LIST_COLLECTOR = fxi.a;
    public static final Collector IMMUTABLE_LIST_COLLECTOR = fxi.a;
    public static final Collector collector = fxi.a;
    public static final Collector TO_IMMUTABLE_LIST = fxi.a;
    /** Joins strings with ", ", the separator of the options text they are parsed from. */
    public static final Collector joining = Collectors.joining(", ");

    private CollectorUtil() {
    }
}
