/*
 * Metric message type built like bsw: a answers codes 1, 4, 5 and 6 and throws on others, and the
 * static block registers the default instance g with hzv.F.
 */
package unnamed;

/**
 * The metric event of a dialog that a screen showed about a report's attachments: which dialog
 * ({@link #f}), whether the attachment was kept ({@link #e}), and the kind ({@link #a}) and size
 * in bytes ({@link #c}) of what was attached.
 */
public final class bte extends hzv {
  public static final bte g;

  public bsy a;
  public long c;
  public boolean e;
  public int f;

  private bte() {}

  @Override
  public final Object a(int methodToInvoke, Object arg) {
    switch (methodToInvoke) {
      case 1:
        return (byte) 1;
      case 4:
        return new bte();
      case 5:
        return new ProtoBuilder<>(g);
      case 6:
        return g;
      default:
        throw new UnsupportedOperationException();
    }
  }

  @Override
  public String toString() {
    // Reads, for example, "dialog 2 kept true IMAGE 2048 bytes".
    return "dialog " + f + " kept " + e + " " + a + " " + c + " bytes";
  }

  static {
    bte instance = new bte();
    g = instance;
    hzv.F(bte.class, instance);
  }
}
