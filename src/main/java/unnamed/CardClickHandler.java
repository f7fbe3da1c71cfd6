/*
 * On a value change, rebuilds the presenter's card and sends it into the presenter's scope.
 */
package unnamed;

/**
 * What a card presenter does when one of its card's values changes; kind 4 builds the card anew
 * and sends it into the presenter's scope.
 */
public final class CardClickHandler implements Transform {
    private final CardPresenter presenter;
    private final int kind;

    public CardClickHandler(CardPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        // Only kind 4 is handled; any other kind throws on its first value.
        if (kind != 4) {
            throw new IllegalStateException("No card action of kind " + kind);
        }
        // The value is ignored: the card is built again from the presenter's current state each
        // time.
        presenter.scope.send(presenter.buildCard());
        return Unit.INSTANCE;
    }
}
