/*
 * Each method forwards to fyz: add and addAll call h once per element and return this for
 * chaining, and build returns g()'s list.
 */
package unnamed;

/**
 * Builds an {@link AnswerList}: the list builder {@link fyz} under the names its newer callers use.
 */
public final class AttachmentList2<E> extends fyz<E> {

    public AttachmentList2<E> add(E element) {
        h(element);
        return this;
    }

    public AttachmentList2<E> addAll(E[] elements) {
        for (E element : elements) {
            h(element);
        }
        return this;
    }

    public AnswerList<E> build() {
        return g();
    }
}
