/*
 * Protobuf-lite message wrapping a single StatusDetails plus presenceBits, with creation, schema
 * lookup and parsing all reached through dynamicMethod.
 */
package unnamed;

public final class StatusConfigMessage extends ProtoMessage
    implements ProtoDispatcher {
  public static final StatusConfigMessage defaultInstance = new StatusConfigMessage();
  private static volatile MessageParser parser;
  public int presenceBits;
  /**
   * Has no initializer, so it is null on a new message.
   */
  public StatusDetails status;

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
            // Read into a local first so that the volatile field is read only once on the fast
            // path.
            MessageParser parser = StatusConfigMessage.parser;
            if (parser == null) {
              synchronized (StatusConfigMessage.class) {
                parser = StatusConfigMessage.parser;
                if (parser == null) {
                  parser = new SchemaParser(defaultInstance);
                  StatusConfigMessage.parser = parser;
                }
              }
            }
            return parser;
          }
          // Any shifted ordinal outside 0 and 2 to 6 reaches here and throws NullPointerException.
          throw null;
        }
        return defaultInstance;
      }
      // Builders start from the default instance, not from a new one.
      return new ProtoBuilder<>(defaultInstance);
    } else {
      return new StatusConfigMessage();
    }
  }

  static {
    ProtoMessage.registerDefaultInstance(StatusConfigMessage.class, defaultInstance);
  }

  private StatusConfigMessage() {}
}
