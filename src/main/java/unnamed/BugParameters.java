/*
 * Immutable value pairing a bugReport message with an attachment size and an IssueType, with
 * field-wise equals and a matching hashCode. BugParametersBuilder is the path that checks all
 * three are present before construction.
 */
package unnamed;

final class BugParameters {
    public final ClientSettings bugReport;
    public final long attachmentSize;
    public final IssueType bugType;

    public BugParameters() {
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BugParameters) {
            BugParameters bugParameters = (BugParameters) obj;
            if (this.bugReport.equals(bugParameters.bugReport) && this.attachmentSize == bugParameters.attachmentSize && this.bugType.equals(bugParameters.bugType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        hzv generatedMessage = this.bugReport;
        int i;
        // Mutable messages are hashed afresh; others use the memoized hash.
        if (generatedMessage.I()) {
            i = generatedMessage.q();
        } else {
            // An aW of 0 means no hash is cached yet, so a message whose hash really is 0 is
            // recomputed on every call.
            i = generatedMessage.aW;
            if (i == 0) {
                i = generatedMessage.q();
                generatedMessage.aW = i;
            }
        }
        long j = this.attachmentSize;
        // Folds the long by XORing its high and low halves. Size 1 gives 1, and size 4294967296
        // gives 1 ^ 4294967296, which casts to 1, so both sizes add the same term.
        return (((i ^ 1000003) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003 ^ this.bugType.hashCode();
    }

    @Override
    public final String toString() {
        IssueType issueType = this.bugType;
        return "BugParameters{bugreport=" + String.valueOf(this.bugReport) + ", attachmentSize=" + this.attachmentSize + ", bugType=" + String.valueOf(issueType) + "}";
    }

    public BugParameters(ClientSettings clientSettings, long j, IssueType issueType) {
        this.bugReport = clientSettings;
        this.attachmentSize = j;
        this.bugType = issueType;
    }
}
