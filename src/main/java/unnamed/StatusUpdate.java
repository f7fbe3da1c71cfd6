/*
 * Carries one status change as a final code and description pair.
 */
package unnamed;

/** A change of a subscription's status: its code and a description. */
public final class StatusUpdate {
    public final int code;
    public final String description;

    public StatusUpdate(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
