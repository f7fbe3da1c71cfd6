/*
 * Immutable popup-menu entry pairing a non-null title with a checked flag, compared and hashed by
 * both fields.
 */
package unnamed;

/** Value object to hold the necessary data for showing each item on popup menu. */
public final class PopupWindowItem {
	public final String title;
	public final boolean checked;

	public PopupWindowItem() {
		// Always throws NullPointerException; use the two-argument constructor.
		throw null;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof PopupWindowItem) {
			PopupWindowItem other = (PopupWindowItem) o;
			if (title.equals(other.title) && checked == other.checked) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		return (title.hashCode() ^ 0xf4243) * 1000003 ^ (checked ? 1231 : 1237);
	}

	@Override
	public final String toString() {
		return "PopupWindowItem{title=" + title + ", checked=" + checked + "}";
	}

	public PopupWindowItem(String title, boolean checked) {
		// Rejecting null here keeps title.equals and title.hashCode from failing later.
		if (title == null) {
			throw new NullPointerException("Null title");
		}
		this.title = title;
		this.checked = checked;
	}
}
