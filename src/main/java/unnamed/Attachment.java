/*
 * A message type whose string fields default to empty and flags to false. a(int, Object) answers
 * numbered requests for a marker byte, an ibh, a new instance, a builder, the default instance or
 * the shared parser. The static block passes the class and DEFAULT_INSTANCE to hzv.F once, at
 * class load. The three static helpers each set one flag on an attachment and clear nothing.
 */
package unnamed;

/**
 * One file attached to a user's bug report (a bug report zip, a screenshot, a recording or a
 * shared file), as stored in the report's attachment list and uploaded with it.
 */
public final class Attachment extends hzv implements iay {
    /**
     * Made on the first a(7, ...) call and reused afterwards; volatile makes the stored parser
     * visible to other threads.
     */
    private static volatile ibd parser;
    public static final Attachment DEFAULT_INSTANCE = new Attachment();
    /** Same as {@link #DEFAULT_INSTANCE}. */
    public static final Attachment defaultInstance = DEFAULT_INSTANCE;
    /** The attachment's content uri, as a string. */
    public String uri = "";
    /** The uri that the file was shared or copied from, if it came from outside the app. */
    public String sourceUri = "";
    public String fileName = "";
    /** The local copy of the file, if the app keeps one. */
    public String filePath = "";
    public long fileSize;
    public String mimeType = "";
    public String description = "";
    /** The upload's progress: 4 once the file is uploaded. */
    public int uploadState;
    public boolean pendingUpload;
    /** Whether the file is still being copied into the app's storage. */
    public boolean notReady;
    /** Whether the file (for instance a bug report) is still being made. */
    public boolean generating;
    /** Whether the bug report being made may still be cancelled. */
    public boolean cancellable;
    /** Whether the bug report waits for the user's consent. */
    public boolean isConsentRequired;
    /** Whether the form must not be edited once the attachment is ready. */
    public boolean readOnly;
    public boolean active;
    public boolean selected;
    public boolean discarded;
    public boolean deleted;
    public boolean compressed;
    /** Whether the attachment is the report's bug report. */
    public boolean bugreport;

    /**
     * Private, so new instances come only from the static field or a(4, ...).
     */
    private Attachment() {
    }

    static {
        // Static initializers run in source order, so DEFAULT_INSTANCE is already built when this
        // runs.
        hzv.F(Attachment.class, DEFAULT_INSTANCE);
    }

    /** Marks a registered attachment whose file is still being copied. */
    public static void markAsCopying(Attachment attachment) {
        attachment.notReady = true;
    }

    /** Marks a registered attachment whose file is still being generated. */
    public static void markAsGenerating(Attachment attachment) {
        attachment.generating = true;
    }

    /** Marks the attachment as the report's bug report. */
    public static void markAsBugreport(Attachment attachment) {
        attachment.bugreport = true;
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Subtracting 1 maps codes 1 to 7 onto cases 0 to 6; code 2 and any code outside 1 to 7
        // throw. Example: a(6, null) hits case 5 and returns DEFAULT_INSTANCE. arg1 is never read.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new Attachment();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ibd result = parser;
                if (result == null) {
                    synchronized (Attachment.class) {
                        result = parser;
                        // Checked again under the class lock so two threads racing on first use
                        // cannot each create and store their own hzq.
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
