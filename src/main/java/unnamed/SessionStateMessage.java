/*
 * Protobuf-lite message for one session's state. It holds a status object, the filter settings, a
 * code, start and end times, a flag, a count and presenceBits. Its dynamicMethod passes seven
 * schema entries to MessageInfo and otherwise follows the same shifted-ordinal dispatch as the
 * other messages here.
 */
package unnamed;

public final class SessionStateMessage extends ProtoMessage
    implements ProtoDispatcher {
  public static final SessionStateMessage defaultInstance = new SessionStateMessage();
  private static volatile MessageParser parser;
  public int presenceBits;
  public StatusDetails status;
  /** The issue filter settings that the session ran with. */
  public IssueFilterSettings config;
  public int code;
  public long startTime;
  public long endTime;
  public boolean enabled;
  public int count;

  @Override
  public final Object dynamicMethod(int ordinal, Object arg) {
    // The shifted index selects the branch; the index produced by ordinal 2, and any other index
    // outside 0 and 2 to 6, throws NullPointerException.
    int methodToInvoke$ar$edu = ordinal - 1;
    if (methodToInvoke$ar$edu == 0) {
      return (byte) 1;
    }
    if (methodToInvoke$ar$edu == 2) {
      Object[] objects = {"", "", "", "", "", "", ""};
      return new MessageInfo(defaultInstance, "", objects);
    } else if (methodToInvoke$ar$edu != 3) {
      if (methodToInvoke$ar$edu != 4) {
        if (methodToInvoke$ar$edu != 5) {
          if (methodToInvoke$ar$edu == 6) {
            MessageParser parser = SessionStateMessage.parser;
            if (parser == null) {
              synchronized (SessionStateMessage.class) {
                parser = SessionStateMessage.parser;
                if (parser == null) {
                  parser = new SchemaParser(defaultInstance);
                  SessionStateMessage.parser = parser;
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
      // Returns a fresh blank instance, separate from the shared default.
      return new SessionStateMessage();
    }
  }

  static {
    // Runs once during class initialisation, after defaultInstance has been assigned.
    ProtoMessage.registerDefaultInstance(SessionStateMessage.class, defaultInstance);
  }

  private SessionStateMessage() {
  }
}
