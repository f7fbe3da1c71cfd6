/*
 * Holds one dedicated field as a message class: a shared default instance, public fields that
 * start empty, and a dispatch method a(int, Object) that returns the default, new instances,
 * builders or one shared parser depending on the number it is given.
 */
package unnamed;

/**
 * One dedicated field of a bug category's form (for instance "Device locale"): its title, kind of
 * input, hint and choices, and the answer that the user gave.
 */
public final class DedicatedFieldDefinition extends hzv implements iay {
    /**
     * Made on the first a(7, ...) call and shared after that; volatile, so a thread that sees it
     * non-null also sees it fully built.
     */
    private static volatile ibd parser;
    public static final DedicatedFieldDefinition DEFAULT = new DedicatedFieldDefinition();
    /** Bit 8: {@link #content} was set. */
    public int presenceBits;
    public String title = "";
    /** The kind of input, as a field type number. */
    public int type;
    public String hint = "";
    @SuppressWarnings("unchecked")
    public ProtoList<String> options = ProtoList.EMPTY;
    /** The user's answer. */
    public String content = "";

    private DedicatedFieldDefinition() {
    }

    static {
        // Runs at class load after DEFAULT is assigned, because static initializers run in textual
        // order, so hzv.F never receives null.
        hzv.F(DedicatedFieldDefinition.class, DEFAULT);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Shifts the request number down by one: 1 gives the byte 1 and 3 to 7 map to cases 2 to
        // 6, while 2 or any other number throws.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT, "", new Object[] {"", "", "", "", "", "", ""});
            case 3:
                return new DedicatedFieldDefinition();
            case 4:
                return new ProtoBuilder<>(DEFAULT);
            case 5:
                return DEFAULT;
            case 6:
                ibd result = parser;
                if (result == null) {
                    synchronized (DedicatedFieldDefinition.class) {
                        // Read again under the lock so that two threads that both pass the first
                        // null check still make only one hzq.
                        result = parser;
                        if (result == null) {
                            result = new hzq(DEFAULT);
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
