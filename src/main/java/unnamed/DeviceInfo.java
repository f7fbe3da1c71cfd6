package unnamed;

/** A message of the app. */
public final class DeviceInfo extends hzv implements iay {
    private static volatile ibd parser;
    public static final DeviceInfo defaultInstance = new DeviceInfo();
    public Probe.P_DeviceInfo__bitField0 bitField0;
    public Probe.P_DeviceInfo__device device;
    public Probe.P_DeviceInfo__buildTags buildTags;
    public Probe.P_DeviceInfo__buildId buildId;
    public Probe.P_DeviceInfo__context context;
    public Probe.P_DeviceInfo__settings settings;

    private DeviceInfo() {
    }

    static {
        hzv.F(DeviceInfo.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", "", "", "", ""});
            case 3:
                return new DeviceInfo();
            case 4:
                return new hzp<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                ibd result = parser;
                if (result == null) {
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
