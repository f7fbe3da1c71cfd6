/*
 * Runs one disc action, chosen by kind, against an untyped target.
 */
package unnamed;

/**
 * A disc action: kind 5 (on an {@link AccountDiscSetup}) notes that the menu closed; kind 4 (the
 * badge click, on an {@link AccountMenuManager}) leaves opening the menu to the disc's own click.
 */
public final class DiscRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public DiscRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 5 has an effect: it clears menuShown, and it needs target to be an
        // AccountDiscSetup. Every other kind, 4 included, returns without doing anything.
        if (kind == 5) {
            ((AccountDiscSetup) target).menuShown = false;
        }
    }
}
