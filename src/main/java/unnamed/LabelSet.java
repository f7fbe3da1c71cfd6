/*
 * Defines a message of three strings, first, second and third, each starting empty; it has no
 * setters, so callers write the public fields. Its a dispatcher hands out the shared default
 * instance, new instances, builders and a lazily built parser.
 */
package unnamed;

public final class LabelSet extends hzv implements iay {
    private static volatile ibd parser;
    public static final LabelSet defaultInstance = new LabelSet();
    public String first = "";
    public String second = "";
    public String third = "";

    private LabelSet() {
    }

    static {
        hzv.F(LabelSet.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[3];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                LabelSet instance = LabelSet.defaultInstance;
                return new ibh(instance,
                        "",
                        objects);
            }
            case 3: {
                // Each call makes a new LabelSet whose three strings are all empty.
                return new LabelSet();
            }
            case 4: {
                return new ProtoBuilder<>(LabelSet.defaultInstance);
            }
            case 5: {
                return LabelSet.defaultInstance;
            }
        }
        if (methodToInvoke - 1 != 6) {
            throw null;
        }
        // The parser is made once and cached in the volatile field. Concurrent first calls settle
        // inside the class lock, so every later call returns the same hzq.
        ibd writable = LabelSet.parser;
        if (writable == null) {
            synchronized (LabelSet.class) {
                writable = LabelSet.parser;
                if (writable == null) {
                    writable = new hzq(LabelSet.defaultInstance);
                    LabelSet.parser = writable;
                }
            }
        }
        return writable;
    }
}
