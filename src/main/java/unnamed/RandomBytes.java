/*
 * Fills a new array of the requested size from one shared SecureRandom. A size of 0 gives an empty
 * array, and a negative size throws NegativeArraySizeException.
 */
package unnamed;

import java.security.SecureRandom;

/** Random bytes for keys, from a secure random source. */
public final class RandomBytes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomBytes() {
    }

    public static byte[] generate(int size) {
        byte[] bytes = new byte[size];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
