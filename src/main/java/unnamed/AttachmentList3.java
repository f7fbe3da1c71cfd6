/*
 * Message type holding one attachment list. Its default instance is registered at class load, and
 * invokeMethod serves the runtime's requests by code, creating its parser only on first use.
 */
package unnamed;

public final class AttachmentList3
    extends GeneratedMessage
    implements MessageOrBuilder {

  public ProtoList2 attachments;

  public static final AttachmentList3 DEFAULT_INSTANCE;

  private static volatile MessageParser PARSER;

  static {
    final AttachmentList3 instance;
    instance = new AttachmentList3();
    GeneratedMessage.registerDefaultInstance(AttachmentList3.class, instance);
    DEFAULT_INSTANCE = instance;
  }

  private AttachmentList3() {
    // A fresh message starts on the shared ByteStrings.EMPTY list rather than null.
    attachments = ByteStrings.EMPTY;
  }

  @Override
  public final Object invokeMethod(int methodToInvoke, Object argument) {
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object ret[];

        ret = new Object[2];
        ret[0] = "";
        // The second entry is the Stats class object itself, not a string.
        ret[1] = Stats.class;
        return new MessageInfo(
            DEFAULT_INSTANCE,
            "",
            ret);
      case 3:
        return new AttachmentList3();
      case 4:
        return new ProtoBuilder<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // The unlocked read skips the lock once PARSER is set, and volatile lets other threads see
        // the parser built under the lock.
        if (PARSER == null) {
          synchronized (AttachmentList3.class) {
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
