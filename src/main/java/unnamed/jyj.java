package unnamed;

/** An action of the messages screen that waits to run until the screen is ready for it. */
public interface jyj {
}
