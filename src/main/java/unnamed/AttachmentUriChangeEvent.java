/*
 * Holds one final reference, stored as given and never checked for null.
 */
package unnamed;

/** Posted when an attachment changes; carries the attachment as it is now. */
public final class AttachmentUriChangeEvent {
    public final AttachmentInfo change;

    public AttachmentUriChangeEvent(AttachmentInfo change) {
        this.change = change;
    }
}
