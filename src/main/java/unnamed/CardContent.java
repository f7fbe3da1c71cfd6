/*
 * Holds the parts of a built card.
 */
package unnamed;

/** The content of a built card; its title style is copied by presenters that restyle it. */
public final class CardContent {

  public final CardBackground image;
  /**
   * The only field that is not final, so a presenter can replace the title style on this same
   * object; every other part is fixed once the card is constructed.
   */
  public TextStyle titleStyle;
  public final TextStyle subtitleStyle;
  public final Object body;
  public final TrailingData trailing;
  public final TagGroup headerTags;
  public final TagGroup footerTags;
  /**
   * Line limits for the title and the body.
   */
  public final int titleLines;
  public final int bodyLines;

  /** The last argument marks which arguments were left at their defaults; it is not kept. */
  public CardContent(CardBackground image, TextStyle titleStyle, TextStyle subtitleStyle, Object body,
      TrailingData trailing, TagGroup headerTags, TagGroup footerTags, int titleLines, int bodyLines,
      int defaults) {
    this.image = image;
    this.titleStyle = titleStyle;
    this.subtitleStyle = subtitleStyle;
    this.body = body;
    this.trailing = trailing;
    this.headerTags = headerTags;
    this.footerTags = footerTags;
    this.titleLines = titleLines;
    this.bodyLines = bodyLines;
  }
}
