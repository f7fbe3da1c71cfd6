/*
 * Immutable event pairing a user input id with the attachment list produced by a finished screen
 * recording. Both fields may be null; equals matches two nulls and compares lists through
 * Preconditions2.equal, and hashCode treats a null as 0 when mixing each field into the 1000003
 * seed.
 */
package unnamed;

/** Event posted when user has finished taking screen record. */
public final class ScreenRecordCaptureFinishEvent
{
    public final String userInputId;

    public final AnswerList attachmentList;

	/**
	 * Throws a NullPointerException every time, so the two-argument constructor is the only usable
	 * one.
	 */
	public ScreenRecordCaptureFinishEvent() {
		throw null;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ScreenRecordCaptureFinishEvent)) {
			return false;
		}
		ScreenRecordCaptureFinishEvent other = (ScreenRecordCaptureFinishEvent) obj;
		return ((this.userInputId == null) ? (other.userInputId == null) : this.userInputId.equals(other.userInputId))
				&& ((this.attachmentList == null) ? (other.attachmentList == null)
						: Preconditions2.equal(this.attachmentList, other.attachmentList));
	}

	@Override
	public int hashCode() {
		// The running value is XORed with each field's hash in turn and multiplied by 1000003
		// between the two fields.
		int h = 1000003;
		h ^= (this.userInputId == null) ? 0 : this.userInputId.hashCode();
		h *= 1000003;
		h ^= (this.attachmentList == null) ? 0 : this.attachmentList.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return "ScreenRecordCaptureFinishEvent{userInputId=" + this.userInputId + ", attachmentList="
				+ this.attachmentList + "}";
	}

	public ScreenRecordCaptureFinishEvent(String userInputId, AnswerList attachmentList) {
		this.userInputId = userInputId;
		this.attachmentList = attachmentList;
	}
}
