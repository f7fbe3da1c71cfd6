/*
 * Message type holding a single version code plus private flags. Its default instance is
 * registered at class load, and invokeMethod dispatches the runtime's requests by code.
 */
package unnamed;

public final class VersionInfo
    extends GeneratedMessage
    implements MessageOrBuilder {

  public int versionCode;
  private int flags;

  public static final VersionInfo DEFAULT_INSTANCE;

  private static volatile MessageParser PARSER;

  static {
    final VersionInfo instance;
    instance = new VersionInfo();
    GeneratedMessage.registerDefaultInstance(VersionInfo.class, instance);
    DEFAULT_INSTANCE = instance;
  }

  private VersionInfo() {
  }

  @Override
  public final Object invokeMethod(int methodToInvoke, Object argument) {
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object ret[];

        ret = new Object[3];
        ret[0] = "";
        ret[1] = "";
        // The third entry is the enum verifier, not a string.
        ret[2] = EnumVerifiers.VERSION_CODE_VERIFIER;
        return new MessageInfo(DEFAULT_INSTANCE, "", ret);
      case 3:
        return new VersionInfo();
      case 4:
        return new ProtoBuilder<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        if (PARSER == null) {
          synchronized (VersionInfo.class) {
            if (PARSER == null) {
              // The parser is built once under the class lock and then read without locking
              // through the volatile field.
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
