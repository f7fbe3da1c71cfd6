/*
 * Immutable two-value holder whose toString prints both values in parentheses.
 */
package unnamed;

/** Two values, such as the cellular network and SIM operator names of one subscription. */
public final class StringPair<F, S> {
  public final F first;
  public final S second;

  public StringPair(F first, S second) {
    this.first = first;
    this.second = second;
  }

  /** For {@link Gson}, which sets the fields from the stored JSON. */
  private StringPair() {
    // Delegates to the public constructor, so both fields start out null.
    this(null, null);
  }

  @Override
  public String toString() {
    // For example, first "a" and second 2 print as "(a, 2)"; null values print as "null".
    return "(" + first + ", " + second + ")";
  }
}
