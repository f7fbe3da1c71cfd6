/*
 * Stats holds a count, an enabled flag, an int kind and a presence word, and serves framework
 * requests through invokeMethod. Its default instance is built by the field initializer and
 * registered by the static block after it; Java runs these in textual order, so registration never
 * sees null.
 */
package unnamed;

public final class Stats extends GeneratedMessage implements ProtoDispatcher {
    public static final Stats defaultInstance = new Stats();
    private static volatile MessageParser parser;
    public int presence;
    public long count;
    public boolean enabled;
    public int kind;

    static {
        GeneratedMessage.registerDefaultInstance(Stats.class, defaultInstance);
    }

    private Stats() {
    }

    @Override
    public final Object invokeMethod(int action, Object ctx) {
        // Here request 4 returns a new Stats directly, while request 2 and unknown codes leave the
        // switch and reach the throw null at the end.
        switch (action - 1) {
            case 0: 
                return (byte) 1;
            case 1: {
                break;
            }
            case 2: {
                Object[] objs = new Object[]{"", "", "", "", FieldTypes.statsKindVerifier};
                Stats stats = Stats.defaultInstance;
                return new MessageInfo(stats, "", objs);
            }
            case 3: {
                return new Stats();
            }
            case 4: {
                return new ProtoBuilder(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
            case 6: {
                MessageParser prser = Stats.parser;
                if (prser == null) {
                    Class class_ = Stats.class;
                    synchronized (class_) {
                        prser = parser;
                        if (prser == null) {
                            prser = new ReflectionParser(defaultInstance);
                            parser = prser;
                        }
                    }
                }
                return prser;
            }
        }
        throw null;
    }
}
