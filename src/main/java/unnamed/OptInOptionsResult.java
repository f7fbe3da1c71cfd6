/*
 * Immutable holder that passes the opt-in options to whoever read them, as received and uncopied
 * here.
 */
package unnamed;

import com.google.android.gms.usagereporting.UsageReportingOptInOptions;

/** The answer to a usage-reporting options read: the current opt-in options. */
public final class OptInOptionsResult {
    public final UsageReportingOptInOptions options;

    public OptInOptionsResult(UsageReportingOptInOptions options) {
        this.options = options;
    }
}
