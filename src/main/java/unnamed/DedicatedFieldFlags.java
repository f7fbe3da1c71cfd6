/*
 * Declares three flags in the app package's namespace when the class loads, and each getter reads
 * the current value of one flag and casts it to the type that ConnectedDeviceSettings promises.
 */
package unnamed;

/**
 * Backs {@link ConnectedDeviceSettings}: whether the form shows dedicated fields (on by default),
 * the connected-device catalog that their Bluetooth questions list, and the component ids of
 * connected-device reports (both empty by default).
 */
public final class DedicatedFieldFlags implements ConnectedDeviceSettings {
    public static final Flag enableDedicatedFields;
    public static final Flag connectedDeviceInfo;
    public static final Flag componentIds;

    static {
        // All three flags come from this one builder, so they share its namespace and defaults.
        FlagsBuilder flagsBuilder = new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug")).withDefaults();
        enableDedicatedFields = flagsBuilder.booleanFlag("DedicatedFieldControl__enable_dedicated_fields", true);
        // The bytes are parsed whole, from offset 0 to their length, as an ItemListA with the
        // default registry.
        connectedDeviceInfo = flagsBuilder.protoFlag("DedicatedFieldControl__connected_device_info",
                bytes -> ProtoMessage.parsePartial(ItemListA.DEFAULT_INSTANCE, bytes, 0, bytes.length, ParseRegistry.DEFAULT), "");
        componentIds = flagsBuilder.protoFlag("DedicatedFieldControl__component_ids", new ProtoParser(3), "");
    }

    @Override
    public ItemListA getConnectedDeviceInfo() {
        // get returns Object; the cast holds because this flag's parser yields an ItemListA.
        return (ItemListA) connectedDeviceInfo.get();
    }

    @Override
    public TraceFileList getComponentId() {
        return (TraceFileList) componentIds.get();
    }

    @Override
    public boolean isEnabled() {
        return (Boolean) enableDedicatedFields.get();
    }
}
