/*
 * Wraps a CardRetriever so that wrappers compare, hash and print by the retriever they hold.
 */
package unnamed;

public final class CardRetrieverWrapper {
  public final CardRetriever retriever;

  public CardRetrieverWrapper() {
    throw null;
  }

  public CardRetrieverWrapper(CardRetriever retriever) {
    this.retriever = retriever;
  }

  @Override
  public boolean equals(Object obj) {

    if (obj == this) {
      return true;
    }
    if (obj instanceof CardRetrieverWrapper) {
      return retriever.equals(((CardRetrieverWrapper) obj).retriever);
    }
    else {
      return false;
    }

  }

  @Override
  public int hashCode() {
    // Equal retrievers give equal hashes, so XOR with a constant keeps hashCode consistent with
    // equals.
    return retriever.hashCode() ^ 0xf4243;
  }

  @Override
  public String toString() {
    return "CardRetrieverWrapper{"
        + "cardRetriever=" + retriever.toString()
        + "}";
  }
}
