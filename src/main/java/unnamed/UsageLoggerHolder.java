/*
 * Keeps two jpz of UsageLogger, fixed at construction; callers choose k or h by field.
 */
package unnamed;

/** The usage loggers: {@code k} takes the feature counts, {@code h} the interactions with views. */
public final class UsageLoggerHolder {
    public final jpz<UsageLogger> k;
    public final jpz<UsageLogger> h;

    public UsageLoggerHolder(jpz<UsageLogger> k, jpz<UsageLogger> h) {
        this.k = k;
        this.h = h;
    }
}
