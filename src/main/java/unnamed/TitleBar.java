package unnamed;

/** The top bar of the messages screen: a title or an icon. */
public abstract class TitleBar {
}
