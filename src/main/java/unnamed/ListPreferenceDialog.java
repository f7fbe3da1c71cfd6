package unnamed;

/** The dialog of a list preference: picking an entry records its index and closes the dialog. */
public final class ListPreferenceDialog extends PreferenceDialog {
    /** The index of the entry picked, which becomes the preference's value. */
    public int clickedEntryIndex;
}
