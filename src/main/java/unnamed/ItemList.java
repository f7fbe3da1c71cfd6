/*
 * ItemList holds a list of items, with Record.class named in its field info, plus an int style,
 * and serves framework requests through invokeMethod. Besides the private constructor used for the
 * default instance and request 4, a public constructor fills the list from existing entries.
 */
package unnamed;

public final class ItemList extends GeneratedMessage implements ProtoDispatcher {
    public static final ItemList defaultInstance;
    private static volatile MessageParser parser;
    public ProtoList items = ProtoArrayList.EMPTY;
    public int style;

    private ItemList() {
    }

    /** A list of the given entries, shown in the given style. */
    public ItemList(java.util.List entries, int style) {
        // A new list replaces the shared empty one before adding, so entries are never added to
        // ProtoArrayList.EMPTY, which every instance built by the private constructor shares.
        items = new ProtoList();
        items.addAll(entries);
        // The style is stored as given; any int is accepted.
        this.style = style;
    }

    @Override
    public final Object invokeMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2: {
                Object[] fields = {"", Record.class};
                ItemList defaultInstance = ItemList.defaultInstance;
                return new MessageInfo(defaultInstance, "", fields);
            }
            case 3:
                break;
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                MessageParser parser = ItemList.parser;
                if (parser == null) {
                    synchronized (ItemList.class) {
                        parser = ItemList.parser;
                        if (parser == null) {
                            parser = new ReflectionParser(defaultInstance);
                            ItemList.parser = parser;
                        }
                    }
                }
                return parser;
        }
        return new ItemList();
    }

    static {
        ItemList itemList = new ItemList();
        defaultInstance = itemList;
        GeneratedMessage.registerDefaultInstance(ItemList.class, itemList);
    }
}
