/*
 * One-method interface; cancel ends the registration the object stands for.
 */
package unnamed;

/** A registration that can be cancelled. */
public interface Subscription {
    void cancel();
}
