/*
 * Used as a Consumer: every accepted name that differs from the deleted report's
 * connectedDeviceName is appended to remaining.
 */
package unnamed;

import com.google.android.apps.betterbug.bugslist.BugHandlingService;

import java.util.List;
import java.util.function.Consumer;

/**
 * Collects the connected device names that remain once the deleted input's device is gone (kind
 * 1, the only kind).
 */
public final class DeviceNameCollectors implements Consumer {
    private final IssueReport deleted;
    private final List<String> remaining;

    public DeviceNameCollectors(BugHandlingService service, IssueReport deleted, List<String> remaining, int kind) {
        this.deleted = deleted;
        this.remaining = remaining;
    }

    @Override
    public void accept(Object deviceName) {
        // equals is called on the deleted report's name, so a null incoming name is kept, and
        // every copy of the deleted name is dropped.
        if (!deleted.connectedDeviceName.equals(deviceName)) {
            remaining.add((String) deviceName);
        }
    }
}
