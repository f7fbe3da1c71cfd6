/*
 * Message type holding a file name, a creation time in milliseconds and private flags. Its default
 * instance is registered at class load, and invokeMethod dispatches the runtime's requests by
 * code.
 */
package unnamed;

public final class FileInfo2
    extends GeneratedMessage
    implements MessageOrBuilder {

  /**
   * fileName starts as "", not null.
   */
  public String fileName = "";
  public long createdMillis;
  private int flags;

  public static final FileInfo2 DEFAULT_INSTANCE;

  private static volatile MessageParser PARSER;

  static {
    final FileInfo2 instance;
    instance = new FileInfo2();
    GeneratedMessage.registerDefaultInstance(FileInfo2.class, instance);
    DEFAULT_INSTANCE = instance;
  }

  private FileInfo2() {
  }

  @Override
  public final Object invokeMethod(int methodToInvoke, Object argument) {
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
        // Code 4 yields a new, empty FileInfo2, separate from DEFAULT_INSTANCE.
        return new FileInfo2();
      case 4:
        return new ProtoBuilder<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // Double-checked creation: volatile plus the class lock make every caller receive the one
        // parser that was built.
        if (PARSER == null) {
          synchronized (FileInfo2.class) {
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
