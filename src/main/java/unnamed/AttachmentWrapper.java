/*
 * Defines a message pairing an int code with an AttachmentMessage, with bitField0 recording which
 * was set: bit 1 for code and bit 2 for attachment. Both setters are static and act on the message
 * passed in. The a dispatcher serves the shared default instance, new instances, builders and a
 * parser made once.
 */
package unnamed;

public final class AttachmentWrapper extends hzv implements iay {
    private static volatile ibd parser;
    public static final AttachmentWrapper defaultInstance = new AttachmentWrapper();
    public int code;
    public AttachmentMessage attachment;
    public int bitField0;

    private AttachmentWrapper() {
    }

    static {
        hzv.F(AttachmentWrapper.class, defaultInstance);
    }

    public static void setAttachment(AttachmentWrapper message, AttachmentMessage value) {
        // Calling getClass on a null value throws NullPointerException, so a null attachment is
        // rejected before the message or its bits change.
        value.getClass();
        message.attachment = value;
        message.bitField0 |= 2;
    }

    public static void setCode(AttachmentWrapper message, SymptomNameId value) {
        // Stores the symptomId number from the SymptomNameId, not the object itself; a null value
        // throws before bit 1 is set.
        message.code = value.symptomId;
        message.bitField0 |= 1;
    }

    public ProtoBuilder newBuilder() {
        // Ignores this instance's fields: the builder always comes from defaultInstance.t().
        return defaultInstance.t();
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[4];
                objects[0] = "";
                objects[1] = "";
                objects[2] = CommonConstants.codeField;
                objects[3] = "";
                AttachmentWrapper instance = AttachmentWrapper.defaultInstance;
                return new ibh(instance,
                        "",
                        objects);
            }
            case 3: {
                return new AttachmentWrapper();
            }
            case 4: {
                return new ProtoBuilder<>(AttachmentWrapper.defaultInstance);
            }
            case 5: {
                return AttachmentWrapper.defaultInstance;
            }
        }
        if (methodToInvoke - 1 != 6) {
            throw null;
        }
        ibd writable = AttachmentWrapper.parser;
        if (writable == null) {
            synchronized (AttachmentWrapper.class) {
                writable = AttachmentWrapper.parser;
                if (writable == null) {
                    writable = new hzq(AttachmentWrapper.defaultInstance);
                    AttachmentWrapper.parser = writable;
                }
            }
        }
        return writable;
    }
}
