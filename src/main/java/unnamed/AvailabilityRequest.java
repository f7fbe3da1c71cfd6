/*
 * Pairs the list of APIs to check with a completion source created fresh for each request, so each
 * answer completes only that request's task.
 */
package unnamed;

import java.util.List;

/**
 * Asks the {@link ApiManager} whether the listed client APIs are available; the answer
 * (Boolean) completes {@code completionSource}'s task.
 */
public final class AvailabilityRequest {
    public final List apis;
    public final HeartBeatStore completionSource = new HeartBeatStore((byte[]) null);

    public AvailabilityRequest(List apis) {
        this.apis = apis;
    }
}
