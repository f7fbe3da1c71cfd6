/*
 * Group wraps a list of issues, with Issue.class named in its field info, and answers framework
 * requests through invokeMethod. Its default instance is created and registered in the static
 * block, and every builder from request 5 starts from that instance.
 */
package unnamed;

public final class Group extends GeneratedMessage implements ProtoDispatcher {
    public static final Group defaultInstance;
    private static volatile MessageParser parser;
    public ProtoList issues = ProtoArrayList.EMPTY;

    private Group() {
    }

    @Override
    public final Object invokeMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2: {
                Object[] fields = {"", Issue.class};
                Group defaultInstance = Group.defaultInstance;
                return new MessageInfo(defaultInstance, "", fields);
            }
            case 3:
                break;
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Reading the volatile field into a local first means the fast path does one
                // volatile read; the synchronized re-check ensures only the first caller creates
                // the ReflectionParser.
                MessageParser parser = Group.parser;
                if (parser == null) {
                    synchronized (Group.class) {
                        parser = Group.parser;
                        if (parser == null) {
                            parser = new ReflectionParser(defaultInstance);
                            Group.parser = parser;
                        }
                    }
                }
                return parser;
        }
        return new Group();
    }

    static {
        Group group = new Group();
        defaultInstance = group;
        GeneratedMessage.registerDefaultInstance(Group.class, group);
    }
}
