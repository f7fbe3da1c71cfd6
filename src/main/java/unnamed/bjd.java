package unnamed;

/** The tracker of the image loads that a request manager ({@link azm}) starts. */
public final class bjd {
}
