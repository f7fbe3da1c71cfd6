/*
 * Immutable result of a vote request: the issue id, a deleteUserInputId and the success flag.
 * equals and hashCode dereference both strings, so they must be non-null. VoteIssueResultBuilder
 * enforces this and the public constructor does not. success hashes as 1231 or 1237.
 */
package unnamed;

/** Result notification class for the vote issue request. The request is either success or fail */
public final class VoteIssueResultEvent
{
    public final String issueId;

    public final String deleteUserInputId;

    public final boolean success;

	/**
	 * Always throws NullPointerException; create instances with the three-argument constructor.
	 */
	public VoteIssueResultEvent() {
		throw null;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof VoteIssueResultEvent)) {
			return false;
		}
		VoteIssueResultEvent other = (VoteIssueResultEvent) obj;
		return this.issueId.equals(other.issueId) && this.deleteUserInputId.equals(other.deleteUserInputId)
				&& this.success == other.success;
	}

	@Override
	public int hashCode() {
		int h = 1000003;
		h ^= this.issueId.hashCode();
		h *= 1000003;
		h ^= this.deleteUserInputId.hashCode();
		h *= 1000003;
		h ^= this.success ? 1231 : 1237;
		return h;
	}

	@Override
	public String toString() {
		return "VoteIssueResultEvent{issueId=" + this.issueId + ", deleteUserInputId=" + this.deleteUserInputId
				+ ", success=" + this.success + "}";
	}

	public VoteIssueResultEvent(String issueId, String deleteUserInputId, boolean success) {
		this.issueId = issueId;
		this.deleteUserInputId = deleteUserInputId;
		this.success = success;
	}
}
