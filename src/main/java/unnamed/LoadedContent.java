/*
 * Holds six parts of a loaded screen, all final and stored as given; the constructor checks none
 * of them for null.
 */
package unnamed;

/** The body of a messages screen that has content: header, list and the cards around it. */
public final class LoadedContent extends ScreenContent {
    public final HeaderState header;
    public final Footer footer;
    public final CardModel accountCard;
    public final CardModel overlayCard;
    public final CardModel navigationCard;
    public final CardModel importantCard;

    /**
     * Parameters come in field order. The four CardModel arguments share one type, so the compiler
     * cannot catch two of them being swapped.
     */
    public LoadedContent(HeaderState header, Footer footer, CardModel accountCard, CardModel overlayCard,
            CardModel navigationCard, CardModel importantCard) {
        this.header = header;
        this.footer = footer;
        this.accountCard = accountCard;
        this.overlayCard = overlayCard;
        this.navigationCard = navigationCard;
        this.importantCard = importantCard;
    }
}
