/*
 * Protobuf-lite message pairing a boolean flag with a list of entries, both exposed as public
 * fields, with everything else driven through dynamicMethod.
 */
package unnamed;

public final class FlagListMessage extends ProtoMessage
    implements ProtoDispatcher {
  public static final FlagListMessage defaultInstance = new FlagListMessage();
  private static volatile MessageParser parser;
  public boolean enabled;
  /**
   * Starts as the shared empty list, so it is not null on a new message.
   */
  public ProtoList entries = ProtoArrayList.EMPTY;

  @Override
  public final Object dynamicMethod(int ordinal, Object arg1) {
    int methodToInvoke$ar$edu = ordinal - 1;
    // Index 0 returns byte 1 without looking at any field.
    if (methodToInvoke$ar$edu == 0) {
      return (byte) 1;
    }
    if (methodToInvoke$ar$edu == 2) {
      Object[] objects = {
        "", "",
      };
      return new MessageInfo(defaultInstance, "", objects);
    } else if (methodToInvoke$ar$edu != 3) {
      if (methodToInvoke$ar$edu != 4) {
        if (methodToInvoke$ar$edu != 5) {
          if (methodToInvoke$ar$edu == 6) {
            MessageParser parser = FlagListMessage.parser;
            if (parser == null) {
              synchronized (FlagListMessage.class) {
                parser = FlagListMessage.parser;
                if (parser == null) {
                  parser = new SchemaParser(defaultInstance);
                  FlagListMessage.parser = parser;
                }
              }
            }
            return parser;
          }
          throw null;
        }
        return defaultInstance;
      }
      // Builders wrap the default instance rather than a newly created one.
      return new ProtoBuilder(defaultInstance);
    } else {
      return new FlagListMessage();
    }
  }

  static {
    ProtoMessage.registerDefaultInstance(FlagListMessage.class, defaultInstance);
  }

  private FlagListMessage() {}
}
