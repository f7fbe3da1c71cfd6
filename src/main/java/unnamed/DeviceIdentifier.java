/*
 * Holds a device identifier as a message class: label and key strings, a presence bit field, and
 * the same numbered dispatch method a(int, Object) that returns the default instance, new
 * instances, builders or one lazily made parser.
 */
package unnamed;

/** The device identifier message, with the fields that the app reads and sets. */
public final class DeviceIdentifier extends hzv implements iay {
    /**
     * Created on the first a(7, ...) call and then shared; volatile, so it is published safely.
     */
    private static volatile ibd parser;
    public static final DeviceIdentifier defaultInstance = new DeviceIdentifier();
    public int bitField0;
    public String label = "";
    public String key = "";

    private DeviceIdentifier() {
    }

    static {
        // Runs after defaultInstance is assigned, so hzv.F gets a non-null instance.
        hzv.F(DeviceIdentifier.class, defaultInstance);
    }

    /**
     * Sets only bit 0 of bitField0 and leaves label and key untouched; a second call has no
     * further effect.
     */
    public static void markPresent(DeviceIdentifier message) {
        message.bitField0 |= 1;
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // 1 gives the byte 1 and 3 to 7 map to cases 2 to 6, while 2 or any other number throws.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", ""});
            case 3:
                return new DeviceIdentifier();
            case 4:
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                ibd result = parser;
                if (result == null) {
                    synchronized (DeviceIdentifier.class) {
                        // Checked again inside the lock, so threads that race past the first check
                        // still create only one hzq.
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
