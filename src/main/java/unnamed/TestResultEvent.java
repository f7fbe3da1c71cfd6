/*
 * Immutable event holding a user input id and optional test and bugreport references. equals and
 * hashCode dereference userInputId, so it must be non-null. Either reference may be null: two
 * nulls compare equal and a null hashes as 0.
 */
package unnamed;

/** Event carrying the test and bugreport references of a user input. */
public final class TestResultEvent
{
    public final String userInputId;

    public final String testReference;

    public final String bugreportReference;

	/**
	 * Throws NullPointerException unconditionally; use the three-argument constructor.
	 */
	public TestResultEvent() {
		throw null;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof TestResultEvent)) {
			return false;
		}
		TestResultEvent other = (TestResultEvent) obj;
		return this.userInputId.equals(other.userInputId)
				&& ((this.testReference == null) ? (other.testReference == null)
						: this.testReference.equals(other.testReference))
				&& ((this.bugreportReference == null) ? (other.bugreportReference == null)
						: this.bugreportReference.equals(other.bugreportReference));
	}

	@Override
	public int hashCode() {
		// Fields are folded in declaration order: XOR in the field's hash, multiply by 1000003,
		// then move on to the next field.
		int h = 1000003;
		h ^= this.userInputId.hashCode();
		h *= 1000003;
		h ^= (this.testReference == null) ? 0 : this.testReference.hashCode();
		h *= 1000003;
		h ^= (this.bugreportReference == null) ? 0 : this.bugreportReference.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return "TestResultEvent{userInputId=" + this.userInputId + ", testReference=" + this.testReference
				+ ", bugreportReference=" + this.bugreportReference + "}";
	}

	public TestResultEvent(String userInputId, String testReference, String bugreportReference) {
		this.userInputId = userInputId;
		this.testReference = testReference;
		this.bugreportReference = bugreportReference;
	}
}
