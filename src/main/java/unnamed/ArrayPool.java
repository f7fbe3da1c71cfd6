package unnamed;

/** The pool of arrays that the image loader's decoders share. */
public final class ArrayPool {
}
