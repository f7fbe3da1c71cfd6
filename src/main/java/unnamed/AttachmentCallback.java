/*
 * Single-method callback interface that hands an Attachment to onAttachmentReady.
 */
package unnamed;

public interface AttachmentCallback {
    void onAttachmentReady(Attachment surrogate);
}
