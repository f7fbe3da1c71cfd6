/*
 * Defines a flat message of ids, names, a duration, several int codes, two ibt values and a flag,
 * all held in public fields with no setters. It keeps one default instance built at class load.
 * Its a dispatcher returns that instance, new ones, builders, or a parser created on first use and
 * then reused.
 */
package unnamed;

public final class BugReportDetails extends hzv implements iay {
    private static volatile ibd parser;
    public static final BugReportDetails defaultInstance = new BugReportDetails();
    /** The id of the duplicate issue in the tracker. */
    public long issueId;
    public String name = "";
    public String duplicateReason = "";
    public String duplicateSignature = "";
    public long duration;
    public int priority;
    public int severity;
    public int status;
    public ibt start;
    public ibt end;
    public boolean enabled;
    public int bitField0_;

    private BugReportDetails() {
    }

    static {
        hzv.F(BugReportDetails.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // A methodToInvoke of 1 yields byte 1, and 3 yields an ibh over a twelve-entry table. A
        // methodToInvoke of 2, or any value outside 1 to 7, reaches throw null, which raises
        // NullPointerException.
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[12];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = "";
                objects[4] = "";
                objects[5] = "";
                objects[6] = "";
                objects[7] = "";
                objects[8] = "";
                objects[9] = "";
                objects[10] = "";
                objects[11] = "";
                BugReportDetails instance = BugReportDetails.defaultInstance;
                return new ibh(instance,
                        "",
                        objects);
            }
            case 3: {
                return new BugReportDetails();
            }
            case 4: {
                return new ProtoBuilder<>(BugReportDetails.defaultInstance);
            }
            case 5: {
                return BugReportDetails.defaultInstance;
            }
        }
        if (methodToInvoke - 1 != 6) {
            throw null;
        }
        // The volatile read skips the lock once the parser exists, and the second read inside the
        // lock stops two racing threads from each storing their own hzq.
        ibd writable = BugReportDetails.parser;
        if (writable == null) {
            synchronized (BugReportDetails.class) {
                writable = BugReportDetails.parser;
                if (writable == null) {
                    writable = new hzq(BugReportDetails.defaultInstance);
                    BugReportDetails.parser = writable;
                }
            }
        }
        return writable;
    }
}
