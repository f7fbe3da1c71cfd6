/*
 * Converting list that passes its source list and converter straight to ProtoList's constructor.
 */
package unnamed;

import java.util.List;

/** Same as the converting view of {@link ProtoList}. */
public final class iab<E> extends ProtoList<E> {
    public iab(List<?> source, iaa converter) {
        super(source, converter);
    }
}
