/*
 * log always records log type 1 through logWithType, which appends every call to one list in
 * arrival order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An event sink that keeps each logged request with its log type and account. */
public final class EventSinkImpl implements EventSink {
    private final List<Object[]> logged = new ArrayList<>();

    @Override
    public void log(Object account, CardRequest request) {
        logWithType(1, account, request);
    }

    public void logWithType(int type, Object account, CardRequest request) {
        // Each array holds the boxed type, the account and the request, in that order.
        logged.add(new Object[] {type, account, request});
    }
}
