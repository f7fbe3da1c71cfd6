/*
 * Holds device info as a message class: device and build strings, a bit field, a context and
 * display settings, and the numbered dispatch method a(int, Object) that returns the default
 * instance, new instances, builders or one lazily made parser.
 */
package unnamed;

/** The device info message, with the fields that the app reads and sets. */
public final class DeviceInfo extends hzv implements iay {
    /**
     * Built on the first a(7, ...) call and shared after that; volatile, so other threads see it
     * fully built.
     */
    private static volatile ibd parser;
    public static final DeviceInfo defaultInstance = new DeviceInfo();
    public int bitField0;
    public String device = "";
    public String buildTags = "";
    public String buildId = "";
    /** The context that the messages screen is shown in, and its layout settings. */
    public android.content.Context context;
    public DisplaySettings settings;

    private DeviceInfo() {
    }

    static {
        // Static initializers run in order, so defaultInstance is already set when it is handed to
        // hzv.F.
        hzv.F(DeviceInfo.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Request numbers are shifted down by one: 1 gives the byte 1 and 3 to 7 reach cases 2 to
        // 6, while 2 or anything else throws.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", "", ""});
            case 3:
                return new DeviceInfo();
            case 4:
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                ibd result = parser;
                if (result == null) {
                    // The lock plus a second read make sure that only one hzq is ever assigned to
                    // parser.
                    synchronized (DeviceInfo.class) {
                        result = parser;
                        if (result == null) {
                            result = new hzq(defaultInstance);
                            parser = result;
                        }
                    }
                }
                return result;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
