/*
 * Block base that adds c, which makes a new step object for each run, bound to its argument and
 * completion, so one block value can be launched many times; juk.J and jkq.t cast jts blocks to
 * this type and call c.
 */
package unnamed;

/**
 * A suspendable block, written as a resumable step function: {@link #bP} runs from the saved
 * resume point and returns {@link jsk#COROUTINE_SUSPENDED} when it waits, or its result. Resuming
 * it ({@link #e}) runs the next step; the final result goes to the block's completion.
 */
public abstract class jsv extends jsr {
    /** {@code arity} is the number of the block's arguments, kept by the compiled form. */
    protected jsv(int arity, jsd completion) {
        super(completion);
    }

    /** A fresh copy of the block for the argument, that reports to {@code completion}. */
    public abstract jsd c(Object argument, jsd completion);
}
