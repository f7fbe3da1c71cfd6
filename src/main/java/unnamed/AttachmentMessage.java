package unnamed;

/** A message of the app. */
public final class AttachmentMessage extends hzv implements iay {
    private static volatile ibd parser;
    public static final AttachmentMessage DEFAULT_INSTANCE = new AttachmentMessage();
    /** Same as {@link #DEFAULT_INSTANCE}. */
    public static final AttachmentMessage defaultInstance = DEFAULT_INSTANCE;
    public Probe.P_AttachmentMessage__attachments attachments;
    public Probe.P_AttachmentMessage__fields fields;
    public Probe.P_AttachmentMessage__category category;
    public Probe.P_AttachmentMessage__entries entries;
    public Probe.P_AttachmentMessage__name name;
    public Probe.P_AttachmentMessage__presenceBits presenceBits;
    public Probe.P_AttachmentMessage__bitField0_ bitField0_;
    public Probe.P_AttachmentMessage__checksum checksum;
    public Probe.P_AttachmentMessage__data data;

    private AttachmentMessage() {
    }

    static {
        hzv.F(AttachmentMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new AttachmentMessage();
            case 4:
                return new hzp<>(DEFAULT_INSTANCE);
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
