/*
 * Only two constants, so a switch over them has two cases.
 */
package unnamed;

/** Where an attachment's file is: in the app's own storage, or behind another app's content URI. */
public enum AttachmentSource {
    INTERNAL,
    EXTERNAL
}
