/*
 * Immutable event pairing a list of connected devices with the current user input id. Device lists
 * are compared through Preconditions2.equal and ids with String.equals. hashCode dereferences both
 * fields, so neither may be null, although the constructor does not check.
 */
package unnamed;

/** Event to wake up the connected devices for the current user input. */
public final class WakeUpDeviceEvent
{
    public final AnswerList connectedDevicesList;

    public final String currentUserInputId;

	/**
	 * Throws NullPointerException unconditionally, so only the two-argument constructor yields
	 * instances.
	 */
	public WakeUpDeviceEvent() {
		throw null;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof WakeUpDeviceEvent)) {
			return false;
		}
		WakeUpDeviceEvent other = (WakeUpDeviceEvent) obj;
		return Preconditions2.equal(this.connectedDevicesList, other.connectedDevicesList)
				&& this.currentUserInputId.equals(other.currentUserInputId);
	}

	@Override
	public int hashCode() {
		int h = 1000003;
		h ^= this.connectedDevicesList.hashCode();
		h *= 1000003;
		h ^= this.currentUserInputId.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return "WakeUpDeviceEvent{connectedDevicesList=" + this.connectedDevicesList + ", currentUserInputId="
				+ this.currentUserInputId + "}";
	}

	public WakeUpDeviceEvent(AnswerList connectedDevicesList, String currentUserInputId) {
		this.connectedDevicesList = connectedDevicesList;
		this.currentUserInputId = currentUserInputId;
	}
}
