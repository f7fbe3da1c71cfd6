/*
 * Defines a message with one list field, items, whose case 2 table names AttachmentWrapper as its
 * class entry. One shared defaultInstance is built at class load and passed to hzv.F. The a
 * dispatcher returns that instance, fresh instances, builders seeded from it, or one parser made
 * lazily.
 */
package unnamed;

public final class AttachmentList extends hzv implements iay {
    private static volatile ibd parser;
    public static final AttachmentList defaultInstance = new AttachmentList();
    public iad items = ibg.a;

    private AttachmentList() {
    }

    static {
        hzv.F(AttachmentList.class, defaultInstance);
    }

    /**
     * Unless c() on the current list returns true, swaps in the list that hzv.y makes from it.
     * Replacing the field, rather than editing the list in place, leaves any other holder of the
     * old list untouched, such as defaultInstance.
     */
    public final void ensureItemsMutable() {
        iad protobufList = this.items;
        if (!protobufList.c()) {
            this.items = hzv.y(protobufList);
        }
    }

    public ProtoBuilder newBuilder() {
        return defaultInstance.t();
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
                objects[1] = AttachmentWrapper.class;
                AttachmentList instance = AttachmentList.defaultInstance;
                return new ibh(instance,
                        "",
                        objects);
            }
            case 3: {
                return new AttachmentList();
            }
            case 4: {
                return new ProtoBuilder<>(AttachmentList.defaultInstance);
            }
            case 5: {
                return AttachmentList.defaultInstance;
            }
        }
        if (methodToInvoke - 1 != 6) {
            throw null;
        }
        // The first read avoids the lock once a parser exists, and the second read inside the lock
        // keeps racing callers from storing two hzq objects.
        ibd writable = AttachmentList.parser;
        if (writable == null) {
            synchronized (AttachmentList.class) {
                writable = AttachmentList.parser;
                if (writable == null) {
                    writable = new hzq(AttachmentList.defaultInstance);
                    AttachmentList.parser = writable;
                }
            }
        }
        return writable;
    }
}
