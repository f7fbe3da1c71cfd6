/*
 * Protobuf-lite message with a public count and a private type, dispatching its generic operations
 * through dynamicMethod like the other messages here.
 */
package unnamed;

public final class CounterMessage extends ProtoMessage
    implements ProtoDispatcher {
  public static final CounterMessage defaultInstance = new CounterMessage();
  private static volatile MessageParser parser;
  public int count;
  private int type;

  /**
   * Writes 1 into the private type field and accepts no other value.
   */
  public static void setTypeToOne(CounterMessage message) {
    message.type = 1;
  }

  @Override
  public final Object dynamicMethod(int ordinal, Object arg1) {
    int methodToInvoke$ar$edu = ordinal - 1;
    if (methodToInvoke$ar$edu == 0) {
      return (byte) 1;
    }
    if (methodToInvoke$ar$edu == 2) {
      Object[] objects = {"", ""};
      return new MessageInfo(defaultInstance, "", objects);
    } else if (methodToInvoke$ar$edu != 3) {
      if (methodToInvoke$ar$edu != 4) {
        if (methodToInvoke$ar$edu != 5) {
          if (methodToInvoke$ar$edu == 6) {
            // Double-checked locking: the volatile read skips the lock once a parser exists, and
            // the re-read inside the lock keeps two threads from both creating one.
            MessageParser parser = CounterMessage.parser;
            if (parser == null) {
              synchronized (CounterMessage.class) {
                parser = CounterMessage.parser;
                if (parser == null) {
                  parser = new SchemaParser(defaultInstance);
                  CounterMessage.parser = parser;
                }
              }
            }
            return parser;
          }
          throw null;
        }
        return defaultInstance;
      }
      return new ProtoBuilder<>(defaultInstance);
    } else {
      return new CounterMessage();
    }
  }

  static {
    ProtoMessage.registerDefaultInstance(CounterMessage.class, defaultInstance);
  }

  private CounterMessage() {}
}
