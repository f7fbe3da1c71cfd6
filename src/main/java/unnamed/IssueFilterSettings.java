/*
 * Holds issue-filter values as public mutable fields, with eleven descriptor slots in case 3.
 * a(int, Object) answers fixed dispatch codes: a marker byte, a descriptor, a fresh instance, a
 * builder, the default instance or a shared parser. The static initializer creates and registers
 * the default instance.
 */
package unnamed;

public final class IssueFilterSettings extends hzv implements iay {
  private static volatile ibd PARSER;
  public static final IssueFilterSettings DEFAULT_INSTANCE;
  public int limit;
  /**
   * Both string fields start as "" rather than null, so a fresh instance never yields null for
   * queryText or userEmail.
   */
  public String queryText = "";
  public boolean includeClosed;
  public int offset;
  public int sortField;
  public int sortDirection;
  public int pageSize;
  public int priority;
  public int statusCode;
  public String userEmail = "";
  public int maxResults;

  private IssueFilterSettings() {}

  @Override
  public final Object a(int methodToInvoke, Object arg0) {
    switch (methodToInvoke) {
      case 1:
        return (byte) 1;
      case 3:
        Object[] objArr = new Object[11];
        objArr[0] = "";
        objArr[1] = "";
        objArr[2] = "";
        objArr[3] = "";
        objArr[4] = "";
        objArr[5] = "";
        objArr[6] = "";
        objArr[7] = "";
        objArr[8] = "";
        objArr[9] = "";
        objArr[10] = "";
        return new ibh(DEFAULT_INSTANCE, "", objArr);
      case 4:
        return new IssueFilterSettings();
      case 5:
        return new ProtoBuilder<>(DEFAULT_INSTANCE);
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        // Double-checked locking: the volatile field is read once without a lock, then re-read
        // under the class lock so racing first callers build only one hzq.
        ibd parser = PARSER;
        if (parser == null) {
          synchronized (IssueFilterSettings.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new hzq(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        // Codes other than 1 and 3 through 7 end here, and throwing null raises a
        // NullPointerException.
        throw null;
    }
  }

  static {
    IssueFilterSettings instance = new IssueFilterSettings();
    DEFAULT_INSTANCE = instance;
    hzv.F(IssueFilterSettings.class, instance);
  }
}
