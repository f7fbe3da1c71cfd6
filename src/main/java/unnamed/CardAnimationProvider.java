/*
 * Returns a new AnimationRunnable on each call: kind 6 for entering and kind 5 for exiting.
 */
package unnamed;

final class CardAnimationProvider implements CardAnimationFactory {
    public CardAnimationProvider() {
    }

    @Override
    public Runnable createEnterAnimation() {
        return new AnimationRunnable(6);
    }

    @Override
    public Runnable createExitAnimation() {
        return new AnimationRunnable(5);
    }
}
