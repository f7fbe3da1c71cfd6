/*
 * Immutable pair of requirements, network and charging. The long constructor reduces the stored
 * form to these two and drops everything else.
 */
package unnamed;

/** What the device must offer before a work request runs. */
public final class WorkConstraints {
    /** No requirements: the work may run at any time. */
    public static final WorkConstraints NONE = new WorkConstraints(false, false);
    /** The constraints a request has unless it sets others: none. */
    public static final WorkConstraints DEFAULT = NONE;

    public final boolean requiresNetwork;
    public final boolean requiresCharging;

    public WorkConstraints(boolean requiresNetwork, boolean requiresCharging) {
        this.requiresNetwork = requiresNetwork;
        this.requiresCharging = requiresCharging;
    }

    /**
     * The constraints as the work store keeps them: a network type other than 0 needs the network;
     * the other requirements are not checked by the app's scheduler.
     */
    public WorkConstraints(NetworkRequestInfo networkRequest, int networkType, boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentUpdateDelay, long maxContentDelay, java.util.Set contentUriTriggers) {
        // All other arguments are ignored. For example, networkType 0 with charging true gives
        // network=false, charging=true.
        this(networkType != 0, requiresCharging);
    }

    @Override
    public String toString() {
        return "WorkConstraints{network=" + requiresNetwork + ", charging=" + requiresCharging + "}";
    }
}
