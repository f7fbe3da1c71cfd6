/*
 * Presents cards as a flow. The Transform constructor wraps a FlowBlock of this sequence in a
 * FlowWrapper. The list constructor builds one child sequence per card, using DispatchFunction
 * kind 17 for an AccountCard and kind 18 for a CardViewModel. collect branches on mode: a non-zero
 * mode runs a SafeFlow over a FlowBlock, and mode zero passes the stored flow to
 * FlowUtils.collectAll.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CardSequence implements CardFlow {
    private final int mode;
    public final Object source;
    public final Object flow;

    public CardSequence(Transform source, int i) {
        this.mode = i;
        this.source = source;
        FlowBlock block = new FlowBlock(this, null, 10);
        this.flow = new FlowWrapper(block);
    }

    public CardSequence(List cards, Integer source, EventLogger logger, int i) {
        this.mode = i;
        // A null list throws NullPointerException here, and so does any null card below.
        cards.getClass();
        this.source = source;
        Collection binds = new ArrayList<>(CollectionUtils.initialCapacity(cards));

        for (Card card : (List<Card>) cards) {
            card.getClass();
            CardSequence sequence;
            if (card instanceof AccountCard) {
                sequence = new CardSequence(new DispatchFunction(card, logger, 17), 0);
            } else {
                // Any card that is neither an AccountCard nor a CardViewModel is rejected.
                if (!(card instanceof CardViewModel)) {
                    throw new IllegalArgumentException("Unsupported card type");
                }
                Number wrapped = (Integer) ((CardViewModel) card).badge.orNull();
                if (wrapped != null) {
                    wrapped.intValue();
                }
                sequence = new CardSequence(new DispatchFunction(card, logger, 18), 0);
            }
            binds.add(sequence);
        }

        this.flow = binds;
    }

    @Override
    public Object collect(kba collector, jsd continuation) {
        if (mode != 0) {
            FlowBlock block = new FlowBlock(this, null, 9, null);
            Object result = new SafeFlow(block).collect(collector, continuation);
            // A suspension marker is returned unchanged so that the caller suspends; otherwise
            // collection has finished and Unit is returned.
            if (result == jsk.COROUTINE_SUSPENDED) return result;
            return Unit.INSTANCE;
        } else {
            Object res = FlowUtils.collectAll((FlowUtils) this.flow, collector, continuation);
            if (res == jsk.COROUTINE_SUSPENDED) return res;
            return Unit.INSTANCE;
        }
    }
}
