/*
 * Turns a nullable Integer count into a Boolean flag.
 */
package unnamed;

/**
 * Maps a count of loads in progress (an Integer, or null when nothing has been counted) to whether
 * the progress indicator shows: true while the count is above zero.
 */
public final class ValueTransform implements jto {

    /** {@code kind} 9 is the loading count to visibility mapping, the one the screens use. */
    public ValueTransform(int kind) {
    }

    @Override
    public Object a(Object value) {
        Integer count = (Integer) value;
        // Null and zero give false, and so do negative counts; 3 gives true. A value that is not
        // an Integer fails the cast.
        return count != null && count > 0;
    }
}
