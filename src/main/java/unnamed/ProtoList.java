/*
 * List backed either by its own ArrayList or, as a view, by a caller's list read through a
 * converter. A modifiable flag guards every change: set, add and remove throw once the flag is
 * false, and nothing sets it back to true. Structural changes bump modCount, so AbstractList's
 * iterators fail fast when the list is changed during iteration.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The list that repeated message fields hold. It is mutable until the message that holds it is
 * frozen; a frozen list refuses changes, and builders copy it before they change it.
 *
 * <p>Made from another list and a converter, it is a read-only view that shows each element of
 * that list converted (for instance enum numbers as enum values).
 */
public class ProtoList<E> extends AbstractList<E> implements iac<E>, hzz<E>, ProtoIntList<E> {
    /** An empty frozen list, the default of repeated fields. */
    public static final ProtoList EMPTY = frozen();

    /**
     * For a view, this is the source list itself, not a copy, so later changes to the source show
     * through the view.
     */
    private final List<Object> elements;
    /**
     * Null for plain lists, whose elements get returns unchanged.
     */
    private final iaa converter;
    private boolean modifiable;

    public ProtoList() {
        this(10);
    }

    ProtoList(int capacity) {
        elements = new ArrayList<>(capacity);
        converter = null;
        modifiable = true;
    }

    /** A read-only view of {@code source} whose elements pass through {@code converter}. */
    public ProtoList(List<?> source, iaa converter) {
        @SuppressWarnings("unchecked")
        List<Object> view = (List<Object>) source;
        elements = view;
        this.converter = converter;
        // Views start frozen. Only the other constructor sets the flag to true, so nothing can
        // ever be written through a view.
        modifiable = false;
    }

    /** A new frozen empty list. */
    static ProtoList frozen() {
        ProtoList list = new ProtoList(0);
        list.modifiable = false;
        return list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        Object element = elements.get(index);
        // Converts on every read and caches nothing. With PROMPT_STYLE_CONVERTER, a stored 2 comes
        // back as PROMPT_STYLE_FIRST_CARD_MODAL each time.
        return (E) (converter == null ? element : converter.convert(element));
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public E set(int index, E element) {
        ensureModifiable();
        // Replacing an element is not a structural change, so modCount is left alone.
        return (E) elements.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        ensureModifiable();
        elements.add(index, element);
        modCount++;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E remove(int index) {
        ensureModifiable();
        modCount++;
        return (E) elements.remove(index);
    }

    /** The long at {@code index}, for lists of longs. */
    public final long getLong(int index) {
        return ((Number) get(index)).longValue();
    }

    /** Adds {@code value}, for lists of longs. */
    @SuppressWarnings("unchecked")
    public final void addLong(long value) {
        // Goes through AbstractList.add, which appends at size() by calling add(int, E), so the
        // frozen check still applies.
        add((E) Long.valueOf(value));
    }

    /** Same as {@link #addLong}. */
    public final void f(long value) {
        addLong(value);
    }

    /** Adds {@code value}, for lists of ints. */
    @SuppressWarnings("unchecked")
    public final void addInt(int value) {
        add((E) Integer.valueOf(value));
    }

    @Override
    public boolean isModifiable() {
        return modifiable;
    }

    @Override
    public void makeImmutable() {
        modifiable = false;
    }

    private void ensureModifiable() {
        if (!modifiable) {
            throw new UnsupportedOperationException("The list is frozen.");
        }
    }
}
