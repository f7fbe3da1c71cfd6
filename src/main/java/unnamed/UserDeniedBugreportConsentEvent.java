/*
 * Immutable event pairing a list of user input ids with a bugreport reference. Neither field is
 * null-checked, but hashCode dereferences both and equals dereferences the reference, so both must
 * be non-null. Lists are compared through Preconditions2.equal and hashed with their own hashCode.
 */
package unnamed;

public final class UserDeniedBugreportConsentEvent
{
    public final AnswerList userInputIdList;

    public final String bugReportReference;

	/**
	 * Always throws NullPointerException, so instances come only from the two-argument
	 * constructor.
	 */
	public UserDeniedBugreportConsentEvent() {
		throw null;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof UserDeniedBugreportConsentEvent)) {
			return false;
		}
		UserDeniedBugreportConsentEvent other = (UserDeniedBugreportConsentEvent) obj;
		return Preconditions2.equal(this.userInputIdList, other.userInputIdList)
				&& this.bugReportReference.equals(other.bugReportReference);
	}

	@Override
	public int hashCode() {
		int h = 1000003;
		h ^= this.userInputIdList.hashCode();
		h *= 1000003;
		h ^= this.bugReportReference.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return "UserDeniedBugreportConsentEvent{userInputIdList=" + this.userInputIdList + ", bugReportReference="
				+ this.bugReportReference + "}";
	}

	public UserDeniedBugreportConsentEvent(AnswerList userInputIdList, String bugReportReference) {
		this.userInputIdList = userInputIdList;
		this.bugReportReference = bugReportReference;
	}
}
