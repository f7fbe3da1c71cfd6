/*
 * Suspendable block that sends cards to the collector it is started with. Kind 9 gathers the cards
 * of a sequence's children into one list; kind 10 forwards each card that a presenter sends while
 * it is subscribed. b starts a run by making a copy through c and running the copy's bP. The owner
 * is cast to CardSequence at run time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A suspendable block, chosen by kind and run for owner; the argument that it is started with is
 * the collector that it sends values to. Kind 10 sends the card built by the presenter that a
 * card sequence's source makes; kind 9 sends the list of the cards of a sequence's children.
 */
public final class FlowBlock extends jsv implements jts {
    private final Object owner;
    private final int kind;
    /**
     * Set only on the copies that c makes; the block that the constructor makes keeps null, so bP
     * must run on a copy.
     */
    private Object argument;

    public FlowBlock(Object owner, jsd completion, int kind) {
        // The 2 and the completion are passed to jsv unchanged.
        super(2, completion);
        this.owner = owner;
        this.kind = kind;
    }

    /** The last argument only selects this overload and is never read. */
    public FlowBlock(Object owner, jsd completion, int kind, Object unused) {
        this(owner, completion, kind);
    }

    @Override
    public Object b(Object argument, Object completion) {
        // Copies first so that each start has its own argument, then runs the copy's body with
        // jqr.a as the result.
        return ((FlowBlock) c(argument, (jsd) completion)).bP(jqr.a);
    }

    @Override
    public jsd c(Object argument, jsd completion) {
        // The copy shares owner and kind; only the argument differs.
        FlowBlock block = new FlowBlock(owner, completion, kind);
        block.argument = argument;
        return block;
    }

    @Override
    public Object bP(Object result) {
        // Runs on the incoming result before any card is sent.
        jcw.A(result);
        // The argument given at start must be a kba, else this throws ClassCastException.
        kba collector = (kba) argument;
        switch (kind) {
            case 9: {
                List cards = new ArrayList();
                // Children are visited in the flow's iteration order, so the cards keep that
                // order: children sending A, null and B give [A, B].
                for (Object child : (Collection) ((CardSequence) owner).flow) {
                    ((CardSequence) child).collect((card, continuation) -> {
                        // Null cards are dropped, not sent.
                        if (card != null) {
                            cards.add(card);
                        }
                        return jqr.a;
                    }, this);
                }
                // The whole list goes in one send, even when it is empty; the send's result is the
                // block's result.
                return collector.cS(cards, this);
            }
            case 10: {
                // The presenter sends a card each time the card's values are delivered while it is
                // subscribed; each one goes to the collector.
                CoroutineScope2 scope = new CoroutineScope2(card -> collector.cS(card, this));
                CardPresenter presenter = (CardPresenter) ((Transform) ((CardSequence) owner).source).apply(scope);
                // Unsubscribed right after, so no card that arrives later is forwarded and the
                // presenter holds no subscription when the block returns.
                presenter.subscribe();
                presenter.unsubscribe();
                // The collector's results are dropped; this kind always returns jqr.a.
                return jqr.a;
            }
            default:
                // Only kinds 9 and 10 have bodies.
                throw new IllegalStateException("No block of kind " + kind);
        }
    }
}
