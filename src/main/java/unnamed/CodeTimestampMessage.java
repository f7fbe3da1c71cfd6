/*
 * Protobuf-lite message carrying an int code and a long timestamp. Every generic operation is
 * reached through dynamicMethod, which works from the shared default instance that the static
 * block registers.
 */
package unnamed;

public final class CodeTimestampMessage extends ProtoMessage
    implements ProtoDispatcher {
  public static final CodeTimestampMessage defaultInstance = new CodeTimestampMessage();
  private static volatile MessageParser parser;
  public int code;
  public long timestamp;

  @Override
  public final Object dynamicMethod(int ordinal, Object arg1) {
    // After subtracting one, 0 yields byte 1, 2 the schema info, 3 a new instance, 4 a builder, 5
    // the default and 6 the parser; 1 and anything else throw a NullPointerException through throw
    // null.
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
            MessageParser parser = CodeTimestampMessage.parser;
            if (parser == null) {
              synchronized (CodeTimestampMessage.class) {
                parser = CodeTimestampMessage.parser;
                if (parser == null) {
                  parser = new SchemaParser(defaultInstance);
                  CodeTimestampMessage.parser = parser;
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
      return new CodeTimestampMessage();
    }
  }

  static {
    // The field initializer above has already run, so the registered default is never null.
    ProtoMessage.registerDefaultInstance(CodeTimestampMessage.class, defaultInstance);
  }

  private CodeTimestampMessage() {}
}
