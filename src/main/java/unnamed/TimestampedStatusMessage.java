/*
 * Protobuf-lite message pairing an IssueFilterSettings value with a long timestamp and
 * presenceBits; EntryListMessage names it as the element type of its list.
 */
package unnamed;

public final class TimestampedStatusMessage extends ProtoMessage
    implements ProtoDispatcher {
  public static final TimestampedStatusMessage defaultInstance = new TimestampedStatusMessage();
  private static volatile MessageParser parser;
  public int presenceBits;
  /**
   * Typed as IssueFilterSettings and null on a new message.
   */
  public IssueFilterSettings status;
  public long timestamp;

  @Override
  public final Object dynamicMethod(int ordinal, Object arg1) {
    // The shifted index decides the branch: 0 reports byte 1, 3 and 4 give a fresh instance and a
    // builder, 5 the shared default and 6 the lazily created parser.
    int methodToInvoke$ar$edu = ordinal - 1;
    if (methodToInvoke$ar$edu == 0) {
      return (byte) 1;
    }
    if (methodToInvoke$ar$edu == 2) {
      Object[] objects = {"", "", ""};
      return new MessageInfo(defaultInstance, "", objects);
    } else if (methodToInvoke$ar$edu != 3) {
      if (methodToInvoke$ar$edu != 4) {
        if (methodToInvoke$ar$edu != 5) {
          if (methodToInvoke$ar$edu == 6) {
            MessageParser parser = TimestampedStatusMessage.parser;
            if (parser == null) {
              synchronized (TimestampedStatusMessage.class) {
                parser = TimestampedStatusMessage.parser;
                if (parser == null) {
                  parser = new SchemaParser(defaultInstance);
                  TimestampedStatusMessage.parser = parser;
                }
              }
            }
            return parser;
          }
          throw null;
        }
        return defaultInstance;
      }
      return new ProtoBuilder(defaultInstance);
    } else {
      return new TimestampedStatusMessage();
    }
  }

  static {
    // Registers the instance built by the field initializer, which has already run at this point.
    ProtoMessage.registerDefaultInstance(TimestampedStatusMessage.class, defaultInstance);
  }

  private TimestampedStatusMessage() {}
}
