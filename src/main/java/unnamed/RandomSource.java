package unnamed;

/** The source of random values that {@link RandomGenerator} draws from. */
public final class RandomSource {
}
