/*
 * Toggle holds a single enabled flag with a private presence word and serves framework requests
 * through invokeMethod. The default instance is created and registered in the static block when
 * the class loads, and the parser is built on the first request 7 and reused afterwards.
 */
package unnamed;

public final class Toggle extends GeneratedMessage implements ProtoDispatcher {
    public static final Toggle defaultInstance;
    private static volatile MessageParser parser;
    public boolean enabled;
    private int presence;

    static {
        Toggle toggle = new Toggle();
        defaultInstance = toggle;
        GeneratedMessage.registerDefaultInstance(Toggle.class, toggle);
    }

    private Toggle() {
    }

    @Override
    public final Object invokeMethod(int action, Object arg) {
        switch (action - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objs = {"", ""};
                Toggle toggle = Toggle.defaultInstance;
                return new MessageInfo(toggle, "", objs);
            case 3:
                break;
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // The unlocked volatile read comes first; the class lock and a second read run
                // only while no parser is stored, so concurrent first calls end up sharing one
                // instance.
                MessageParser prser = Toggle.parser;
                if (prser == null) {
                    synchronized (Toggle.class) {
                        prser = Toggle.parser;
                        if (prser == null) {
                            prser = new ReflectionParser(defaultInstance);
                            Toggle.parser = prser;
                        }
                    }
                }
                return prser;
        }
        return new Toggle();
    }
}
