/*
 * Defines a message with three message-typed fields and two int fields, served to the
 * GeneratedMessage runtime through dynamicMethod. The default instance is created and registered
 * when the class loads. New builders and the parser are made from it, and the parser is created
 * once under the class lock.
 */
package unnamed;

public final class DeviceStateMessage extends GeneratedMessage implements ProtoDispatcher {
    public static final DeviceStateMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    /** Presence bits of the message fields: 1 config. */
    public int bitField0;
    /**
     * Message fields start null and int fields start at 0. The names do not match the types:
     * config holds a FeedbackDetails, details a Timestamp and state a BugReportDetails.
     */
    public FeedbackDetails config;
    public Timestamp details;
    public BugReportDetails state;
    public int timestamp;
    public int version;

    static {
        GeneratedMessage.registerDefaultInstance(DeviceStateMessage.class, DEFAULT_INSTANCE = new DeviceStateMessage());
    }

    private DeviceStateMessage() {
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg) {
        // 1: initialized flag, 3: field layout, 4: new instance, 5: builder, 6: default instance, 7: parser
        switch (methodToInvoke - 1) {
            case 0: {
                // Reports the message as initialized whatever its contents, because no field is
                // checked.
                return (byte)1;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", ""};
                return new MessageLayout(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new DeviceStateMessage();
            }
            case 4: {
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // The volatile read skips the lock once the parser exists. The second read inside
                // the lock keeps two racing threads from each creating one.
                MessageParser result = DeviceStateMessage.parser;
                if (result != null) return result;
                synchronized (DeviceStateMessage.class) {
                    result = parser;
                    if (result == null) {
                        result = DeviceStateMessage.parser = new DefaultParser(DEFAULT_INSTANCE);
                    }
                }
                return result;
            }
            default: {
                throw null;
            }
        }
    }
}
