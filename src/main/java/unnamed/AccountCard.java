/*
 * Pairs the card spec handed to the base view model with a new LiveState.
 */
package unnamed;

/** The account card: a card whose state tells which account is shown. */
public class AccountCard extends CardViewModel {
    public final LiveState state = new LiveState();

    public AccountCard(CardSpec spec) {
        super(spec);
    }
}
