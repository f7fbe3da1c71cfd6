/*
 * Response message for an upload: a success flag, a response code, a bug id, a retry delay in
 * seconds and a private server timestamp. Its default instance is registered at class load, and
 * invokeMethod hands the runtime an info array with one enum verifier, fresh instances, builders
 * and a shared parser.
 */
package unnamed;

public final class UploadBugResponse
    extends GeneratedMessage
    implements MessageOrBuilder {

  public boolean success;
  public int responseCode;
  public long bugId;
  public int retryAfterSeconds;
  private long serverTimestamp;

  public static final UploadBugResponse DEFAULT_INSTANCE;

  private static volatile MessageParser PARSER;

  static {
    final UploadBugResponse instance;
    instance = new UploadBugResponse();
    GeneratedMessage.registerDefaultInstance(UploadBugResponse.class, instance);
    DEFAULT_INSTANCE = instance;
  }

  private UploadBugResponse() {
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
        ret[4] = "";
        // The verifier is the last of six positional entries, so inserting an entry earlier in the
        // array would move it.
        ret[5] = EnumVerifiers.UPLOAD_BUG_RESPONSE_VERIFIER;
        return new MessageInfo(
            DEFAULT_INSTANCE,
            "",
            ret);
      case 3:
        // Code 4 returns a new response, so the shared default is never handed out for filling.
        return new UploadBugResponse();
      case 4:
        return new ProtoBuilder<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        if (PARSER == null) {
          // The lock and the second null check make every thread get the same parser, even when
          // threads race on first use.
          synchronized (UploadBugResponse.class) {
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
