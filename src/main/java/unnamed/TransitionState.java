package unnamed;

/** The values a scene transition captures from its views; the transitions here capture none. */
public final class TransitionState {
}
