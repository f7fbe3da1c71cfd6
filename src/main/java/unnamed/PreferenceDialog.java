package unnamed;

/** A preference's dialog, which remembers the button that closed it. */
public abstract class PreferenceDialog {
    /** The DialogInterface button value of the click that closed the dialog. */
    public int whichButtonClicked;
}
