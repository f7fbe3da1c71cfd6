package j$.util;

import j$.util.stream.Stream;
import java.util.Collection;

/** Stand-in for the desugaring library's Collection$_EL: Collection's default methods as statics. */
public final class Collection$_EL {
    private Collection$_EL() {}

    /** A sequential stream over the collection's elements. */
    public static <T> Stream<T> stream(Collection<T> collection) {
        return Stream.wrap(java.util.stream.StreamSupport.stream(collection.spliterator(), false));
    }
}
