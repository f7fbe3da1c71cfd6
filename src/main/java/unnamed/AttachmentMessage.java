/*
 * A message type with three list fields that start as the shared ProtoList.EMPTY, strings that
 * start empty and data that starts as hyt.b. The static block passes the class and
 * DEFAULT_INSTANCE to hzv.F at class load; a(int, Object) answers numbered requests for instances,
 * a builder, an ibh and a lazily made parser.
 */
package unnamed;

/** The attachment message, with the fields that the app reads and sets. */
public final class AttachmentMessage extends hzv implements iay {
    private static volatile ibd parser;
    public static final AttachmentMessage DEFAULT_INSTANCE = new AttachmentMessage();
    /** Same as {@link #DEFAULT_INSTANCE}. */
    public static final AttachmentMessage defaultInstance = DEFAULT_INSTANCE;
    /** Same as {@link #DEFAULT_INSTANCE}. */
    public static final AttachmentMessage DEFAULT = DEFAULT_INSTANCE;
    public int presenceBits;
    public int bitField0_;
    public ProtoList attachments = ProtoList.EMPTY;
    public ProtoList fields = ProtoList.EMPTY;
    public String category = "";
    public ProtoList entries = ProtoList.EMPTY;
    public String name = "";
    public String checksum = "";
    public hyt data = hyt.b;

    private AttachmentMessage() {
    }

    static {
        hzv.F(AttachmentMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Call before changing entries in place: when the list reports itself unmodifiable, the field
     * is replaced by hzv.y's list made from it. attachments and fields have no such helper here.
     */
    public final void ensureEntriesMutable() {
        if (!this.entries.isModifiable()) {
            this.entries = hzv.y(this.entries);
        }
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Codes 1 to 7 map to cases 0 to 6; code 2 and all other codes throw, and arg1 is never
        // read.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new AttachmentMessage();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ibd result = parser;
                if (result == null) {
                    synchronized (AttachmentMessage.class) {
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
