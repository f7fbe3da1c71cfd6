package unnamed;

/** A span of text that a deletion touching it removes whole. */
public interface DeletableSpan {
}
