/*
 * Message type with an account name, a type code and a display name, plus the account-screen
 * fields set by the public constructor. One default instance is built and registered when the
 * class loads, and invokeMethod answers the runtime's requests by code.
 */
package unnamed;

public final class AccountInfo
    extends GeneratedMessage
    implements MessageOrBuilder {

  public String accountName = "";
  public int typeCode;
  public String displayName = "";

  public static final AccountInfo DEFAULT_INSTANCE;

  private static volatile MessageParser PARSER;

  static {
    // The local instance is passed to registration before DEFAULT_INSTANCE is assigned, so
    // registration never depends on the still-unassigned field.
    final AccountInfo instance;
    instance = new AccountInfo();
    GeneratedMessage.registerDefaultInstance(AccountInfo.class, instance);
    DEFAULT_INSTANCE = instance;
  }

  private AccountInfo() {
  }

  /** The account part of the messages screen: the account message's id and picture, and whether it refreshes. */
  public MessageId accountId;
  public Thumbnail thumbnail;
  public boolean refreshing;

  /**
   * Stores the three values exactly as given, with no null checks, so a null id or thumbnail stays
   * null.
   */
  public AccountInfo(MessageId accountId, Thumbnail thumbnail, boolean refreshing) {
    this.accountId = accountId;
    this.thumbnail = thumbnail;
    this.refreshing = refreshing;
  }

  @Override
  public final Object invokeMethod(int methodToInvoke, Object argument) {
    // Codes are shifted down by one: code 1 reaches case 0 and code 7 reaches case 6, while code 2
    // reaches case 1, which has no branch, and goes to default.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object ret[];

        ret = new Object[3];
        ret[0] = "";
        ret[1] = "";
        ret[2] = "";
        return new MessageInfo(DEFAULT_INSTANCE, "", ret);
      case 3:
        return new AccountInfo();
      case 4:
        return new ProtoBuilder<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        if (PARSER == null) {
          synchronized (AccountInfo.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        // Any unmatched code, 2 included, ends in a NullPointerException from throw null.
        throw null;
    }
  }
}
