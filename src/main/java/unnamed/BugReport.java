/*
 * Message type for a bug report with a severity, two SessionInfo records, a platform, a priority
 * and private flags. Its default instance is registered at class load, and invokeMethod gives the
 * runtime an info array with three enum verifiers, fresh instances, builders and a shared parser.
 */
package unnamed;

public final class BugReport
    extends GeneratedMessage
    implements MessageOrBuilder {

  public int severity;
  public SessionInfo sessionInfo;
  public SessionInfo contextInfo;
  public int platform;
  public int priority;
  private int flags;

  public static final BugReport DEFAULT_INSTANCE;

  private static volatile MessageParser PARSER;

  static {
    final BugReport instance;
    instance = new BugReport();
    GeneratedMessage.registerDefaultInstance(BugReport.class, instance);
    DEFAULT_INSTANCE = instance;
  }

  private BugReport() {
  }

  @Override
  public final Object invokeMethod(int methodToInvoke, Object argument) {
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object ret[];

        // The verifiers sit at positions 3, 6 and 8 among the strings, and the array is
        // positional, so inserting an entry moves every later one.
        ret = new Object[9];
        ret[0] = "";
        ret[1] = "";
        ret[2] = "";
        ret[3] = BugEnumVerifiers.SEVERITY_VERIFIER;
        ret[4] = "";
        ret[5] = "";
        ret[6] = EnumVerifiers.PLATFORM_VERIFIER;
        ret[7] = "";
        ret[8] = BugEnumVerifiers.PRIORITY_VERIFIER;
        return new MessageInfo(
            DEFAULT_INSTANCE,
            "",
            ret);
      case 3:
        return new BugReport();
      case 4:
        return new ProtoBuilder<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // The parser is built at most once: the second null check runs under the class lock, so
        // two racing threads cannot both create it.
        if (PARSER == null) {
          synchronized (BugReport.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        // Code 2 and all codes above 7 throw NullPointerException.
        throw null;
    }
  }
}
