/*
 * Lowers only the letters A to Z, with none of the locale rules of String.toLowerCase: t("ÀBc")
 * gives "Àbc", and null text throws NullPointerException.
 */
package unnamed;

/** ASCII case folding, as some callers name it: {@link #t} lowers A to Z only. */
public final class fhi {
  private fhi() {}

  /** The text with ASCII upper-case letters lowered; other characters stay. */
  public static String t(String text) {
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      sb.append(c >= 'A' && c <= 'Z' ? (char) (c + ('a' - 'A')) : c);
    }
    return sb.toString();
  }
}
