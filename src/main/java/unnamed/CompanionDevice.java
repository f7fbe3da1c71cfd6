/*
 * A message type with five string fields that start empty, and one shared default instance that is
 * registered through hzv.F when the class loads. The a method answers requests from the message
 * machinery by number: a marker byte, a field layout, a new instance, a builder over the default,
 * the default itself, or a parser made lazily and then shared.
 */
package unnamed;

/**
 * One companion app that may file a cross-device report, as the companion-app allowlist flag
 * lists it: the app's package, the connected device that it speaks for, and the component that
 * its reports go to.
 */
public final class CompanionDevice extends hzv implements iay {
    private static volatile ibd parser;
    public static final CompanionDevice defaultInstance = new CompanionDevice();
    /** The companion app's package name. */
    public String companionApp = "";
    public String connectedDeviceName = "";
    public String deviceId = "";
    public String componentId = "";
    public String componentName = "";

    private CompanionDevice() {
    }

    static {
        hzv.F(CompanionDevice.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Cases switch on methodToInvoke minus one, so a request of 1 reaches case 0. A request of
        // 2, any request of 0 or below, and any request above 7 reach default and throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", "", ""});
            case 3:
                return new CompanionDevice();
            case 4:
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked creation: parser is volatile, so the first caller builds it under
                // the class lock and later callers read it without locking.
                ibd result = parser;
                if (result == null) {
                    synchronized (CompanionDevice.class) {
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
