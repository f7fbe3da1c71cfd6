/*
 * Proto-style message type. a answers the fixed method codes 1, 4, 5 and 6 and throws on any
 * other; the static block builds the default instance h and hands it to hzv.F.
 */
package unnamed;

/** The metric event of a change of a report's attachments; {@link #c} is the dialog that it showed. */
public final class bsw extends hzv {
  public static final bsw h;

  public bte c;

  private bsw() {}

  @Override
  public final Object a(int methodToInvoke, Object arg) {
    switch (methodToInvoke) {
      case 1:
        return (byte) 1;
      case 4:
        return new bsw();
      case 5:
        return new ProtoBuilder<>(h);
      case 6:
        return h;
      default:
        throw new UnsupportedOperationException();
    }
  }

  @Override
  public String toString() {
    return "attachment state change: " + c;
  }

  static {
    bsw instance = new bsw();
    h = instance;
    hzv.F(bsw.class, instance);
  }
}
