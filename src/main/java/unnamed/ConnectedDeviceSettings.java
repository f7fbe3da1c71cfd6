/*
 * Settings contract returned by ConnectedDeviceFlags.getSettings; that class's three static
 * accessors forward to these methods.
 */
package unnamed;

public interface ConnectedDeviceSettings {
   ItemListA getConnectedDeviceInfo();

   TraceFileList getComponentId();

   boolean isEnabled();
}
