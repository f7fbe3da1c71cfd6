/*
 * Screen content that holds only the body it was given.
 */
package unnamed;

/** The body of a messages screen with nothing to show. */
public final class EmptyContent extends ScreenContent {
    public final ContentBody body;

    public EmptyContent(ContentBody body) {
        this.body = body;
    }
}
