/*
 * Common base holding one shared empty byte string.
 */
package unnamed;

/** Same as {@link hyt}. */
public abstract class ByteBlock extends hyt {
    /** The empty byte string. */
    public static final ByteBlob EMPTY = new ByteBlob(new byte[0]);

    ByteBlock(byte[] bytes) {
        super(bytes);
    }
}
