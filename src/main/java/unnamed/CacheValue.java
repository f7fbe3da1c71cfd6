package unnamed;

/** A value of an in-memory cache, kept in a {@link HeartBeatStore}'s map under a {@link CacheKey}. */
public class CacheValue {
}
