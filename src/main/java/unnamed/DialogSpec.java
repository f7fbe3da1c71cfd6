/*
 * One method maps a source object to the DialogPage that is shown for it.
 */
package unnamed;

/** Describes a dialog; gives the page shown for a source. */
public interface DialogSpec {
    DialogPage pageFor(Object source);
}
