/*
 * Wraps one discover call on the DtdiService as a Callable, so that it can run as a task. The
 * known devices and the options are fixed at construction.
 */
package unnamed;

import java.util.concurrent.Callable;

/** One device discovery call on the service, run as a background task. */
public final class DiscoveryCall implements Callable<Object> {
    private final DtdiService service;
    private final AnswerList knownDevices;
    private final DiscoveryOptions options;

    /** The continuation and kind are ignored; they only match the callers' signature. */
    public DiscoveryCall(DtdiService service, AnswerList knownDevices, DiscoveryOptions options, Object continuation, int kind) {
        this.service = service;
        this.knownDevices = knownDevices;
        this.options = options;
    }

    @Override
    public Object call() throws Exception {
        // Returns whatever discover returns. Any exception from discover leaves call, so whoever
        // runs the task sees the failure.
        return service.discover(knownDevices, options);
    }
}
