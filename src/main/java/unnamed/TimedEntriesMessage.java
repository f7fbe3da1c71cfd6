/*
 * Protobuf-lite message holding a timestamp, a list of session entries, an int list of codes and a
 * list of values. Each list starts as a shared empty list, so none is null on a new message.
 */
package unnamed;

public final class TimedEntriesMessage extends ProtoMessage
    implements ProtoDispatcher {
  public static final TimedEntriesMessage defaultInstance = new TimedEntriesMessage();
  private static volatile MessageParser parser;
  public long timestamp;
  public ProtoList entries = ProtoArrayList.EMPTY;
  /**
   * Uses the int-specialised ProtoIntList, unlike the other two lists.
   */
  public ProtoIntList codes = ProtoIntArrayList.EMPTY;
  /** The times between consecutive upload attempts, in milliseconds. */
  public ProtoList values = ProtoArrayList.EMPTY;

  @Override
  public final Object dynamicMethod(int ordinal, Object arg1) {
    int methodToInvoke$ar$edu = ordinal - 1;
    if (methodToInvoke$ar$edu == 0) {
      return (byte) 1;
    }
    if (methodToInvoke$ar$edu == 2) {
      // The four schema entries include SessionStateMessage.class, placed next to the entries list
      // to name its element type.
      Object[] objects = {"", SessionStateMessage.class, "", ""};
      return new MessageInfo(defaultInstance, "", objects);
    } else if (methodToInvoke$ar$edu != 3) {
      if (methodToInvoke$ar$edu != 4) {
        if (methodToInvoke$ar$edu != 5) {
          if (methodToInvoke$ar$edu == 6) {
            MessageParser parser = TimedEntriesMessage.parser;
            if (parser == null) {
              synchronized (TimedEntriesMessage.class) {
                parser = TimedEntriesMessage.parser;
                if (parser == null) {
                  parser = new SchemaParser(defaultInstance);
                  // Assigned only after the parser is fully built and only under the lock, so
                  // readers of the volatile field never see a partly built parser.
                  TimedEntriesMessage.parser = parser;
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
      return new TimedEntriesMessage();
    }
  }

  static {
    ProtoMessage.registerDefaultInstance(TimedEntriesMessage.class, defaultInstance);
  }

  private TimedEntriesMessage() {}
}
