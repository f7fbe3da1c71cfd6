package unnamed;

/** A parser of image headers (orientation, alpha), listed in a {@link HeartBeatStore}. */
public interface ImageHeaderSource {
}
