/*
 * Carries a page number, a flags int and seven nested message-typed fields, all public and
 * mutable. a(int, Object) answers the same dispatch codes as the other message classes here, with
 * nine descriptor slots in case 3. The parser is built lazily under the class lock, and the
 * default instance is created and registered in the static initializer.
 */
package unnamed;

public final class IssueListQuery extends hzv implements iay {
  private static volatile ibd PARSER;
  public static final IssueListQuery DEFAULT_INSTANCE;

  public int pageNumber;

  /**
   * The nested message fields have no initializer, so each stays null until assigned.
   */
  public CounterMessage ownerFilter;

  public CodeTimestampMessage componentFilter;

  public FlagListMessage issueFilter;

  public EntryListMessage labelFilter;

  public TimedEntriesMessage statusFilter;

  public StatusConfigMessage priorityFilter;

  public int flags;

  public SessionStateMessage sortOrder;

  private IssueListQuery() {}

  @Override
  public final Object a(int methodToInvoke, Object arg0) {
    switch (methodToInvoke) {
      case 1:
        return (byte) 1;
      case 3:
        Object[] objArr = new Object[9];
        objArr[0] = "";
        objArr[1] = "";
        objArr[2] = "";
        objArr[3] = "";
        objArr[4] = "";
        objArr[5] = "";
        objArr[6] = "";
        objArr[7] = "";
        objArr[8] = "";
        return new ibh(DEFAULT_INSTANCE, "", objArr);
      case 4:
        return new IssueListQuery();
      case 5:
        return new ProtoBuilder<>(DEFAULT_INSTANCE);
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        ibd parser = PARSER;
        if (parser == null) {
          synchronized (IssueListQuery.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new hzq(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        // Any unsupported code, including 2, throws a NullPointerException here.
        throw null;
    }
  }

  static {
    IssueListQuery instance = new IssueListQuery();
    DEFAULT_INSTANCE = instance;
    hzv.F(IssueListQuery.class, instance);
  }
}
