/*
 * A predicate that drops an entry matching the reference and keeps everything else. Attachments
 * are compared by file name, and any other entry by equality with the reference string.
 */
package unnamed;

import java.util.function.Predicate;

/**
 * Keeps the entries of a report's list that do not stand for a bug report reference: a reason
 * that is not the reference itself, or an attachment whose file is not the report's file. The
 * kind numbers the call site (0 and 3 filter reasons, 2 and 4 attachments); the test is the same.
 */
public final class ReferenceFilter implements Predicate {
    private final String reference;

    public ReferenceFilter(String reference, int kind) {
        this.reference = reference;
    }

    @Override
    public boolean test(Object entry) {
        // An attachment is kept unless its fileName equals the reference; a null fileName throws
        // NullPointerException.
        if (entry instanceof Attachment) {
            return !((Attachment) entry).fileName.equals(reference);
        }
        // A null entry or any entry that is not a String is always kept, since String.equals is
        // false for it.
        return !reference.equals(entry);
    }
}
