/*
 * Message type pairing an int code with a string value and private flags. Its default instance is
 * registered at class load, and invokeMethod answers the runtime's requests by code.
 */
package unnamed;

public final class Identifier
    extends GeneratedMessage
    implements MessageOrBuilder {

  public int code;
  /**
   * value starts as "", so it is never null on a fresh instance.
   */
  public String value = "";
  private int flags;

  public static final Identifier DEFAULT_INSTANCE;

  private static volatile MessageParser PARSER;

  static {
    final Identifier instance;
    instance = new Identifier();
    GeneratedMessage.registerDefaultInstance(Identifier.class, instance);
    DEFAULT_INSTANCE = instance;
  }

  private Identifier() {
  }

  @Override
  public final Object invokeMethod(int methodToInvoke, Object argument) {
    switch (methodToInvoke - 1) {
      case 0:
        // Code 1 always reports 1, since this type keeps no initialized byte of its own.
        return (byte) 1;
      case 2:
        Object ret[];

        ret = new Object[3];
        ret[0] = "";
        ret[1] = "";
        ret[2] = "";
        return new MessageInfo(DEFAULT_INSTANCE, "", ret);
      case 3:
        return new Identifier();
      case 4:
        return new ProtoBuilder<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        if (PARSER == null) {
          synchronized (Identifier.class) {
            // The re-check under the lock stops a second thread from replacing a parser that
            // another thread has already built.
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
