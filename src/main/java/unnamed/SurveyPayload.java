/*
 * Message holding a survey's questions and its payload, prompt and wear configs. Its dispatch
 * method a hands out the default instance, fresh instances, a builder and a lazily made shared
 * parser.
 */
package unnamed;

/** The survey payload message: the questions of a survey and how it may be prompted and completed. */
public final class SurveyPayload extends hzv implements iay {
    /**
     * Null until the first parser request; volatile so other threads only see a fully built
     * parser.
     */
    private static volatile ibd parser;
    public static final SurveyPayload DEFAULT_INSTANCE = new SurveyPayload();
    /**
     * The question list starts as the shared empty list. The config fields start null, which
     * SurveyConstants.fromSurvey checks before reading the prompt styles.
     */
    public ProtoList questions = ProtoList.EMPTY;
    public PayloadConfigProto payloadConfig;
    public PromptConfigProto promptConfig;
    public WearOptions wearOptions;
    private SurveyPayload() {
    }

    static {
        // Runs after DEFAULT_INSTANCE is constructed, because static initializers run in textual
        // order.
        hzv.F(SurveyPayload.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Request numbers are offset by one: 6 returns DEFAULT_INSTANCE through case 5, and 7
        // returns the parser through case 6. A number with no case throws
        // UnsupportedOperationException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", ""});
            case 3:
                return new SurveyPayload();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ibd result = parser;
                // Double-checked: the second read under the class lock stops two first callers
                // from each creating a parser.
                if (result == null) {
                    synchronized (SurveyPayload.class) {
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
