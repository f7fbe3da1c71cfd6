/*
 * Defines a message holding one list, items, whose case 2 table pairs it with ItemType.class; it
 * has no setters of its own. The a dispatcher returns the default instance built at class load,
 * new empty lists, builders from the default, or a parser created once under the class lock.
 */
package unnamed;

public final class DraftList extends hzv implements iay {
    private static volatile ibd parser;
    public static final DraftList defaultInstance = new DraftList();
    public iad items = ibg.a;

    private DraftList() {
    }

    static {
        hzv.F(DraftList.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Only the results 0, 2, 3, 4, 5 and 6 of methodToInvoke minus one are handled; any other
        // value raises NullPointerException through throw null.
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[2];
                objects[0] = "";
                objects[1] = ItemType.class;
                DraftList instance = DraftList.defaultInstance;
                return new ibh(instance,
                        "",
                        objects);
            }
            case 3: {
                return new DraftList();
            }
            case 4: {
                return new ProtoBuilder<>(DraftList.defaultInstance);
            }
            case 5: {
                return DraftList.defaultInstance;
            }
        }
        if (methodToInvoke - 1 != 6) {
            throw null;
        }
        ibd writable = DraftList.parser;
        if (writable == null) {
            synchronized (DraftList.class) {
                writable = DraftList.parser;
                if (writable == null) {
                    writable = new hzq(DraftList.defaultInstance);
                    DraftList.parser = writable;
                }
            }
        }
        return writable;
    }
}
