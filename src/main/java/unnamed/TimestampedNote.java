/*
 * Defines a message pairing a long timestamp with a string text, both public and without setters.
 * Its a dispatcher returns the default instance, new instances, builders seeded from the default,
 * and a single parser made on first request.
 */
package unnamed;

public final class TimestampedNote extends hzv implements iay {
    private static volatile ibd parser;
    public static final TimestampedNote defaultInstance = new TimestampedNote();
    public long timestamp;
    public String text = "";

    private TimestampedNote() {
    }

    static {
        hzv.F(TimestampedNote.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // A methodToInvoke of 1 returns byte 1, 3 a new ibh over a two-entry table, 4 a new
        // message, 5 a builder, 6 the default and 7 the parser. Any other value throws
        // NullPointerException.
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[2];
                objects[0] = "";
                objects[1] = "";
                TimestampedNote instance = TimestampedNote.defaultInstance;
                return new ibh(instance,
                        "",
                        objects);
            }
            case 3: {
                // A new note starts with timestamp 0 and empty text.
                return new TimestampedNote();
            }
            case 4: {
                return new ProtoBuilder<>(TimestampedNote.defaultInstance);
            }
            case 5: {
                return TimestampedNote.defaultInstance;
            }
        }
        if (methodToInvoke - 1 != 6) {
            throw null;
        }
        ibd writable = TimestampedNote.parser;
        if (writable == null) {
            synchronized (TimestampedNote.class) {
                writable = TimestampedNote.parser;
                if (writable == null) {
                    writable = new hzq(TimestampedNote.defaultInstance);
                    TimestampedNote.parser = writable;
                }
            }
        }
        return writable;
    }
}
