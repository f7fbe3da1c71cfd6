/*
 * Six public lists of animation bookkeeping with no behaviour of their own. Each pending list
 * holds batches, one inner list per batch; each running list holds single view holders.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Animates a list's item moves, changes and additions: the batches waiting to start, and the
 * items whose animation runs now.
 */
public final class ListItemAnimator extends ItemAnimatorBase {
    /** Batches of moves, changes and additions waiting to start. */
    public final ArrayList<ArrayList<MoveInfo>> movesPending = new ArrayList<>();
    /**
     * Each inner list is one batch of ChangeInfo entries.
     */
    public final ArrayList<ArrayList<ChangeInfo>> changesPending = new ArrayList<>();
    /**
     * Each inner list is one batch of view holders being added.
     */
    public final ArrayList<ArrayList<ItemViewHolder>> additionsPending = new ArrayList<>();
    /** Items whose move, change or add animation runs now. */
    public final ArrayList<ItemViewHolder> moveAnimations = new ArrayList<>();
    /**
     * Holders whose change animation is running.
     */
    public final ArrayList<ItemViewHolder> changeAnimations = new ArrayList<>();
    /**
     * Holders whose add animation is running.
     */
    public final ArrayList<ItemViewHolder> addAnimations = new ArrayList<>();
}
