/*
 * The flag starts false, and applyOptIn overwrites it with the request's optIn, so the latest
 * request wins.
 */
package unnamed;

/** Holds the usage-reporting opt-in that the user last chose. */
public final class UsageReportingController {
    public boolean optedIn;

    /** Applies the request's opt-in choice to the controller. */
    public static void applyOptIn(UsageReportingController controller, OptInRequest request) {
        controller.optedIn = request.optIn;
    }
}
