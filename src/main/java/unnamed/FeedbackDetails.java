/*
 * Defines a feedback message of string, int, boolean and EventRecord fields that the
 * GeneratedMessage runtime drives through dynamicMethod. A default instance is created and
 * registered when the class loads, and it seeds builders and the lazily built parser. setSent is
 * the one helper here that changes a field directly.
 */
package unnamed;

public final class FeedbackDetails extends GeneratedMessage implements ProtoDispatcher {
    public static final FeedbackDetails DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    public int bitField;
    public EventRecord imeInfo;
    /**
     * String fields start as empty strings rather than null, while imeInfo starts null.
     */
    public String appName = "";
    public String buildId = "";
    public String description = "";
    public String deviceModel = "";
    public String osVersion = "";
    public String screenshotPath = "";
    public int severity;
    public boolean sent;
    public String summary = "";

    static {
        GeneratedMessage.registerDefaultInstance(FeedbackDetails.class, DEFAULT_INSTANCE = new FeedbackDetails());
    }

    private FeedbackDetails() {
    }

    /**
     * Sets sent to true in place and never clears it. A null argument throws NullPointerException.
     * Passing DEFAULT_INSTANCE would change the instance that builders are given.
     */
    public static void setSent(FeedbackDetails instance) {
        instance.sent = true;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg) {
        // 1: initialized flag, 3: field layout, 4: new instance, 5: builder, 6: default instance, 7: parser
        switch (methodToInvoke - 1) {
            // Code 1 lands on case 0 and always answers 1. Code 2 reaches the default and throws.
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", "", ""};
                return new MessageLayout(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new FeedbackDetails();
            }
            case 4: {
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the first read of the volatile field avoids the lock
                // after creation, and the repeat read inside the lock ensures only one parser is
                // ever stored.
                MessageParser result = FeedbackDetails.parser;
                if (result != null) return result;
                synchronized (FeedbackDetails.class) {
                    result = parser;
                    if (result == null) {
                        result = FeedbackDetails.parser = new DefaultParser(DEFAULT_INSTANCE);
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
