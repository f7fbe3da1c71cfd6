package unnamed;

/** Where the content of the messages screen comes from (its cards by message key). */
public interface ContentSource {
}
