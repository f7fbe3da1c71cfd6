/*
 * Message class that carries an issue id, an email and two include switches. Its a() answers by
 * operation number in the same way as the other message classes here.
 */
package unnamed;

/** The file descriptor info message, with the fields that the app reads and sets. */
public final class FileDescriptorInfo extends hzv implements iay {
    private static volatile ibd parser;
    public static final FileDescriptorInfo defaultInstance = new FileDescriptorInfo();
    /**
     * Starts at 0; the other fields start at 0, "" and false, which is also what the default
     * instance holds.
     */
    public int bitField0;
    public long issueId;
    public String email = "";
    public boolean includeComments;
    public boolean includeDetails;

    private FileDescriptorInfo() {
    }

    static {
        hzv.F(FileDescriptorInfo.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // methodToInvoke is shifted down by one, so 1 returns byte 1, 4 a new empty instance and 6
        // the shared default; 2 and other unlisted values throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", "", "", ""});
            case 3:
                return new FileDescriptorInfo();
            case 4:
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking on the volatile field: the unlocked read is fast once the
                // parser is set, and the locked re-read stops two threads from building two
                // parsers.
                ibd result = parser;
                if (result == null) {
                    synchronized (FileDescriptorInfo.class) {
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
