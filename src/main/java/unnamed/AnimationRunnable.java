/*
 * Stores the kind it is given, and run has an empty body, so running it changes nothing.
 */
package unnamed;

/**
 * The default card animations, enter (6) and exit (5): a plain card shows and hides at once, so
 * there is nothing to animate.
 */
final class AnimationRunnable implements Runnable {
    private final int kind;

    AnimationRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
