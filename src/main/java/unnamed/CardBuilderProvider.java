/*
 * Each call returns a new, empty CardBuilder.
 */
package unnamed;

/** Hands out new card builders. */
public final class CardBuilderProvider {
    private CardBuilderProvider() {
    }

    public static CardBuilder create() {
        return new CardBuilder();
    }
}
