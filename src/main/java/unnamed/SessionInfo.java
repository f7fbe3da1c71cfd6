/*
 * Message type for a session, with an id, a timestamp in milliseconds, two ibt values and private
 * flags. Its default instance is registered at class load, and invokeMethod answers the runtime's
 * requests by code.
 */
package unnamed;

public final class SessionInfo
    extends GeneratedMessage
    implements MessageOrBuilder {

  public String sessionId = "";
  public long timestampMillis;
  /**
   * Both ibt references stay null until they are set.
   */
  public ibt deviceInfo;
  public ibt appInfo;
  private int flags;

  public static final SessionInfo DEFAULT_INSTANCE;

  private static volatile MessageParser PARSER;

  static {
    final SessionInfo instance;
    instance = new SessionInfo();
    GeneratedMessage.registerDefaultInstance(SessionInfo.class, instance);
    DEFAULT_INSTANCE = instance;
  }

  private SessionInfo() {
  }

  @Override
  public final Object invokeMethod(int methodToInvoke, Object argument) {
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object ret[];

        ret = new Object[5];
        ret[0] = "";
        ret[1] = "";
        ret[2] = "";
        ret[3] = "";
        ret[4] = "";
        return new MessageInfo(
            DEFAULT_INSTANCE,
            "",
            ret);
      case 3:
        // Code 4 returns a fresh SessionInfo; code 6 returns the shared default.
        return new SessionInfo();
      case 4:
        return new ProtoBuilder<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        if (PARSER == null) {
          synchronized (SessionInfo.class) {
            // The parser is created only once even when threads race, because of the locked
            // re-check on the volatile field.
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
