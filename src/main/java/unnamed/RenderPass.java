package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One drawing pass over a set of requests: the ones added are run by {@link #execute()}, each
 * request's payload being the drawing to do.
 */
public final class RenderPass {
    private final List<RequestHolder> requests = new ArrayList<>();

    public void add(RequestHolder request) {
        requests.add(request);
    }

    /** Runs the drawing of every added request that is still ready. */
    public void execute() {
        for (RequestHolder request : requests) {
            if (request.isReady() && request.payload instanceof Runnable) {
                ((Runnable) request.payload).run();
            }
        }
    }

    /** Ends the pass; its requests are dropped (their owners release them). */
    public void close() {
        requests.clear();
    }
}
