package unnamed;

import java.util.List;

/** A repeated field's list, see {@link ProtoList}. */
public interface ProtoList2<E> extends List<E> {
    /** Whether the list can still change; a frozen one must be copied first. */
    boolean isModifiable();

    /** Freezes the list. */
    void makeImmutable();
}
