/*
 * Mutable builder whose public fields callers assign directly before calling build.
 * attachmentSizeState exists because a long cannot be null, so 0 alone could not mark it unset.
 */
package unnamed;

final class BugParametersBuilder {
    public ClientSettings bugReport;
    public long attachmentSize;
    // Set to 1 once attachmentSize has been assigned.
    public byte attachmentSizeState;
    public IssueType bugType;

    public BugParametersBuilder() {
    }

    public final BugParameters build() {
        if (this.attachmentSizeState == 1 && this.bugReport != null && this.bugType != null) {
            return new BugParameters(this.bugReport, this.attachmentSize, this.bugType);
        }
        // Names every missing field in order. For example, if only attachmentSize was set, the
        // message is "Missing required properties: bugreport bugType".
        StringBuilder sb = new StringBuilder();
        if (this.bugReport == null) {
            sb.append(" bugreport");
        }
        if (this.attachmentSizeState == 0) {
            sb.append(" attachmentSize");
        }
        if (this.bugType == null) {
            sb.append(" bugType");
        }
        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
    }
}
