/*
 * Message type for a report request holding a description, an id, several inclusion and anonymity
 * flags, a report type, client settings and bug details. Like CounterMetrics, it stores an
 * initialized byte that code 1 reports and the default branch rewrites.
 */
package unnamed;

public final class ReportRequest
    extends GeneratedMessage
    implements MessageOrBuilder {

  public String description = "";
  public long reportId;
  public boolean includeScreenshot;
  public boolean includeLogs;
  public int reportType;
  public boolean anonymous;
  public ClientSettings clientInfo;
  public BugDetails bugDetails;
  public boolean includeSystemInfo;
  private byte initialized;

  public static final ReportRequest DEFAULT_INSTANCE;

  private static volatile MessageParser PARSER;

  static {
    final ReportRequest instance;
    instance = new ReportRequest();
    GeneratedMessage.registerDefaultInstance(ReportRequest.class, instance);
    DEFAULT_INSTANCE = instance;
  }

  private ReportRequest() {
    // Starts at 2, which the default branch never writes, so it marks that no default-branch call
    // has happened.
    initialized = 2;
  }

  @Override
  public final Object invokeMethod(int methodToInvoke, Object argument) {
    int i;

    i = 0;
    switch (methodToInvoke - 1) {
      case 0:
        return Byte.valueOf(initialized);
      case 2:
        Object ret[];

        // There are nine entries, all plain strings, in a positional array.
        ret = new Object[9];
        ret[0] = "";
        ret[1] = "";
        ret[2] = "";
        ret[3] = "";
        ret[4] = "";
        ret[5] = "";
        ret[6] = "";
        ret[7] = "";
        ret[8] = "";
        return new MessageInfo(
            DEFAULT_INSTANCE,
            "",
            ret);
      case 3:
        // Code 4 builds a new request whose initialized byte also starts at 2.
        return new ReportRequest();
      case 4:
        return new ProtoBuilder<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        if (PARSER == null) {
          synchronized (ReportRequest.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        // Code 2, or any unmatched code, sets the byte to 1 for a non-null argument or 0 for null,
        // then returns null instead of throwing.
        if (argument != null) {
          i = 1;
        }
        initialized = (byte) i;
        return null;
    }
  }
}
