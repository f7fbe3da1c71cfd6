/*
 * Message type wrapping a single item list. Its default instance is registered at class load, and
 * invokeMethod serves the runtime's requests by code.
 */
package unnamed;

public final class ItemList2
    extends GeneratedMessage
    implements MessageOrBuilder {

  public ProtoList items;

  public static final ItemList2 DEFAULT_INSTANCE;

  private static volatile MessageParser PARSER;

  static {
    final ItemList2 instance;
    instance = new ItemList2();
    GeneratedMessage.registerDefaultInstance(ItemList2.class, instance);
    DEFAULT_INSTANCE = instance;
  }

  private ItemList2() {
    // Fresh instances share ProtoArrayList.EMPTY instead of holding null.
    items = ProtoArrayList.EMPTY;
  }

  @Override
  public final Object invokeMethod(int methodToInvoke, Object argument) {
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object ret[];

        // The array has one entry, to match the single list field.
        ret = new Object[1];
        ret[0] = "";
        return new MessageInfo(
            DEFAULT_INSTANCE,
            "",
            ret);
      case 3:
        return new ItemList2();
      case 4:
        return new ProtoBuilder<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        if (PARSER == null) {
          synchronized (ItemList2.class) {
            // The null check is repeated inside the lock, so only the first thread through builds
            // the parser.
            if (PARSER == null) {
              PARSER = new DefaultInstanceParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw null;
    }
  }
}
