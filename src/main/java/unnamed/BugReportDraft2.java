/*
 * Defines a draft with a kind, a priority, a title, a description, two stored indices and an
 * attachments list whose table class entry is AttachmentRef. Each static setter writes one field
 * of the message passed in and sets its own bit in bitField0: kind 1, priority 2, firstIndex 4,
 * secondIndex 8, title 16 and description 32. The a dispatcher supplies the default instance, new
 * drafts, builders and one lazily made parser.
 */
package unnamed;

public final class BugReportDraft2 extends hzv implements iay {
    private static volatile ibd parser;
    public static final BugReportDraft2 defaultInstance = new BugReportDraft2();
    public int bitField0;
    public iad attachments = ibg.a;
    public int kind;
    public int priority;
    public String title = "";
    public String description = "";
    public int firstIndex;
    private int secondIndex;

    private BugReportDraft2() {
    }

    static {
        hzv.F(BugReportDraft2.class, defaultInstance);
    }

    public static void setDescription(BugReportDraft2 message, String value) {
        message.bitField0 |= 32;
        message.description = value;
    }

    public static void setTitle(BugReportDraft2 message, String value) {
        message.bitField0 |= 16;
        message.title = value;
    }

    public static void setPriority(BugReportDraft2 message, int value) {
        message.bitField0 |= 2;
        message.priority = value;
    }

    public static void setKind(BugReportDraft2 message, IssueCategory value) {
        // Keeps only the categoryId number of the IssueCategory; a null value throws
        // NullPointerException before bit 1 is set.
        message.kind = value.categoryId;
        message.bitField0 |= 1;
    }

    public static void setFirstIndex(BugReportDraft2 message, int value) {
        // Stores one less than the value given, so passing 1 stores 0 and passing 3 stores 2;
        // anyone reading firstIndex gets the shifted number.
        message.firstIndex = value - 1;
        message.bitField0 |= 4;
    }

    public static void setSecondIndex(BugReportDraft2 message, int value) {
        // Applies the same shift as setFirstIndex, so value 5 is stored as 4, and marks bit 8;
        // secondIndex is private and is written only here.
        message.secondIndex = value - 1;
        message.bitField0 |= 8;
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[12];
                objects[0] = "";
                objects[1] = "";
                objects[2] = CommonConstants.kindField;
                objects[3] = "";
                objects[4] = "";
                objects[5] = CommonConstants.enumVerifier;
                objects[6] = "";
                objects[7] = CommonConstants.enumVerifier;
                objects[8] = "";
                objects[9] = AttachmentRef.class;
                objects[10] = "";
                objects[11] = "";
                BugReportDraft2 instance = BugReportDraft2.defaultInstance;
                return new ibh(instance,
                        "",
                        objects);
            }
            case 3: {
                return new BugReportDraft2();
            }
            case 4: {
                return new ProtoBuilder<>(BugReportDraft2.defaultInstance);
            }
            case 5: {
                return BugReportDraft2.defaultInstance;
            }
        }
        if (methodToInvoke - 1 != 6) {
            throw null;
        }
        ibd writable = BugReportDraft2.parser;
        if (writable == null) {
            synchronized (BugReportDraft2.class) {
                writable = BugReportDraft2.parser;
                if (writable == null) {
                    writable = new hzq(BugReportDraft2.defaultInstance);
                    BugReportDraft2.parser = writable;
                }
            }
        }
        return writable;
    }
}
