/*
 * Holds one public list of vote ids, starting as the shared ibg.a value, plus the usual dispatch
 * method. Its descriptor array lists IssueListQuery.class in the second slot, so building a
 * descriptor needs that class loaded.
 */
package unnamed;

public final class IssueVoteList extends hzv implements iay {
  private static volatile ibd PARSER;
  public static final IssueVoteList DEFAULT_INSTANCE;
  public iad voteIds = ibg.a;

  private IssueVoteList() {}

  /**
   * Replaces voteIds with hzv.y(voteIds) only when voteIds.c() returns false; when c() is true the
   * current list is kept, so repeated calls change nothing.
   */
  public final void ensureVoteIdsMutable() {
    iad voteIds = this.voteIds;
    if (!voteIds.c()) {
      this.voteIds = hzv.y(voteIds);
    }
  }

  @Override
  public final Object a(int methodToInvoke, Object arg0) {
    switch (methodToInvoke) {
      case 1:
        return (byte) 1;
      case 3:
        Object[] objArr = new Object[2];
        objArr[0] = "";
        objArr[1] = IssueListQuery.class;
        return new ibh(DEFAULT_INSTANCE, "", objArr);
      case 4:
        return new IssueVoteList();
      case 5:
        return new ProtoBuilder<>(DEFAULT_INSTANCE);
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        ibd parser = PARSER;
        if (parser == null) {
          synchronized (IssueVoteList.class) {
            parser = PARSER;
            if (parser == null) {
              // The new parser is written to the volatile field before it is returned, so later
              // callers skip the lock.
              ibd defaultInstanceBasedParser = new hzq(DEFAULT_INSTANCE);
              PARSER = defaultInstanceBasedParser;
              parser = defaultInstanceBasedParser;
            }
          }
        }
        return parser;
      default:
        throw null;
    }
  }

  static {
    IssueVoteList instance = new IssueVoteList();
    DEFAULT_INSTANCE = instance;
    hzv.F(IssueVoteList.class, instance);
  }
}
