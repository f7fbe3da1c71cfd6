package unnamed;

/** The key of an entry of an in-memory cache, kept in a {@link HeartBeatStore}'s map. */
public class CacheKey {
}
