/*
 * Holds three package-visible lists of holders whose animations are running and forwards end
 * events to one Listener; nothing in this class adds to or removes from the lists. The finish
 * methods report a single holder without touching any list, while the check methods report the
 * whole set done only when all three lists are empty, so a holder must leave its list before a
 * check can count it as ended.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Keeps the item animations of a list that are running and tells its listener when one of them
 * ends and when none is left. Its animator listeners call back here: {@link RemoveAnimatorListener}
 * for an item fading in, {@link RemoveAnimatorListener2} for an item sliding to its place and
 * {@link FadeOutListener} for an item fading out.
 */
final class AnimatorHost {
    /** Told when each holder's animation ends and when all of them have ended. */
    interface Listener {
        void onAnimationFinished(lc holder);

        void onAnimationsFinished();
    }

    private final Listener listener;
    /** Holders whose fade-in runs. */
    final ArrayList<ViewHolder> removing = new ArrayList<>();
    /** Holders whose slide runs. */
    final ArrayList<ViewHolder> pendingRemoves = new ArrayList<>();
    /** Holders whose fade-out runs. */
    final ArrayList<lc> activeAnimations = new ArrayList<>();

    AnimatorHost(Listener listener) {
        this.listener = listener;
    }

    /** Tells the listener that the holder's animation has ended. */
    void dispatchFinished(lc holder) {
        listener.onAnimationFinished(holder);
    }

    /**
     * Both finish names forward to dispatchFinished and leave the lists as they are.
     */
    void finishRemove(ViewHolder holder) {
        dispatchFinished(holder);
    }

    void dispatchRemoveFinished(ViewHolder holder) {
        dispatchFinished(holder);
    }

    /** Tells the listener once no animation is left running. */
    void checkAllFinished() {
        // With any list non-empty nothing is reported; calling it twice while all are empty
        // reports twice.
        if (removing.isEmpty() && pendingRemoves.isEmpty() && activeAnimations.isEmpty()) {
            listener.onAnimationsFinished();
        }
    }

    void checkDone() {
        checkAllFinished();
    }

    void dispatchFinishedWhenDone() {
        checkAllFinished();
    }
}
