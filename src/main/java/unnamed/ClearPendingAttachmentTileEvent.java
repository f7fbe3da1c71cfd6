/*
 * Carries the user input's id and the attachment type whose pending tile goes away, both fixed at
 * construction.
 */
package unnamed;

/** Posted when the pending tile of one attachment type is cleared from a user input. */
public final class ClearPendingAttachmentTileEvent {
    public final String userInputId;
    public final PendingAttachmentType type;

    public ClearPendingAttachmentTileEvent(String userInputId, PendingAttachmentType type) {
        this.userInputId = userInputId;
        this.type = type;
    }
}
