package unnamed;

/** A flow of card values, which hands each value to a collector. */
public interface CardFlow {
    /** Collects every value; returns {@link jsk#COROUTINE_SUSPENDED} when it goes on later. */
    Object collect(kba collector, jsd continuation);
}
