/*
 * Protobuf-lite message holding one list of entries. The list starts as the shared empty
 * ProtoArrayList, so a fresh message has an empty list rather than null.
 */
package unnamed;

public final class EntryListMessage extends ProtoMessage
    implements ProtoDispatcher {
  public static final EntryListMessage defaultInstance = new EntryListMessage();
  private static volatile MessageParser parser;
  public ProtoList entries = ProtoArrayList.EMPTY;

  @Override
  public final Object dynamicMethod(int ordinal, Object arg1) {
    int methodToInvoke$ar$edu = ordinal - 1;
    if (methodToInvoke$ar$edu == 0) {
      return (byte) 1;
    }
    if (methodToInvoke$ar$edu == 2) {
      // TimestampedStatusMessage.class goes into the schema data next to the list field, tying the
      // list's elements to that message type.
      Object[] objects = {"", TimestampedStatusMessage.class};
      return new MessageInfo(defaultInstance, "", objects);
    } else if (methodToInvoke$ar$edu != 3) {
      if (methodToInvoke$ar$edu != 4) {
        if (methodToInvoke$ar$edu != 5) {
          if (methodToInvoke$ar$edu == 6) {
            MessageParser parser = EntryListMessage.parser;
            if (parser == null) {
              synchronized (EntryListMessage.class) {
                parser = EntryListMessage.parser;
                if (parser == null) {
                  parser = new SchemaParser(defaultInstance);
                  EntryListMessage.parser = parser;
                }
              }
            }
            return parser;
          }
          // Ordinals that map to no branch, including 0 and 2, end in a NullPointerException.
          throw null;
        }
        return defaultInstance;
      }
      // The builder starts from the default instance, while index 3 returns a separate blank
      // instance.
      return new ProtoBuilder(defaultInstance);
    } else {
      return new EntryListMessage();
    }
  }

  static {
    ProtoMessage.registerDefaultInstance(EntryListMessage.class, defaultInstance);
  }

  private EntryListMessage() {}
}
