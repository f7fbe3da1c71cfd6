/*
 * Message type for an event record holding a device id, a fingerprint, a version, a payload, an
 * account name and an int bitField0. Its default instance is registered at class load, and
 * invokeMethod serves the runtime by code.
 */
package unnamed;

public final class EventRecord2
    extends GeneratedMessage
    implements MessageOrBuilder {

  public int bitField0;
  public long androidId;
  /**
   * Both string fields start as "", so a fresh message holds no null strings.
   */
  public String fingerprint = "";
  public long gmsVersion;
  public Payload payload;
  public String accountName = "";

  public static final EventRecord2 DEFAULT_INSTANCE;

  private static volatile MessageParser PARSER;

  static {
    final EventRecord2 instance;
    instance = new EventRecord2();
    GeneratedMessage.registerDefaultInstance(EventRecord2.class, instance);
    DEFAULT_INSTANCE = instance;
  }

  private EventRecord2() {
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
        ret[5] = "";
        return new MessageInfo(
            DEFAULT_INSTANCE,
            "",
            ret);
      case 3:
        // Each call returns a new message, never the shared default.
        return new EventRecord2();
      case 4:
        return new ProtoBuilder<>(DEFAULT_INSTANCE);
      case 5:
        // Every caller gets this same shared object, so writing to its public fields would change
        // the default seen everywhere.
        return DEFAULT_INSTANCE;
      case 6:
        if (PARSER == null) {
          synchronized (EventRecord2.class) {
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
