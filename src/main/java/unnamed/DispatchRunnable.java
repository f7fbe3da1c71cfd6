/*
 * Runs one of many small deferred actions, picked by the kind code fixed at construction and
 * applied to two untyped operands, first and second. run casts the operands to whatever types that
 * kind expects, so callers must pair the right objects with the right kind; a mismatch appears
 * only as a ClassCastException when run executes. The actions include applying or dropping
 * container operations, publishing list diff results, starting item move, change and add
 * animations, delivering fonts and results to callbacks, stopping an activity by reflection,
 * rethrowing a strict mode violation, and adding listeners to a set; any kind not listed, such as
 * 20, takes the default branch.
 */
package unnamed;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class DispatchRunnable implements Runnable {
	//marker para saber q metodo irá ejecutar
	private final int kind;
	public final Object first, second;
	
	public DispatchRunnable(final TypefaceHolder tH, final Typeface tF, final int kind) {
		this.kind = kind;
		this.first = tH;
		this.second = tF;
	}
	
	public DispatchRunnable(final Object first, final Object second, final int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}
	
	/**
	 * Takes second before first, the reverse of the two-object constructor above.
	 */
	public DispatchRunnable(final Object second, final Object first, final int kind, final byte[] marker) {
		this.kind = kind;
		this.second = second;
		this.first = first;
	}
	
	public DispatchRunnable(final Object second, final Object first, final int kind, final char[] marker) {
		this.kind = kind;
		this.second = second;
		this.first = first;
	}
	
	@Override
	public void run() {
		final int kind = this.kind;
		// A break only ends run, since nothing follows the switch, so break and return behave the
		// same.
		switch (kind) {
			case 0: {
				final ContainerOperations operations = (ContainerOperations) first;
				final List activeOperations = operations.activeOperations;
				final Object objOperation = second;
				// The transition is applied only while the operation is still active; one already
				// removed, as kind 2 does, is skipped.
				if (activeOperations.contains(objOperation)) {
					final FragmentTransitionBase operation = (FragmentTransitionBase) objOperation;
					final int containerId = operation.state;
					final View view = operation.fragment.getView();
					ErrorLogUtil.applyTransition(containerId, view, operations.container);
					return;
				}
				break;
			}
			case 1:
				((ContainerOperations) first).applyState((FragmentTransitionBase) second);
				return;
			case 2: {
				final ContainerOperations operations = (ContainerOperations) first;
				operations.activeOperations.remove(second);
				operations.pendingOperations.remove(second);
				return;
			}
			case 3:
				// finally makes second's release run even if first throws.
				try {
					((Runnable) first).run();
				} finally {
					((Releasable) second).release();
				}
				return;
			case 4: {
				final ItemsUpdate update = (ItemsUpdate) second;
				final ListDiffState state = update.state;
				// Stale results are dropped: update.version 3 against state.version 4 does
				// nothing, while equal versions publish the items, an unmodifiable view of them,
				// the result and a change notice.
				if (state.version == update.version) {
					state.items = (List) update.items;
					state.visibleItems = Collections.unmodifiableList(state.items);
					final ItemResult result = state.result;
					// dispatch result
					((ItemCallback) first).onResult(result);
					state.dispatchChanged();
					return;
				}
				break;
			}
			case 5: {
				final List moves = (List) first;
				final int movesSize = moves.size();
				for (int i = 0; i < movesSize; i++) {
					final MoveInfo moveInfo = (MoveInfo) moves.get(i);
					final ItemViewHolder holder = moveInfo.holder;
					final int fromX = moveInfo.fromX;
					final int fromY = moveInfo.fromY;
					final int toX = moveInfo.toX;
					final int toY = moveInfo.toY;
					final View view = holder.itemView;
					final int deltaX = toX - fromX;
					final int deltaY = toY - fromY;
					// Translation is animated back to 0 only on axes with a nonzero delta; a move
					// from (10,40) to (10,0) animates Y only.
					if (deltaX != 0) {
						view.animate().translationX(0.0f);
					}
					if (deltaY != 0) {
						view.animate().translationY(0.0f);
					}
					final ViewPropertyAnimator viewPropertyAnimatorCompat = view.animate();
					final ListItemAnimator itemAnimator = (ListItemAnimator) second;
					itemAnimator.moveAnimations.add(holder);
					viewPropertyAnimatorCompat.setDuration(250L).setListener(
						new MoveAnimationListener(itemAnimator, holder, deltaX, view, deltaY, viewPropertyAnimatorCompat)
					).start();
				}
				((ArrayList) first).clear();
				((ListItemAnimator) second).movesPending.remove(first);
				return;
			}
			case 6: {
				final List changes = (List) first;
				final int changesSize = changes.size();
				for (int i = 0; i < changesSize; i++) {
					final ChangeInfo changeInfo = (ChangeInfo) changes.get(i);
					final ItemViewHolder oldHolder = changeInfo.oldHolder;
					View newHolderItemView = null;
					final View view;
					if (oldHolder == null) {
						view = null;
					} else {
						view = oldHolder.itemView;
					}
					final ItemViewHolder newHolder = changeInfo.newHolder;
					if (newHolder != null) {
						newHolderItemView = newHolder.itemView;
					}
					// Either holder may be null and is skipped; the old view moves by the full
					// distance while fading to 0, and the new view returns to 0 while fading to 1,
					// both over 250 ms.
					if (view != null) {
						final ViewPropertyAnimator viewPropertyAnimatorCompat = view.animate().setDuration(250L);
						final ListItemAnimator itemAnimator = (ListItemAnimator) second;
						itemAnimator.changeAnimations.add(changeInfo.oldHolder);
						viewPropertyAnimatorCompat.translationX(changeInfo.toX - changeInfo.fromX);
						viewPropertyAnimatorCompat.translationY(changeInfo.toY - changeInfo.fromY);
						viewPropertyAnimatorCompat.alpha(0.0f).setListener(
							new OldHolderChangeListener(itemAnimator, changeInfo, viewPropertyAnimatorCompat, view)
						).start();
					}
					if (newHolderItemView != null) {
						final ViewPropertyAnimator viewPropertyAnimatorCompat = newHolderItemView.animate();
						final ListItemAnimator itemAnimator = (ListItemAnimator) second;
						itemAnimator.changeAnimations.add(changeInfo.newHolder);
						viewPropertyAnimatorCompat.translationX(0.0f).translationY(0.0f).setDuration(250L).alpha(1.0f)
							.setListener(
								new NewHolderChangeListener(itemAnimator, changeInfo, viewPropertyAnimatorCompat, newHolderItemView)
							).start();
					}
				}
				((ArrayList) first).clear();
				((ListItemAnimator) second).changesPending.remove(first);
				return;
			}
			case 7: {
				final List additions = (List) first;
				final int addSize = additions.size();
				for (int i = 0; i < addSize; i++) {
					final ItemViewHolder holder = (ItemViewHolder) additions.get(i);
					final View view = holder.itemView;
					final ViewPropertyAnimator viewPropertyAnimatorCompat = view.animate();
					final ListItemAnimator itemAnimator = (ListItemAnimator) second;
					itemAnimator.addAnimations.add(holder);
					// Additions only fade in, over 120 ms rather than the 250 ms used for moves
					// and changes.
					viewPropertyAnimatorCompat.alpha(1.0f).setDuration(120L).setListener(
						new AddAnimationListener(itemAnimator, holder, view, viewPropertyAnimatorCompat)
					).start();
				}
				((ArrayList) first).clear();
				((ListItemAnimator) second).additionsPending.remove(first);
				return;
			}
			case 8:
				((Presenter) second).present((Item) first);
				return;
			case 9:
				((Holder) second).value = first;
				return;
			case 10:
				((Application) second).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) first);
				return;
			case 11:
				try {
					// The three-argument stop method with a reason string is preferred when
					// present; otherwise the two-argument one is invoked.
					final Method stopMethodWithMessage = ActivityStopInvoker.stopWithReasonMethod;
					if (stopMethodWithMessage != null) {
						stopMethodWithMessage.invoke(second, first, false, "AppCompat recreation");
						return;
					}
					ActivityStopInvoker.stopMethod.invoke(second, first, false);
					return;
				} catch (RuntimeException e) {
					// Only a plain RuntimeException whose message starts with "Unable to stop" is
					// rethrown; other runtime exceptions end run through break, and any other
					// Throwable is logged.
					if (e.getClass() == RuntimeException.class && e.getMessage() != null
							&& e.getMessage().startsWith("Unable to stop")) {
						throw e;
					}
					break;
				} catch (Throwable t) {
					Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
					return;
				}
			case 12:
				((TypefaceCallback) first).onFontLoaded((Typeface) second);
				return;
			case 13: {
				final Object typefaceCallback = ((TypefaceHolder) first).callback;
				if (typefaceCallback != null) {
					((TypefaceCallback) typefaceCallback).onFontLoaded((Typeface) second);
					return;
				}
				break;
			}
			case 14:
				((ResultCallback3) second).onResult(first);
				return;
			case 15: {
				final int policyFlags = FragmentStrictMode.INSTANCE;
				final String message = "Policy violation with PENALTY_DEATH in ".concat(String.valueOf(first));
				final Throwable violation = (Throwable) second;
				Log.e("FragmentStrictMode", message, violation);
				// rethrow lets even a checked Throwable leave run, which cannot declare it; the
				// throw keyword keeps the compiler treating this path as ending.
				throw rethrow(violation);
			}
			case 16:
			case 17:
			case 18: {
				final AtomicInteger counter = Counters.counter;
				((Consumer3) first).accept(second);
				return;
			}
			case 19: {
				final SetHolder setHolder = (SetHolder) first;
				final HashSet listeners = setHolder.set;
				// The listener is added to the set before it is attached, and is attached only
				// when a callback exists.
				listeners.add(second);
				final AttachTarget callback = setHolder.callback;
				if (callback != null) {
					((Listener) second).attach(callback);
					return;
				}
				break;
			}
			default: {
				// Roles are swapped here: second is the SetHolder, and first must be an ArrayList
				// of listeners, all added and then each attached when a callback exists.
				final SetHolder setHolder = (SetHolder) second;
				final HashSet listeners = setHolder.set;
				listeners.addAll((Collection) first);
				final AttachTarget callback = setHolder.callback;
				if (callback != null) {
					for (final Object listener : (ArrayList) first) {
						((Listener) listener).attach(callback);
					}
				}
				break;
			}
		}
	}
	
	// Rethrows a checked throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		// The cast to T is erased, so nothing is checked at runtime and the original Throwable is
		// thrown as is; the declared RuntimeException is never returned.
		throw (T) thrown;
	}
}
