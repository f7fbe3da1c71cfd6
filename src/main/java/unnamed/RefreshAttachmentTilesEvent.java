/*
 * Immutable value carrying a user input id and its attachment list, compared by value. Either
 * field may be null: equals treats two nulls as equal and compares lists through
 * Preconditions2.equal, while hashCode folds each field into the 1000003 seed and counts a null as
 * 0.
 */
package unnamed;

/** Event to refresh the attachment tiles of a user input. */
public final class RefreshAttachmentTilesEvent
{
    public final String userInputId;

    public final AnswerList attachmentList;

	/**
	 * Always throws a NullPointerException, so instances can only come from the two-argument
	 * constructor.
	 */
	public RefreshAttachmentTilesEvent() {
		throw null;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof RefreshAttachmentTilesEvent)) {
			return false;
		}
		RefreshAttachmentTilesEvent other = (RefreshAttachmentTilesEvent) obj;
		return ((this.userInputId == null) ? (other.userInputId == null)
				: this.userInputId.equals(other.userInputId))
				&& ((this.attachmentList == null) ? (other.attachmentList == null)
						: Preconditions2.equal(this.attachmentList, other.attachmentList));
	}

	@Override
	public int hashCode() {
		// Fields are folded in declaration order: XOR in the id's hash, multiply by 1000003, then
		// XOR in the list's hash.
		int h = 1000003;
		h ^= (this.userInputId == null) ? 0 : this.userInputId.hashCode();
		h *= 1000003;
		h ^= (this.attachmentList == null) ? 0 : this.attachmentList.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return "RefreshUuidMatchedAttachmentTilesEvent{userInputId=" + this.userInputId + ", attachmentList="
				+ this.attachmentList + "}";
	}

	public RefreshAttachmentTilesEvent(String userInputId, AnswerList attachmentList) {
		this.userInputId = userInputId;
		this.attachmentList = attachmentList;
	}
}
