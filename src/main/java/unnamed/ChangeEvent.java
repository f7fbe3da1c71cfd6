package unnamed;

/** Tells the subscribers that something they show has changed; they read it again. */
public final class ChangeEvent {
}
