/*
 * Message class whose instance holds a list of items, empty by default, plus a helper that turns a
 * symptom into its display name. Its a() method answers by operation number with a new instance, a
 * builder, the shared default instance or a parser that is built once and kept.
 */
package unnamed;

/**
 * The feedback form data message: its sections, one {@link AttachmentMessage} per issue category
 * (the category and its dedicated fields). {@link #feedbackSections} is the form's built-in data.
 */
public final class FeedbackFormData extends hzv implements iay {
    /**
     * Built on first use by the parser case of a() and kept; volatile so that the double-checked
     * locking there sees a fully built parser.
     */
    private static volatile ibd parser;
    public static final FeedbackFormData DEFAULT_INSTANCE = new FeedbackFormData();
    /**
     * The same object as DEFAULT_INSTANCE, so it holds no items.
     */
    public static final FeedbackFormData feedbackSections = DEFAULT_INSTANCE;
    public ProtoList items = ProtoList.EMPTY;

    private FeedbackFormData() {
    }

    /** The text that the form's header shows for a symptom: its name, or "" when it has none. */
    public static String getSymptomMessage(android.content.res.Resources resources, SymptomNameId symptom) {
        // A null symptom maps to resource id 0, so no catalog lookup is made for it.
        int nameRes = symptom == null ? 0 : IssueCatalog.getSymptomNameRes(symptom);
        // Zero means no name: a symptom whose catalog entry is 0 gives "" instead of a failed
        // string lookup.
        return nameRes == 0 ? "" : resources.getString(nameRes);
    }

    static {
        // Registers the default instance for this class once, when the class loads.
        hzv.F(FeedbackFormData.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Cases are offset by one from methodToInvoke: a call with 7 lands in case 6 and returns
        // the shared parser, while unlisted values such as 2 or 8 throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", ""});
            case 3:
                return new FeedbackFormData();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Checks without a lock first, then again inside it, so only one thread builds the
                // parser and later calls skip locking.
                ibd result = parser;
                if (result == null) {
                    synchronized (FeedbackFormData.class) {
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
