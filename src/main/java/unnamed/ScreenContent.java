package unnamed;

/** The body of the messages screen: loaded content or an empty body. */
public abstract class ScreenContent {
}
