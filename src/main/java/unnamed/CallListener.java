package unnamed;

/** Receives what a started call to the issue-tracker service answers. */
public interface CallListener {
}
