/*
 * Holds a settings message's fields as public mutable values, with one shared default instance
 * registered when the class loads. The method a(int, Object) answers numbered requests for a new
 * instance, a builder, the default instance and a parser that is made once on first need.
 */
package unnamed;

/** The client settings message, with the fields that the app reads and sets. */
public final class ClientSettings extends hzv implements iay {
    /**
     * Volatile so that the double-checked creation in a() publishes a fully built parser to other
     * threads.
     */
    private static volatile ibd parser;
    /**
     * Shared by every caller that asks for the default, so it must not be changed.
     */
    public static final ClientSettings defaultInstance = new ClientSettings();
    public int bitField0;
    public int bitField0_;
    public long expireTimeMillis;
    public DeviceInfo deviceInfo;
    public String reporterEmail = "";
    public String reporterId = "";
    public boolean newIssue;
    public int issueKind;
    public String title = "";
    public int severity;
    public long componentId;
    public String path = "";
    public boolean compressed;
    public String assignee = "";
    public long issueId;
    /**
     * The list fields start as the shared ProtoList.EMPTY, so a message must get its own
     * modifiable list before anything is added.
     */
    public iac managedHotlistIds = ProtoList.EMPTY;
    public iac removedHotlistIds = ProtoList.EMPTY;
    public boolean tracing;
    public iad attachmentInfos = ProtoList.EMPTY;
    /** The attachments sent inline, name and bytes. */
    public iad attachmentData = ProtoList.EMPTY;
    public ProtoList identities = ProtoList.EMPTY;
    public boolean debug;
    public int retryCount;
    public String description = "";
    public String uuid = "";
    public int mode;
    public boolean verbose;
    public ProtoList ruleList_ = ProtoList.EMPTY;
    public String user_ = "";
    public String user = "";
    public long timeoutMillis;
    public String password = "";

    private ClientSettings() {
    }

    static {
        // Registers the default instance with hzv.F as the class loads, before any request reaches
        // a().
        hzv.F(ClientSettings.class, defaultInstance);
    }

    /**
     * Callers must run this before changing identities; it swaps a list that cannot be modified,
     * such as the shared EMPTY, for the copy hzv.y returns, and leaves a list that can be modified
     * as it is.
     */
    public final void ensureIdentitiesIsMutable() {
        if (!this.identities.isModifiable()) {
            this.identities = hzv.y(this.identities);
        }
    }

    /** Clears the optional texts (description and assignee) and their presence bits. */
    public static void clearOptionalFields(ClientSettings message) {
        message.description = "";
        message.assignee = "";
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // The request number is shifted down by one: 1 gives case 0 and the byte 1, 7 gives case 6
        // and the parser, and 2 falls to default and throws.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new ClientSettings();
            case 4:
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Reads the volatile field once, then checks again under the class lock, so two
                // racing threads still make only one parser.
                ibd result = parser;
                if (result == null) {
                    synchronized (ClientSettings.class) {
                        result = parser;
                        if (result == null) {
                            result = new hzq(defaultInstance);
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
