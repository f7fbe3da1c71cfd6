package unnamed;

/** A message of the app. */
public final class AppInfo extends hzv implements iay {
    private static volatile ibd parser;
    public static final AppInfo DEFAULT_INSTANCE = new AppInfo();
    public Probe.P_AppInfo__packageName packageName;
    public Probe.P_AppInfo__appName appName;
    public Probe.P_AppInfo__label label;
    public Probe.P_AppInfo__versionCode versionCode;
    public Probe.P_AppInfo__versionName versionName;
    public Probe.P_AppInfo__applicationFlags applicationFlags;
    public Probe.P_AppInfo__packageInfoFlags packageInfoFlags;
    public Probe.P_AppInfo__name name;

    private AppInfo() {
    }

    static {
        hzv.F(AppInfo.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", "", "", "", ""});
            case 3:
                return new AppInfo();
            case 4:
                return new hzp<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ibd result = parser;
                if (result == null) {
                    synchronized (AppInfo.class) {
                        result = parser;
                        if (result == null) {
                            result = new hzq(DEFAULT_INSTANCE);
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
