/*
 * Defines a message with one string field, name, which starts empty. The a dispatcher returns the
 * default instance created at class load, fresh instances, builders from the default, or a parser
 * cached after its first creation.
 */
package unnamed;

public final class NamedValue extends hzv implements iay {
    private static volatile ibd parser;
    public static final NamedValue defaultInstance = new NamedValue();
    public String name = "";
    private int bitField0;

    private NamedValue() {
    }

    static {
        // Runs after defaultInstance is assigned, because static initializers run in textual
        // order, so hzv.F gets the built instance rather than null.
        hzv.F(NamedValue.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Case 0 answers with byte 1 and case 5 with the shared default. A methodToInvoke of 2
        // maps to case 1, which is absent, and ends in throw null.
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[2];
                objects[0] = "";
                objects[1] = "";
                NamedValue instance = NamedValue.defaultInstance;
                return new ibh(instance,
                        "",
                        objects);
            }
            case 3: {
                return new NamedValue();
            }
            case 4: {
                return new ProtoBuilder<>(NamedValue.defaultInstance);
            }
            case 5: {
                return NamedValue.defaultInstance;
            }
        }
        if (methodToInvoke - 1 != 6) {
            throw null;
        }
        ibd writable = NamedValue.parser;
        if (writable == null) {
            synchronized (NamedValue.class) {
                writable = NamedValue.parser;
                if (writable == null) {
                    writable = new hzq(NamedValue.defaultInstance);
                    NamedValue.parser = writable;
                }
            }
        }
        return writable;
    }
}
