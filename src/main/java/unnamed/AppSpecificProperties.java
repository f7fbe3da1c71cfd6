/*
 * Message with a bit field and a build type int, both zero in a new instance. It is set up like
 * the other message classes and exposed to PropertiesEnvelope through PROPERTIES_EXTENSION.
 */
package unnamed;

/** The app specific properties message, with the fields that the app reads and sets. */
public final class AppSpecificProperties extends hzv implements iay {
    private static volatile ibd parser;
    public static final AppSpecificProperties DEFAULT_INSTANCE = new AppSpecificProperties();
    public int bitField0_;
    public int buildType_;

    private AppSpecificProperties() {
    }

    static {
        // Static initializers run in text order, so DEFAULT_INSTANCE is already built here, and
        // again when PROPERTIES_EXTENSION below is created from it.
        hzv.F(AppSpecificProperties.class, DEFAULT_INSTANCE);
    }

    /** The extension under which a {@link PropertiesEnvelope} carries these properties. */
    public static final ExtensionKey PROPERTIES_EXTENSION = new ExtensionKey(1, DEFAULT_INSTANCE);

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Codes 1 and 3 through 7 are answered, and code 7 reuses the one lazily made parser; code
        // 2 and any other code throw UnsupportedOperationException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", ""});
            case 3:
                return new AppSpecificProperties();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ibd result = parser;
                if (result == null) {
                    synchronized (AppSpecificProperties.class) {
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
