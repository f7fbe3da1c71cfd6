/*
 * Message type holding a start time in milliseconds, the source client settings and a duration in
 * seconds. Like ReportRequest, it keeps an initialized byte that code 1 reports and that unmatched
 * codes overwrite.
 */
package unnamed;

public final class TimingInfo
    extends GeneratedMessage
    implements MessageOrBuilder {

  public long startMillis;
  public ClientSettings sourceInfo;
  public int durationSeconds;
  private byte initialized;

  public static final TimingInfo DEFAULT_INSTANCE;

  private static volatile MessageParser PARSER;

  static {
    final TimingInfo instance;
    instance = new TimingInfo();
    GeneratedMessage.registerDefaultInstance(TimingInfo.class, instance);
    DEFAULT_INSTANCE = instance;
  }

  private TimingInfo() {
    // 2 differs from the 0 and 1 the default branch writes, so it shows that branch has not run
    // yet.
    initialized = 2;
  }

  @Override
  public final Object invokeMethod(int methodToInvoke, Object argument) {
    int i;

    i = 0;
    switch (methodToInvoke - 1) {
      case 0:
        // A fresh instance reports 2; after invokeMethod(2, null) it reports 0.
        return Byte.valueOf(initialized);
      case 2:
        Object ret[];

        ret = new Object[3];
        ret[0] = "";
        ret[1] = "";
        ret[2] = "";
        return new MessageInfo(
            DEFAULT_INSTANCE,
            "",
            ret);
      case 3:
        return new TimingInfo();
      case 4:
        return new ProtoBuilder<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        if (PARSER == null) {
          synchronized (TimingInfo.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        // A non-null argument sets the byte to 1 and a null argument sets it to 0; either way the
        // call returns null rather than throwing.
        if (argument != null) {
          i = 1;
        }
        initialized = (byte) i;
        return null;
    }
  }
}
