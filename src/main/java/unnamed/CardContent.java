package unnamed;

/** The content of a built card; its title style is copied by presenters that restyle it. */
public final class CardContent {

  public TextStyle titleStyle;
}
