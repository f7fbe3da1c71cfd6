package unnamed;

/** Posted on the app's event bus when the user dismisses or acts on a tip card, so that the next tip shows. */
public final class TipDismissedEvent {
}
