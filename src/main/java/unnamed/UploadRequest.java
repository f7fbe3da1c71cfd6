/*
 * Carries one upload request: the user's input kind and text, an id, a ProtoList of attachments
 * that starts as ProtoList.EMPTY, a retail-demo flag and an optional FlagListMessage. A shared
 * DEFAULT_INSTANCE is made when the class loads. The a method returns that instance, new
 * instances, a ProtoBuilder over it, an ibh, or a parser that is created once and then reused.
 */
package unnamed;

/** The upload request, with the fields that the app reads and sets. */
public final class UploadRequest extends hzv implements iay {
    private static volatile ibd parser;
    public static final UploadRequest DEFAULT_INSTANCE = new UploadRequest();
    public int presenceBits;
    public int userInputType;
    public String userInputText = "";
    /**
     * This id is what UploadIntents passes to ReportIntents.createViewIntent to open the upload's
     * report.
     */
    public String id = "";
    public ProtoList attachments = ProtoList.EMPTY;
    public boolean isRetailDemo;
    public FlagListMessage shareDetails;

    private UploadRequest() {
    }

    static {
        hzv.F(UploadRequest.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // methodToInvoke 7 selects the parser and 5 a builder; 2, 8 and any other value without a
        // case throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", "", "", ""});
            case 3:
                return new UploadRequest();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ibd result = parser;
                if (result == null) {
                    synchronized (UploadRequest.class) {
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
