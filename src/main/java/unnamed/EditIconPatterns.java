/*
 * Builds a regex at class load that matches names ending in "-edit.png", optionally after a hyphen
 * and digits, for example "icon-3-edit.png".
 */
package unnamed;

public final class EditIconPatterns {
  public static final RegexPattern editIconPattern;

  static {
    String imageName = RegexEscaper.escape("edit.png");
    String pattern = ".*?(-[0-9]+)?-".concat(imageName);

    editIconPattern = RegexPattern.compile(pattern, pattern);
  }
}
