package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/** The work waiting for the native engine, in the order it was submitted. */
public final class ActionQueue extends ConcurrentLinkedQueue<NativeAction> {
}
