/*
 * Runs work chosen by a kind number against a stored target, and lets the target be used as a set
 * of extension names.
 */
package unnamed;

/**
 * Work that one object hands out, picked by a number: 7 runs a card's enter animation, 8 its
 * exit animation.
 */
public final class Callback implements Runnable {
    private final Object target;
    private final int kind;

    public Callback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * In the role of a GL surface's list of needed EGL extensions (the target, a set of names):
     * adds the extension that a surface listener needs.
     */
    @SuppressWarnings("unchecked")
    public void requireExtension(String name) {
        ((java.util.Set<String>) target).add(name);
    }

    @Override
    public void run() {
        switch (kind) {
            // Each run creates a fresh animation from the card's factory and runs it at once;
            // nothing is kept.
            case 7:
                ((Card) target).animations.createEnterAnimation().run();
                break;
            case 8:
                ((Card) target).animations.createExitAnimation().run();
                break;
            default:
                // Any kind other than 7 or 8 fails here at run time, not at construction.
                throw new IllegalStateException("Unknown callback " + kind);
        }
    }
}
