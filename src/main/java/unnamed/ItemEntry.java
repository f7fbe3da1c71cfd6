/*
 * Declares the device entry message with three fields: typeValue, which starts at 0, and name and
 * id, which start empty rather than null. A default instance is registered through hzv.F at class
 * load, and a answers each generic operation by number.
 */
package unnamed;

/**
 * The item entry message: one known connected device (its device type wire number, its name and
 * its model id), with the fields that the app reads and sets.
 */
public final class ItemEntry extends hzv implements iay {
    private static volatile ibd parser;
    public static final ItemEntry DEFAULT_INSTANCE = new ItemEntry();
    public int typeValue;
    public String name = "";
    public String id = "";

    private ItemEntry() {
    }

    static {
        // DEFAULT_INSTANCE is already built at this point, because static initializers run in
        // textual order.
        hzv.F(ItemEntry.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // The switch is shifted by one: methodToInvoke 5 reaches case 4 and a builder seeded with
        // the default instance; 2 reaches the unlisted case 1 and throws.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {""});
            case 3:
                return new ItemEntry();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field builds the parser at most once and
                // then skips the lock.
                ibd result = parser;
                if (result == null) {
                    synchronized (ItemEntry.class) {
                        result = parser;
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
