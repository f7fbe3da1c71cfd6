/*
 * Defines a message holding one list, items, whose case 2 table pairs it with NamedValue.class.
 * The a dispatcher returns the default instance built at class load, new empty instances, builders
 * from the default, or a single parser made lazily.
 */
package unnamed;

public final class NamedValueList extends hzv implements iay {
    private static volatile ibd parser;
    public static final NamedValueList defaultInstance = new NamedValueList();
    public iad items = ibg.a;

    private NamedValueList() {
    }

    static {
        hzv.F(NamedValueList.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[2];
                objects[0] = "";
                objects[1] = NamedValue.class;
                NamedValueList instance = NamedValueList.defaultInstance;
                return new ibh(instance,
                        "",
                        objects);
            }
            case 3: {
                // Each call returns a new NamedValueList whose items field still holds the ibg.a
                // reference it starts with.
                return new NamedValueList();
            }
            case 4: {
                return new ProtoBuilder<>(NamedValueList.defaultInstance);
            }
            case 5: {
                return NamedValueList.defaultInstance;
            }
        }
        if (methodToInvoke - 1 != 6) {
            throw null;
        }
        // Reads the volatile parser once; only when it is null does a thread take the class lock
        // and check again before creating the hzq.
        ibd writable = NamedValueList.parser;
        if (writable == null) {
            synchronized (NamedValueList.class) {
                writable = NamedValueList.parser;
                if (writable == null) {
                    writable = new hzq(NamedValueList.defaultInstance);
                    NamedValueList.parser = writable;
                }
            }
        }
        return writable;
    }
}
