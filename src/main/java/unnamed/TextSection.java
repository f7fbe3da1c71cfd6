/*
 * A lite message with two string fields, title and text, that answers the runtime's requests in a.
 */
package unnamed;

/**
 * One titled answer of a bug form's dedicated fields (for instance "Keyboard model" and the model
 * that the user chose), as the issue body lists it.
 */
public final class TextSection extends hzv implements iay {
    private static volatile ibd parser;
    public static final TextSection defaultInstance = new TextSection();
    public String title = "";
    public String text = "";

    private TextSection() {
    }

    static {
        hzv.F(TextSection.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // methodToInvoke minus one selects the result: 0 a marker byte of 1, 2 message info, 3 a
        // new message, 4 a builder, 5 the default instance.
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new ibh(defaultInstance, "", new Object[] {"", ""});
            }
            case 3: {
                return new TextSection();
            }
            case 4: {
                return new ProtoBuilder<>(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
        }
        // Only case 6 goes on to the parser. Case 1, and any value outside 0 to 6, throws here.
        if (methodToInvoke - 1 != 6) {
            throw null;
        }
        // The volatile field is read once without the lock and again under it, so racing threads
        // still end up with one shared parser.
        ibd writable = parser;
        if (writable == null) {
            synchronized (TextSection.class) {
                writable = parser;
                if (writable == null) {
                    writable = new hzq(defaultInstance);
                    parser = writable;
                }
            }
        }
        return writable;
    }
}
