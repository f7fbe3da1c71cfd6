/*
 * An immutable holder of the log tag set at construction.
 */
package unnamed;

/** A request to load an avatar; tag is the log tag that its failures are logged under. */
public final class AvatarRequest {
    public final String tag;

    public AvatarRequest(String tag) {
        this.tag = tag;
    }
}
