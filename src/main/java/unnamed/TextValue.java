/*
 * Holds either literal text with resId 0, or a null text with a resource id and its arguments.
 */
package unnamed;

/** Text for a card: either a plain string or a string resource with its format arguments. */
public final class TextValue {

  public final String text;
  public final int resId;
  public final Object[] formatArgs;

  public TextValue(String text) {
    this.text = text;
    this.resId = 0;
    // An empty argument array rather than null lets readers use formatArgs without a null check.
    this.formatArgs = new Object[0];
  }

  public TextValue(int resId) {
    this(resId, new Object[0]);
  }

  public TextValue(int resId, Object[] formatArgs) {
    this.text = null;
    this.resId = resId;
    this.formatArgs = formatArgs;
  }
}
