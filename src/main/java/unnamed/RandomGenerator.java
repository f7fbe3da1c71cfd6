/*
 * Only holds the three collaborators it is given and draws nothing itself; callers use random,
 * source and clock directly.
 */
package unnamed;

import java.util.Random;

/** Random values: the seeded random, the source that it draws from and the clock. */
public final class RandomGenerator {
    public final Random random;
    public final RandomSource source;
    public final Clock clock;

    public RandomGenerator(Random random, RandomSource source, Clock clock) {
        this.random = random;
        this.source = source;
        this.clock = clock;
    }
}
