/*
 * Supplies each of a card's two animations as a new Runnable.
 */
package unnamed;

/** Makes the animations a card runs as it comes on screen and as it leaves. */
public interface CardAnimationFactory {
    Runnable createEnterAnimation();

    Runnable createExitAnimation();
}
