/*
 * Immutable result of a star request: the issue id, the success flag and whether the issue is
 * starred. StarIssueResultBuilder rejects a null id; the public constructor does not, yet equals
 * and hashCode dereference issueId, so it must be non-null. Booleans hash as 1231 or 1237.
 */
package unnamed;

/** Result notification class for the star issue request. The request is either success or fail */
public final class StarIssueResultEvent
{
    public final String issueId;

    public final boolean success;

    public final boolean hasStar;

	/**
	 * Always throws NullPointerException, so only the three-argument constructor produces
	 * instances.
	 */
	public StarIssueResultEvent() {
		throw null;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof StarIssueResultEvent)) {
			return false;
		}
		StarIssueResultEvent other = (StarIssueResultEvent) obj;
		return this.issueId.equals(other.issueId) && this.success == other.success
				&& this.hasStar == other.hasStar;
	}

	@Override
	public int hashCode() {
		int h = 1000003;
		h ^= this.issueId.hashCode();
		h *= 1000003;
		h ^= this.success ? 1231 : 1237;
		h *= 1000003;
		h ^= this.hasStar ? 1231 : 1237;
		return h;
	}

	@Override
	public String toString() {
		return "StarIssueResultEvent{issueId=" + this.issueId + ", success=" + this.success + ", hasStar="
				+ this.hasStar + "}";
	}

	public StarIssueResultEvent(String issueId, boolean success, boolean hasStar) {
		this.issueId = issueId;
		this.success = success;
		this.hasStar = hasStar;
	}
}
