package unnamed;

/** Small helpers shared by unrelated callers. */
public final class SharedUtils {
    private SharedUtils() {
    }

    /**
     * The engine message type for a type number, counted from 1; 0 for a number that is no type
     * (a negative one).
     */
    public static int eventTypeOf(int typeValue) {
        return typeValue < 0 ? 0 : typeValue + 1;
    }
}
