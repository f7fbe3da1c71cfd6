/*
 * Keeps the queue of fragment transition operations for one ViewGroup and runs their effects.
 * enqueue takes a lock on activeOperations, then either merges a new request into an existing
 * uncanceled operation for the same fragment or adds a new operation with two completion
 * listeners. startEffects starts each operation and then each distinct effect once. commitEffects
 * commits the distinct effects, applies the operations' states to the container and completes the
 * operations that have no effects. forceCompleteAll holds the same lock while it refreshes final
 * states, starts effects, and then cancels every pending and active operation.
 */
package unnamed;

import android.app.Fragment;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ContainerOperations {
    public boolean isAnimating;

    public boolean isProcessing;

    public final ViewGroup container;

    /**
     * Also serves as the monitor for enqueue and forceCompleteAll, so those two never run
     * interleaved.
     */
    public final List activeOperations;

    /**
     * enqueue consults this list only for fragments that are removing or detached, and
     * forceCompleteAll cancels everything in it.
     */
    public final List pendingOperations;

    public ContainerOperations(ViewGroup container) {
        this.container = container;
        this.activeOperations = new ArrayList();
        this.pendingOperations = new ArrayList();
    }

    /**
     * The getClass calls throw at once on a null view group or a null factory; building the
     * controller is left to that factory.
     */
    public static final ContainerOperations create(ViewGroup viewGroup, FragmentManager fragmentManager) {
        viewGroup.getClass();
        ErrorLogUtil specialEffectsFactory = fragmentManager.getFactory();
        specialEffectsFactory.getClass();
        return ErrorLogUtil.createController(viewGroup, specialEffectsFactory);
    }

    /**
     * Linear scan in which the first uncanceled match wins; null means the fragment has no live
     * active operation.
     */
    public final FragmentTransitionBase findActiveOperation(Fragment fragment) {
        Iterator iterator = activeOperations.iterator();
        while (iterator.hasNext()) {
            FragmentTransitionBase operation = (FragmentTransitionBase) iterator.next();
            if (KotlinUtil.areEqual(operation.fragment, fragment) && !operation.isCanceled) {
                return operation;
            }
        }
        return null;
    }

    /**
     * Same matching rule as findActiveOperation, applied to the pending list.
     */
    public final FragmentTransitionBase findPendingOperation(Fragment fragment) {
        Iterator iterator = pendingOperations.iterator();
        while (iterator.hasNext()) {
            FragmentTransitionBase operation = (FragmentTransitionBase) iterator.next();
            if (KotlinUtil.areEqual(operation.fragment, fragment) && !operation.isCanceled) {
                return operation;
            }
        }
        return null;
    }

    public final void applyState(FragmentTransitionBase operation) {
        operation.getClass();
        // Operations no longer awaiting container changes are left alone. forceCompleteAll clears
        // this flag before cancelling, so this step does nothing for those operations.
        if (operation.awaitingContainerChanges) {
            ErrorLogUtil.applyTransition(operation.state, operation.fragment.requireView(), container);
            operation.onApplied();
        }
    }

    public final void commitEffects(List operations) {
        ArrayList effects = new ArrayList();
        Iterator iterator = operations.iterator();
        while (iterator.hasNext()) {
            CollectionUtil.addAll(effects, ((FragmentTransitionBase) iterator.next()).effects);
        }
        // Effects shared between operations are deduplicated, so one effect attached to two
        // operations is committed once, not twice.
        List distinctEffects = CollectionUtil.toList(CollectionUtil.toSet(effects));
        int effectCount = distinctEffects.size();
        for (int index = 0; index < effectCount; index++) {
            ((Effect) distinctEffects.get(index)).onCommit(container);
        }
        int operationCount = operations.size();
        // States are applied only after all effects have been committed.
        for (int index = 0; index < operationCount; index++) {
            applyState((FragmentTransitionBase) operations.get(index));
        }
        List operationsCopy = CollectionUtil.toList(operations);
        int copyCount = operationsCopy.size();
        for (int index = 0; index < copyCount; index++) {
            FragmentTransitionBase operation = (FragmentTransitionBase) operationsCopy.get(index);
            // Only operations without effects are completed here; this method does not complete
            // the others.
            if (operation.effects.isEmpty()) {
                operation.complete();
            }
        }
    }

    public final void forceCompleteAll() {
        List activeOperations = this.activeOperations;
        ViewGroup container = this.container;
        // Read once, before the lock is taken; it only shapes the log text.
        boolean attachedToWindow = container.isAttachedToWindow();
        synchronized (activeOperations) {
            // Final states are brought up to date and effects are started before anything is
            // cancelled.
            updateFinalStates();
            startEffects(activeOperations);
            // The cancel loops run over snapshots made by the ArrayList copy constructor, so each
            // loop sees the operations present at that point even if the list changes. Pending
            // operations are cancelled before active ones.
            List pendingCopy = new ArrayList(this.pendingOperations);
            Iterator pendingIterator = pendingCopy.iterator();
            // Clearing awaitingContainerChanges first makes any later applyState skip these
            // operations.
            while (pendingIterator.hasNext()) {
                ((FragmentTransitionBase) pendingIterator.next()).awaitingContainerChanges = false;
            }
            for (Object item : pendingCopy) {
                FragmentTransitionBase operation = (FragmentTransitionBase) item;
                if (FragmentManager.isLoggable(2)) {
                    // The message is built but not logged.
                    if (!attachedToWindow) {
                        new StringBuilder().append("Container ").append(container).append(" is not attached to window. ");
                    }
                    Objects.toString(operation);
                }
                operation.cancel(container);
            }
            List activeCopy = new ArrayList(activeOperations);
            Iterator activeIterator = activeCopy.iterator();
            while (activeIterator.hasNext()) {
                ((FragmentTransitionBase) activeIterator.next()).awaitingContainerChanges = false;
            }
            for (Object item : activeCopy) {
                FragmentTransitionBase operation = (FragmentTransitionBase) item;
                if (FragmentManager.isLoggable(2)) {
                    if (!attachedToWindow) {
                        new StringBuilder().append("Container ").append(container).append(" is not attached to window. ");
                    }
                    Objects.toString(operation);
                }
                operation.cancel(container);
            }
        }
    }

    public final void startEffects(List operations) {
        int operationCount = operations.size();
        for (int index = 0; index < operationCount; index++) {
            ((FragmentTransitionBase) operations.get(index)).onStart();
        }
        ArrayList effects = new ArrayList();
        Iterator iterator = operations.iterator();
        while (iterator.hasNext()) {
            CollectionUtil.addAll(effects, ((FragmentTransitionBase) iterator.next()).effects);
        }
        List distinctEffects = CollectionUtil.toList(CollectionUtil.toSet(effects));
        int effectCount = distinctEffects.size();
        for (int index = 0; index < effectCount; index++) {
            Effect effect = (Effect) distinctEffects.get(index);
            // The isStarted check keeps an effect that an earlier call already started from
            // starting again; the effect is still marked as started either way.
            if (!effect.isStarted) {
                effect.onStart(container);
            }
            effect.isStarted = true;
        }
    }

    public final void updateFinalStates() {
        for (Object item : activeOperations) {
            FragmentTransitionBase operation = (FragmentTransitionBase) item;
            // Only operations whose lifecycleImpact is 2 are updated, with a final state read from
            // the fragment view's current visibility, and requireView is called only for those.
            if (operation.lifecycleImpact == 2) {
                operation.update(ErrorLogUtil.stateFromVisibility(operation.fragment.requireView().getVisibility()), 1);
            }
        }
    }

    public final void enqueue(int finalState, int lifecycleImpact, FragmentTransition holder) {
        List activeOperations = this.activeOperations;
        synchronized (activeOperations) {
            Object fragment = holder.fragment;
            FragmentTransitionBase operation = findActiveOperation((Fragment) fragment);
            // Pending operations are reused only for fragments that are being removed or are
            // detached; any other fragment without an active operation gets a new one.
            if (operation == null && (((Fragment) fragment).isRemoving() || ((Fragment) fragment).isDetached())) {
                operation = findPendingOperation((Fragment) fragment);
            }
            if (operation == null) {
                // A new operation is appended to the active list and gets two DispatchRunnable
                // listeners, built with 0 and 2 and registered in that order.
                FragmentTransitionBase newOperation = new FragmentTransitionRunnable(finalState, lifecycleImpact, holder);
                activeOperations.add(newOperation);
                newOperation.addCompletionListener(new DispatchRunnable(this, newOperation, 0));
                newOperation.addCompletionListener(new DispatchRunnable(this, newOperation, 2));
                return;
            }
            // An existing operation is updated in place rather than duplicated.
            operation.update(finalState, lifecycleImpact);
        }
    }
}
