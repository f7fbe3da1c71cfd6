/*
 * Holds the attachment list it is given, as is, without copying.
 */
package unnamed;

import java.util.List;

/** An issue category as the list shows it, with the attachments filed under it. */
public final class IssueCategoryItem {
    public final List attachments;

    public IssueCategoryItem(List attachments) {
        this.attachments = attachments;
    }
}
