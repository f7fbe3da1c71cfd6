/*
 * Message type describing a status: an attempt count, a message, a retry flag, a status code and
 * the elapsed time in milliseconds. Its default instance is registered at class load, and
 * invokeMethod supplies the runtime with one enum verifier and the other per-type objects.
 */
package unnamed;

public final class StatusInfo
    extends GeneratedMessage
    implements MessageOrBuilder {

  public int attempt;
  public String message = "";
  public boolean retryable;
  public int statusCode;
  public long elapsedMillis;

  public static final StatusInfo DEFAULT_INSTANCE;

  private static volatile MessageParser PARSER;

  static {
    final StatusInfo instance;
    instance = new StatusInfo();
    GeneratedMessage.registerDefaultInstance(StatusInfo.class, instance);
    DEFAULT_INSTANCE = instance;
  }

  private StatusInfo() {
  }

  @Override
  public final Object invokeMethod(int methodToInvoke, Object argument) {
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object ret[];

        ret = new Object[6];
        ret[0] = "";
        ret[1] = "";
        ret[2] = "";
        ret[3] = "";
        // The verifier is the fifth of six positional entries, so inserting an entry earlier in
        // the array would move it.
        ret[4] = EnumVerifiers.STATUS_CODE_VERIFIER;
        ret[5] = "";
        return new MessageInfo(
            DEFAULT_INSTANCE,
            "",
            ret);
      case 3:
        return new StatusInfo();
      case 4:
        return new ProtoBuilder<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        if (PARSER == null) {
          // The lock and the volatile field make every thread get the same parser.
          synchronized (StatusInfo.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        // Code 2 and codes outside 1 to 7 throw NullPointerException.
        throw null;
    }
  }
}
