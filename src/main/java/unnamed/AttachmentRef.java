/*
 * Defines a message with an int code, a string label and bitField0, which records which field was
 * written. The static helpers write to the message passed in, not to this one. The a dispatcher
 * supplies the default instance, new instances, builders and a parser created on first request.
 */
package unnamed;

public final class AttachmentRef extends hzv implements iay {
    private static volatile ibd parser;
    public static final AttachmentRef defaultInstance = new AttachmentRef();
    public int code;
    public String label = "";
    public int bitField0;

    private AttachmentRef() {
    }

    static {
        hzv.F(AttachmentRef.class, defaultInstance);
    }

    public static void setSymptom(AttachmentRef message, SymptomNameId value) {
        // Copies only the symptomId number out of value; on a fresh message bitField0 becomes 1,
        // and a null value throws NullPointerException before any field changes.
        message.code = value.symptomId;
        message.bitField0 |= 1;
    }

    public static void clearLabel(AttachmentRef message) {
        // Sets bit 2 while label becomes an empty string, so calling setSymptom and then
        // clearLabel on one message leaves bitField0 at 1 | 2 = 3.
        message.bitField0 |= 2;
        message.label = "";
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
                AttachmentRef instance = AttachmentRef.defaultInstance;
                return new ibh(instance,
                        "",
                        objects);
            }
            case 3: {
                return new AttachmentRef();
            }
            case 4: {
                return new ProtoBuilder<>(AttachmentRef.defaultInstance);
            }
            case 5: {
                return AttachmentRef.defaultInstance;
            }
        }
        if (methodToInvoke - 1 != 6) {
            throw null;
        }
        ibd writable = AttachmentRef.parser;
        if (writable == null) {
            synchronized (AttachmentRef.class) {
                writable = AttachmentRef.parser;
                if (writable == null) {
                    writable = new hzq(AttachmentRef.defaultInstance);
                    AttachmentRef.parser = writable;
                }
            }
        }
        return writable;
    }
}
