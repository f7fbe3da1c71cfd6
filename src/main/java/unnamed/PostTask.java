/*
 * Dispatches one of four posted actions by an int kind chosen at construction. The target's type
 * depends on the kind.
 */
package unnamed;

/**
 * Observer work of a custom action card, run later on the main thread: 15 adds a forever
 * observer of the card's visibility, 16 removes the owner's observers, 17 removes an observer;
 * 18 hands an event of a {@link CardEventDispatcher} to its host.
 */
public final class PostTask implements Runnable {
    private final Object target;
    private final Object argument;
    private final int kind;

    /**
     * The fourth constructor argument is not stored.
     */
    public PostTask(Object target, Object argument, int kind, Object unused) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 18 is handled first because its target is a CardEventDispatcher, while every other
        // kind casts the target to CustomActionCard.
        if (kind == 18) {
            ((CardEventDispatcher) target).host.handle(argument);
            return;
        }
        LiveState visibility = ((CustomActionCard) target).state.visibility;
        switch (kind) {
            case 15:
                visibility.observeForever((Observer) argument);
                break;
            case 16:
                visibility.removeObservers(argument);
                break;
            case 17:
                visibility.removeObserver((Observer) argument);
                break;
            default:
                // An unknown kind fails only when the task runs, not when it is built.
                throw new IllegalStateException("Unknown task " + kind);
        }
    }
}
