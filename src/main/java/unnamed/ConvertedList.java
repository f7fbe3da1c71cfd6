/*
 * Adds only a public constructor that passes the source list and converter to ProtoList.
 */
package unnamed;

import java.util.List;

/** Same as the converting view of {@link ProtoList}. */
public final class ConvertedList<E> extends ProtoList<E> {
    public ConvertedList(List<?> source, iaa converter) {
        super(source, converter);
    }
}
