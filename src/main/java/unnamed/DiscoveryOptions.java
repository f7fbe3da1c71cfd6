/*
 * Carries a discovery request unchanged to DtdiService.discover. All four fields are fixed once
 * the object is built.
 */
package unnamed;

import com.google.android.gms.dtdi.core.ConnectionCapabilities;

import java.util.ArrayList;
import java.util.List;

/** What a device discovery asks for: its picker title, extras, excluded devices and capabilities. */
public final class DiscoveryOptions {
    public final String title;
    public final List extras;
    /**
     * Only the reference is final. The list is the caller's own list, not a copy, and it can still
     * change, as extras can.
     */
    public final ArrayList excludedDevices;
    public final ConnectionCapabilities capabilities;

    public DiscoveryOptions(String title, List extras, ArrayList excludedDevices, ConnectionCapabilities capabilities) {
        this.title = title;
        this.extras = extras;
        this.excludedDevices = excludedDevices;
        this.capabilities = capabilities;
    }
}
